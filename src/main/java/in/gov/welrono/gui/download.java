package in.gov.welrono.gui;

/**
 * Downloads a taxonomy into its folder under the working directory.
 */
public class download {

	/** "sucess", "fail" for a network failure, or another text. */
	public static String downloadZipFile(String folder) {
		throw new UnsupportedOperationException("step 9");
	}
}
