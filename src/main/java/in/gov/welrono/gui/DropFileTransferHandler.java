/*
 * Accepts file drops on the main window. importData takes the first dropped file and schedules
 * open on the event thread. open loads the file into the MainFrame given by setMainframe, passes
 * the service and product lists to the PDF report, renders it and reports the outcome in a dialog.
 */
package in.gov.welrono.gui;

import com.tcs.xbrl.light.XBRLProcessorForPDF;

import in.gov.welrono.business.BusinessValidationMethodForCAR;

import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

/**
 * Opens a file dropped on the main window as File > Open does.
 */
public class DropFileTransferHandler extends TransferHandler {

	private static final long serialVersionUID = 1L;

	/**
	 * This must be set before the first drop, because open uses it with no null check.
	 */
	private MainFrame mainFrame;

	public void setMainframe(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	@Override
	public boolean canImport(TransferSupport support) {
		return support.isDataFlavorSupported(DataFlavor.javaFileListFlavor);
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean importData(TransferSupport support) {
		if (!canImport(support))
			return false;
		List<File> files;
		try {
			files = (List<File>) support.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		if (files.isEmpty())
			return false;
		// In a drop of several files, all after the first are ignored.
		final File file = files.get(0);
		// opened after the drop has ended, so that the dialogs don't hold the program the file came from
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				open(file);
			}
		});
		// True means only that the file was accepted; a failed load shows up later in open's
		// dialogs.
		return true;
	}

	private void open(File file) {
		mainFrame.getValidationMenuItem().setEnabled(false);
		mainFrame.setInstanceDocument(file);
		try {
			mainFrame.processFileInstance(file.getCanonicalPath());
			// Passes the static lists of BusinessValidationMethodForCAR, whose contents are
			// whatever its last run left there.
			XBRLProcessorForPDF.setDomainList(BusinessValidationMethodForCAR.domainListforService,
					BusinessValidationMethodForCAR.contextRefListforService, BusinessValidationMethodForCAR.contextRefListforProduct);
			Starter.rerender();
			Starter.renderer.setFrame(mainFrame);
			Starter.renderer.render();
			Starter.renderer.show();
			// Rendering is done first. On a wrong taxonomy the frame is then cleared, yet the PDF
			// and close items below are enabled in both cases.
			if (!mainFrame.correctTaxonomySelected) {
				JOptionPane.showMessageDialog(mainFrame, "Either Instance document is not for " + LoadWindow.namecodes.get(Starter.selectedTaxonomy)
						+ " or xlink:href attribute in 'schemaRef' is wrong", "MCA 21 validation Tool", JOptionPane.WARNING_MESSAGE);
				mainFrame.cleanMainFrame();
			} else {
				JOptionPane.showMessageDialog(mainFrame, "Document has been loaded successfully...", "Document has been loaded successfully..",
						JOptionPane.INFORMATION_MESSAGE);
			}
			mainFrame.getPdfItem().setEnabled(true);
			mainFrame.getCloseItem().setEnabled(true);
		} catch (Throwable e) {
			String message = e instanceof OutOfMemoryError ? "Kindly restart the tool and load the instance document again"
					: "Document has not been loaded successfully";
			JOptionPane.showMessageDialog(mainFrame, message, "MCA21 XBRL Validation Tool", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}
}
