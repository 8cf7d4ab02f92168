package in.gov.welrono.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and XML files in a file chooser.
 */
public class CustomFilterXML extends FileFilter {

	@Override
	public boolean accept(File file) {
		return file.isDirectory() || file.getName().toLowerCase().endsWith(".xml");
	}

	@Override
	public String getDescription() {
		return "XML Files (*.xml)";
	}
}
