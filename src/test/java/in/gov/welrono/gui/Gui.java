package in.gov.welrono.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

/**
 * Works the tool's windows as a user would: finds their components, clicks them, answers the dialogs.
 */
class Gui {

	/**
	 * Milliseconds any await polls before it fails; the restart test gives the child JVM twice
	 * this.
	 */
	static final long TIMEOUT = 30000;

	/** Starts the tool as its jar does: Starter's static block (the LoadWindow), then its main. */
	static Thread start() {
		// Runs on a thread of its own so the caller can go on to drive the windows. Daemon, so the
		// test JVM can still exit while the tool runs.
		Thread starter = new Thread(() -> Starter.main(new String[0]), "Starter");
		starter.setDaemon(true);
		starter.start();
		return starter;
	}

	/** Chooses the taxonomy (and the language) in the LoadWindow and waits for the main window. */
	static MainFrame load(String taxonomy, String language) throws Exception {
		LoadWindow window = await(LoadWindow.class, w -> w.isVisible());
		@SuppressWarnings("unchecked")
		JComboBox<String> taxonomies = find(window, JComboBox.class, c -> !"English".equals(c.getItemAt(0)));
		@SuppressWarnings("unchecked")
		JComboBox<String> languages = find(window, JComboBox.class, c -> "English".equals(c.getItemAt(0)));
		// Both selections are made on the event thread and waited for, so they are in place before
		// Load is clicked.
		SwingUtilities.invokeAndWait(() -> taxonomies.setSelectedItem(taxonomy));
		SwingUtilities.invokeAndWait(() -> languages.setSelectedItem(language));
		click(find(window, JButton.class, b -> b.getText().equals("Load")));
		// Returns only after the success dialog is answered; the frame is fetched after that.
		answer("Taxonomy has been successfully loaded", "OK");
		return Starter.getFrame();
	}

	/** Polls (on the event thread) until the probe finds something. */
	static <T> T await(String what, Supplier<T> probe) throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT;
		AtomicReference<T> found = new AtomicReference<T>();
		while (true) {
			// The probe runs on the event thread, so it reads Swing state in order with the tool's
			// own changes. Null means keep polling, so a probe that only waits returns a non-null
			// value such as Boolean.TRUE.
			SwingUtilities.invokeAndWait(() -> found.set(probe.get()));
			if (found.get() != null)
				return found.get();
			// The deadline is checked after the probe, so at least one probe runs even if TIMEOUT
			// is zero.
			if (System.currentTimeMillis() > end)
				throw new AssertionError("no " + what + " within " + TIMEOUT + " ms");
			Thread.sleep(50);
		}
	}

	/** A component of a showing window. */
	static <T extends Component> T await(Class<T> type, Predicate<T> test) throws Exception {
		return await(type.getSimpleName(), () -> {
			for (Window window : Window.getWindows()) {
				// Hidden and disposed windows are skipped, so dialogs closed in earlier steps
				// never match.
				T found = window.isShowing() ? find(window, type, test) : null;
				if (found != null)
					return found;
			}
			return null;
		});
	}

	/**
	 * Depth-first, with the parent before its children. Returns the first match, or null when none
	 * matches. Owned windows are not searched because they are not children.
	 */
	static <T extends Component> T find(Component component, Class<T> type, Predicate<T> test) {
		if (type.isInstance(component) && test.test(type.cast(component)))
			return type.cast(component);
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				T found = find(child, type, test);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	static void click(AbstractButton button) {
		// Uses invokeLater, not invokeAndWait. A click that opens a modal dialog would otherwise
		// block the caller until the dialog closed, and the caller is the one that must answer it.
		SwingUtilities.invokeLater(button::doClick);
	}

	/** Clicks Menu > Item of the frame. */
	static void menu(JFrame frame, String menu, String item) {
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
			JMenu candidate = frame.getJMenuBar().getMenu(i);
			// Menu titles are compared trimmed; item texts must match exactly.
			if (candidate.getText().trim().equals(menu)) {
				for (int j = 0; j < candidate.getItemCount(); j++) {
					JMenuItem menuItem = candidate.getItem(j);
					// getItem gives null for separators, so they are skipped.
					if (menuItem != null && menuItem.getText().equals(item)) {
						click(menuItem);
						return;
					}
				}
			}
		}
		// Reached only when no menu with that title holds the item.
		throw new AssertionError("no menu item " + menu + " > " + item);
	}

	/** Waits for the message dialog that says this, presses the button and gives the message. */
	static String answer(String says, String button) throws Exception {
		// The message may not be a String; String.valueOf makes any message comparable.
		JOptionPane pane = await(JOptionPane.class, p -> String.valueOf(p.getMessage()).contains(says));
		String message = String.valueOf(pane.getMessage());
		click(find(pane, JButton.class, b -> b.getText().equals(button)));
		// Waits until the pane is gone, so the next step cannot find this dialog again.
		await("the dialog closed", () -> pane.isShowing() ? null : Boolean.TRUE);
		return message;
	}

	/** Chooses the file in the file dialog that is open. */
	static void choose(File file) throws Exception {
		// Takes the first showing chooser, so only one file dialog should be open.
		JFileChooser chooser = await(JFileChooser.class, c -> true);
		// Posted later, because approving closes the chooser and starts the tool's handling of the
		// file.
		SwingUtilities.invokeLater(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	/** Drops the file on the frame. */
	static void drop(JFrame frame, File file) throws Exception {
		Transferable files = new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] { DataFlavor.javaFileListFlavor };
			}

			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return DataFlavor.javaFileListFlavor.equals(flavor);
			}

			public Object getTransferData(DataFlavor flavor) {
				return Collections.singletonList(file);
			}
		};
		// Calls the frame's TransferHandler directly, as a drop would, offering only a file list
		// holding this one file. Returns once the import has run.
		SwingUtilities.invokeAndWait(() -> frame.getTransferHandler().importData(new TransferHandler.TransferSupport(frame, files)));
	}
}
