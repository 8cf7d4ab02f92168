package in.gov.welrono.gui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a taxonomy from the ministry's site and unpacks it into its folder
 * under the working directory. The site is the system property
 * xbrl.download.url; the taxonomy of folder Taxonomies/X is X.zip there.
 */
public class download {

	/**
	 * Used when xbrl.download.url is unset. The folder name and ".zip" are appended directly, so
	 * the base must end with "/".
	 */
	private static final String SITE = "http://www.welrono.gov.in/XBRL/Taxonomies/";

	/** "sucess", "fail" when the site can't be reached, or what went wrong. */
	public static String downloadZipFile(String folder) {
		File target = new File(folder);
		File zip = null;
		try {
			URL url = new URL(System.getProperty("xbrl.download.url", SITE) + target.getName() + ".zip");
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(60000);
			// Any answer other than 200 returns a message rather than "fail"; no temporary file
			// exists yet.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return "The taxonomy " + target.getName() + " is not on " + url + ": " + connection.getResponseCode() + " "
						+ connection.getResponseMessage();
			zip = File.createTempFile("taxonomy", ".zip");
			copy(connection.getInputStream(), new FileOutputStream(zip));
		} catch (IOException e) {
			e.printStackTrace();
			// zip is still null if the failure came before createTempFile.
			if (zip != null)
				zip.delete();
			return "fail";
		}
		try {
			ZipInputStream entries = new ZipInputStream(new FileInputStream(zip));
			// The trailing separator keeps a sibling such as "X2" from passing as inside "X".
			String folderPath = target.getCanonicalPath() + File.separator;
			for (ZipEntry entry = entries.getNextEntry(); entry != null; entry = entries.getNextEntry()) {
				// Entries are resolved against the folder's parent, so the archive must contain
				// the folder itself: "X/a.xsd" becomes Taxonomies/X/a.xsd.
				File file = new File(target.getParentFile(), entry.getName());
				if (!(file.getCanonicalPath() + File.separator).startsWith(folderPath))
					throw new IOException("the entry " + entry.getName() + " lies outside " + target.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
				} else {
					file.getParentFile().mkdirs();
					OutputStream out = new FileOutputStream(file);
					// copy closes the file but not the zip stream. The read returns -1 at the end
					// of each entry.
					copy(entries, out);
				}
			}
			entries.close();
			return "sucess";
		} catch (IOException e) {
			e.printStackTrace();
			return "The taxonomy " + target.getName() + " could not be unpacked: " + e.getMessage();
		} finally {
			// The temporary zip is deleted whether unpacking worked or not.
			zip.delete();
		}
	}

	// copies everything of in to out and closes out
	static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		for (int read = in.read(buffer); read >= 0; read = in.read(buffer))
			out.write(buffer, 0, read);
		out.close();
	}
}
