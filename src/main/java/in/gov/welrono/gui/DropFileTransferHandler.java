package in.gov.welrono.gui;

import javax.swing.TransferHandler;

/**
 * Opens a file dropped on the main window as File > Open does.
 */
public class DropFileTransferHandler extends TransferHandler {

	private static final long serialVersionUID = 1L;

	public void setMainframe(MainFrame mainFrame) {
		throw new UnsupportedOperationException("step 7");
	}
}
