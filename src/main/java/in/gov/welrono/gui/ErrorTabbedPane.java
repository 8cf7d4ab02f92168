package in.gov.welrono.gui;

import java.util.ArrayList;

import javax.swing.JFrame;

/**
 * The numbered errors of a validated document.
 */
public class ErrorTabbedPane extends JFrame {

	private static final long serialVersionUID = 1L;

	public ErrorTabbedPane(String errorMessage, ArrayList<Object> errorList) {
		throw new UnsupportedOperationException("step 7");
	}
}
