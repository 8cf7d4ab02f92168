package in.gov.welrono.gui;

import java.io.File;

/**
 * Unpacks a patch of the tool into the working directory.
 */
public class PatchProcessing {

	/** "ok", or what went wrong. */
	public static String patchProcess(File patch) {
		throw new UnsupportedOperationException("step 9");
	}
}
