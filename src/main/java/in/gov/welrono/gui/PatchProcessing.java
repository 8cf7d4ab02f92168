package in.gov.welrono.gui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a patch of the tool (a zip of class files under in/ and com/) into
 * the working directory and lists its files in updateFile.txt, which
 * MainFrame.UpdateJar then adds to the tool's jar.
 */
public class PatchProcessing {

	/** "ok", or what went wrong. */
	public static String patchProcess(File patch) {
		ZipFile zip;
		try {
			zip = new ZipFile(patch);
		} catch (IOException e) {
			return "The patch " + patch.getName() + " is not a zip file";
		}
		try {
			PrintWriter updateFile = new PrintWriter("updateFile.txt");
			for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements();) {
				ZipEntry entry = entries.nextElement();
				File file = new File(entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				if (file.getParentFile() != null)
					file.getParentFile().mkdirs();
				download.copy(zip.getInputStream(entry), new FileOutputStream(file));
				updateFile.println(entry.getName());
			}
			updateFile.close();
			zip.close();
			return "ok";
		} catch (IOException e) {
			return "The patch " + patch.getName() + " could not be unpacked: " + e.getMessage();
		}
	}
}
