/*
 * Builds the start-up dialog from texo.xml through TaxonomyDifferentiator and hands the user's
 * choice to another thread. The Load button stores the key in selectedItem and the language in
 * CNIlanguage, then releases a one-shot latch on which GetSelectedItem waits. As a
 * TaxonomyProgressReader it then shows the loading progress, moving each update onto the event
 * thread. Taxonomies whose folder is missing are recorded in TaxonomyDifferentiator's static lists
 * instead of being offered.
 */
package in.gov.welrono.gui;

import com.tcs.xbrl.TaxonomyProgressReader;

import in.gov.welrono.business.TaxonomyDifferentiator;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The first window: the choice of the taxonomy (and language) to load, and the progress of loading it.
 * It lists the taxonomies of texo.xml; those whose folder is under the working directory can be chosen.
 */
public class LoadWindow extends JDialog implements TaxonomyProgressReader {

	private static final long serialVersionUID = 1L;

	/** taxonomy key -> the name shown */
	public static HashMap<String, String> namecodes = new HashMap<String, String>();
	/** "English" or "Hindi" */
	public static String CNIlanguage = "English";

	private static String selectedItem;
	/**
	 * The latch has a count of one and is never reset, so there is one choice per run; once it is
	 * released, every later GetSelectedItem call returns at once.
	 */
	private static final CountDownLatch chosen = new CountDownLatch(1);

	/** the keys of the taxonomies that can be chosen, in the order of the combo box */
	private ArrayList<String> availableKeys = new ArrayList<String>();
	private JComboBox<String> taxonomyBox = new JComboBox<String>();
	private JComboBox<String> languageBox = new JComboBox<String>(new String[] { "English", "Hindi" });
	private JLabel messageLabel = new JLabel();
	private JProgressBar progressBar = new JProgressBar(0, 100);

	public LoadWindow() {
		setTitle("MCA21 XBRL Validation Tool");
		// Closing ends the program rather than hiding the dialog, because a hidden dialog would
		// leave GetSelectedItem waiting with no way to choose.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		setResizable(false);
		try {
			setIconImage(ImageIO.read(LoadWindow.class.getResourceAsStream("/in/gov/welrono/gui/image/logo.png")));
			JLabel background = new JLabel("MCA21 XBRL Validation Tool", new ImageIcon(ImageIO.read(LoadWindow.class
					.getResourceAsStream("/in/gov/welrono/gui/image/background.jpg"))), JLabel.CENTER);
			background.setHorizontalTextPosition(JLabel.CENTER);
			background.setFont(background.getFont().deriveFont(28f));
			add(background, BorderLayout.CENTER);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			NodeList taxonomies = TaxonomyDifferentiator.getTaxonomies();
			for (int i = 0; i < taxonomies.getLength(); i++) {
				Element taxonomy = (Element) taxonomies.item(i);
				// This is the same attribute that getIndustryTypeFromUser matches, so the stored
				// key is the one it later looks up.
				String key = taxonomy.getAttribute("atrribute");
				String name = taxonomy.getElementsByTagName("nameToshow").item(0).getTextContent();
				String folder = ((Element) taxonomy.getElementsByTagName("foldername").item(0)).getAttribute("Folderkey");
				namecodes.put(key, name);
				// A relative folder name is resolved against the working directory.
				if (new File(folder).isDirectory()) {
					// The key and the name are added together, so a combo index is also an index
					// into availableKeys, which the Load action and updateLanguage rely on.
					availableKeys.add(key);
					taxonomyBox.addItem(name);
				} else if (!TaxonomyDifferentiator.unavailableTaxonomy.contains(key)) {
					TaxonomyDifferentiator.unavailableTaxonomy.add(key);
					TaxonomyDifferentiator.folderNames.put(key, folder);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		JPanel south = new JPanel(new BorderLayout());
		south.setBorder(BorderFactory.createEmptyBorder(6, 8, 6, 8));
		JPanel choice = new JPanel(new FlowLayout(FlowLayout.LEFT));
		south.add(choice, BorderLayout.NORTH);
		south.add(messageLabel, BorderLayout.CENTER);
		// With nothing available there is no Load button, so the latch is never released and the
		// only way out is Exit or closing the window.
		if (availableKeys.isEmpty()) {
			messageLabel.setText("<html>No taxonomy is present: the tool looks for its taxonomies in "
					+ new File("Taxonomies").getAbsolutePath() + ".<br>Copy them there and start the tool again.</html>");
			JButton exit = new JButton("Exit");
			exit.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					System.exit(0);
				}
			});
			choice.add(exit);
		} else {
			final JButton load = new JButton("Load");
			choice.add(new JLabel("Taxonomy:"));
			choice.add(taxonomyBox);
			choice.add(new JLabel("Language:"));
			choice.add(languageBox);
			choice.add(load);
			taxonomyBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					updateLanguage();
				}
			});
			load.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The controls are disabled first, so a second click or a late change cannot
					// alter the choice after release.
					taxonomyBox.setEnabled(false);
					languageBox.setEnabled(false);
					load.setEnabled(false);
					CNIlanguage = (String) languageBox.getSelectedItem();
					selectedItem = availableKeys.get(taxonomyBox.getSelectedIndex());
					messageLabel.setText("Loading " + namecodes.get(selectedItem) + " ...");
					// This comes last, so the key and language stored above are visible to the
					// thread that returns from await.
					chosen.countDown();
				}
			});
			getRootPane().setDefaultButton(load);
			updateLanguage();
			messageLabel.setText("Choose the taxonomy of the documents to validate.");
			south.add(progressBar, BorderLayout.SOUTH);
		}
		add(south, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(null);
	}

	/** Hindi labels are offered for the C&I 2012 and the 2012 cost taxonomies only (see Starter). */
	private void updateLanguage() {
		int index = taxonomyBox.getSelectedIndex();
		// An empty box gives index -1, which is treated as no key, so English is forced.
		String key = index < 0 ? "" : availableKeys.get(index);
		boolean hindi = key.equals("CNI2012") || key.equals("COM2012") || key.equals("CAR2012");
		if (!hindi)
			languageBox.setSelectedItem("English");
		languageBox.setEnabled(hindi);
	}

	/** The key of the taxonomy the user chose, once chosen. */
	public static String GetSelectedItem() {
		try {
			chosen.await();
		} catch (InterruptedException e) {
			// Keeps the interrupt flag set and returns without waiting any longer, so selectedItem
			// may still be null.
			Thread.currentThread().interrupt();
		}
		return selectedItem;
	}

	/**
	 * This may be called from any thread; the Swing updates run later on the event thread, in the
	 * order of the calls.
	 */
	public void updateProgress(final int percent) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				progressBar.setValue(percent);
				messageLabel.setText("Loading " + namecodes.get(selectedItem) + " ... " + percent + "%");
			}
		});
	}
}
