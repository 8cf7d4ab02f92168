package in.gov.welrono.gui;

import java.util.ArrayList;

/**
 * Reads the errors out of the prescrutiny service's answer.
 */
public class ReadXML {

	public static ArrayList<Object> readXMLString(String xml) {
		throw new UnsupportedOperationException("step 8");
	}
}
