package in.gov.welrono.gui;

import com.tcs.xbrl.TaxonomyProgressReader;

import java.util.HashMap;

import javax.swing.JDialog;

/**
 * The first window: the choice of the taxonomy (and language) to load, and the progress of loading it.
 */
public class LoadWindow extends JDialog implements TaxonomyProgressReader {

	private static final long serialVersionUID = 1L;

	/** taxonomy key -> the name shown */
	public static HashMap<String, String> namecodes = new HashMap<String, String>();
	/** "English" or "Hindi" */
	public static String CNIlanguage = "English";

	public LoadWindow() {
		throw new UnsupportedOperationException("step 7");
	}

	/** The key of the taxonomy the user chose, once chosen. */
	public static String GetSelectedItem() {
		throw new UnsupportedOperationException("step 7");
	}

	public void updateProgress(int percent) {
		throw new UnsupportedOperationException("step 7");
	}
}
