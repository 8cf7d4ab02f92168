/*
 * Drives the tool's real windows through the Gui helpers, in the order fixed by @Order. The tests
 * share the static frame and the tool's state: the first loads CAR 2015, the second opens a
 * document, the third validates, the fourth exports that document, and the fifth closes it. The
 * last two open the help pages and set a proxy on the emptied frame. The temporary folder is
 * static, so files written by one test remain for the next.
 */
package in.gov.welrono.gui;

import static in.gov.welrono.gui.Gui.answer;
import static in.gov.welrono.gui.Gui.await;
import static in.gov.welrono.gui.Gui.choose;
import static in.gov.welrono.gui.Gui.click;
import static in.gov.welrono.gui.Gui.find;
import static in.gov.welrono.gui.Gui.menu;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tcs.xbrl.SampleTaxonomy;

import in.gov.welrono.business.BusinessValidationMethodsForGenericRulesCAR2012;
import in.gov.welrono.business.BusinessValidator;
import in.gov.welrono.business.TaxonomyDifferentiator;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * The tool started as its jar starts it, CAR 2015 chosen, and its menus worked through as a user would.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StarterCarTest {

	/**
	 * Holds what linkTaxonomies returned; the link is deleted afterwards only when it is true.
	 */
	static boolean linked;
	/**
	 * Set by the first test and null before it, so every later test depends on that test having
	 * run.
	 */
	static MainFrame frame;

	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		linked = SampleTaxonomy.linkTaxonomies();
		// Gui.start returns at once, and the first test waits for the LoadWindow itself.
		Gui.start();
	}

	@AfterAll
	static void unlink() throws Exception {
		if (linked)
			Files.delete(SampleTaxonomy.TAXONOMIES);
		Files.deleteIfExists(Paths.get("check.html"));
		// The proxy properties set by the last test are JVM-wide, so they are cleared for the
		// classes that run after this one.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	static File instance(String name) {
		// An absolute path makes the chooser select this file whatever its current folder is.
		return new File("src/test/resources/instances", name).getAbsoluteFile();
	}

	/** Opens the document with File > Open. */
	static void open(File file) throws Exception {
		// The menu click is only queued on the event thread; choose waits until the file chooser
		// shows.
		menu(frame, "File", "Open");
		choose(file);
		answer("Document has been loaded successfully", "OK");
	}

	/** Validates the document and gives the text of the error window, which it closes; null if it says the document is valid. */
	static String validate() throws Exception {
		menu(frame, "File", "Validate");
		// Polls until either the error window or a success dialog appears; whichever shows first
		// decides the result.
		Window outcome = await("the validation's outcome", () -> {
			for (Window window : Window.getWindows())
				if (window.isShowing() && (window instanceof ErrorTabbedPane
						|| find(window, JOptionPane.class, p -> p.getMessage().toString().contains("successfully validated")) != null))
					return window;
			return null;
		});
		// On success the dialog stays open, and the caller answers it.
		if (!(outcome instanceof ErrorTabbedPane))
			return null;
		String text = find(outcome, JTextArea.class, t -> true).getText();
		// closing the error list leaves the tool running
		SwingUtilities.invokeAndWait(() -> outcome.dispatchEvent(new WindowEvent(outcome, WindowEvent.WINDOW_CLOSING)));
		assertFalse(outcome.isVisible());
		return text;
	}

	@Test
	@Order(1)
	void theLoadWindowOffersThePresentTaxonomiesAndLoadsTheChosenOne() throws Exception {
		LoadWindow window = await(LoadWindow.class, w -> w.isVisible());
		@SuppressWarnings("unchecked")
		JComboBox<String> taxonomies = find(window, JComboBox.class, c -> c.getItemCount() == 2);
		assertEquals("C&I Taxonomy 2012", taxonomies.getItemAt(0));
		assertEquals("Cost Audit Report Taxonomy 2015", taxonomies.getItemAt(1));
		// Three taxonomies are unavailable, which matches the three items expected in the download
		// menu below.
		assertEquals(Arrays.asList("CNI2011", "CAR2012", "COM2012"), TaxonomyDifferentiator.unavailableTaxonomy);
		assertEquals("Taxonomies/CostingTaxonomy2012", TaxonomyDifferentiator.folderNames.get("COM2012"));
		assertEquals("Compliance Report Taxonomy 2012", LoadWindow.namecodes.get("COM2012"));

		// Chooses the taxonomy and English, presses Load, answers the success dialog, and returns
		// the main frame.
		frame = Gui.load("Cost Audit Report Taxonomy 2015", "English");
		assertEquals("CAR2015", LoadWindow.GetSelectedItem());
		assertEquals(100, find(window, JProgressBar.class, p -> true).getValue());
		assertFalse(window.isVisible());
		assertTrue(frame.isShowing());
		assertEquals("MCA21 XBRL Validation Tool - Cost Audit Report Taxonomy 2015", frame.getTitle());
		// the look and feel's stand-in is set, so the parent-child bypass list after it is read
		assertEquals("EaSynth", UIManager.getLookAndFeel().getName());
		assertFalse(Starter.parentChildBypassMap.isEmpty());
		// the download menu lists the missing ones
		assertEquals(3, frame.downloadTaxonomyItem.getItemCount());
	}

	@Test
	@Order(2)
	void openShowsTheTreeTheTableAndTheCompany() throws Exception {
		open(instance("car2015-valid.xml"));
		assertEquals("Example Cement Limited - MCA21 XBRL Validation Tool - Cost Audit Report Taxonomy 2015", frame.getTitle());
		TreeModel tree = find(frame, JTree.class, t -> true).getModel();
		// The tree's root has five sections, and the first is General information.
		assertEquals(5, tree.getChildCount(tree.getRoot()));
		assertEquals("100100 - General information", tree.getChild(tree.getRoot(), 0).toString());
		assertNotNull(find(frame, JTable.class, t -> true));
		// The PDF export becomes available once a document is open.
		assertTrue(frame.getPdfItem().isEnabled());
	}

	@Test
	@Order(3)
	void validateSaysValidOrListsTheNumberedErrors() throws Exception {
		// null means the success dialog appeared, and the next line presses its OK.
		assertNull(validate());
		answer("The  Cost Audit Report  document of Example Cement Limited has been successfully validated.", "OK");
		// its instant and duration items have their previous year's values
		assertNull(BusinessValidationMethodsForGenericRulesCAR2012.checkApplicableForPreviousYearNew(BusinessValidator.getBaseObject(),
				"http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/FinancialPositionAndRatioAnalysis"));

		// a dropped file opens as with File > Open
		Gui.drop(frame, instance("car2015-calc-error.xml"));
		answer("Document has been loaded successfully", "OK");
		String calculation = validate();
		assertTrue(calculation.startsWith("1) Element ProfitOrLossAsPerFinancialAccounts: Specified Value=12900000: Expected Value=12800000"), calculation);

		open(instance("car2015-schema-error.xml"));
		String schema = validate();
		assertTrue(schema.startsWith("1) cvc-datatype-valid.1.2.1: '31-03-2015' is not a valid value for 'date'.\n2) cvc-"), schema);

		String text = new String(Files.readAllBytes(instance("car2015-valid.xml").toPath()), StandardCharsets.UTF_8);
		File rule = dir.resolve("rule.xml").toFile();
		Files.write(rule.toPath(), text.replace("<in-cost-aud:DateOfEndOfReportingPeriod contextRef=\"D2015\">2015-03-31",
				"<in-cost-aud:DateOfEndOfReportingPeriod contextRef=\"D2015\">2014-03-31").getBytes(StandardCharsets.UTF_8));
		open(rule);
		// The changed end date, 2014-03-31, comes before the 2014-04-01 start, so the business
		// rule fails.
		assertTrue(validate().startsWith("1) The reporting period must end after it starts: it is given from 2014-04-01 to 2014-03-31\n"));
	}

	@Test
	@Order(4)
	void exportToPdfWritesTheReport() throws Exception {
		menu(frame, "File", "Export to PDF");
		// Given the name report with no extension, the tool writes report.pdf.
		choose(dir.resolve("report").toFile());
		answer("PDF Created Sucessfully", "OK");
		assertTrue(new String(Files.readAllBytes(dir.resolve("report.pdf")), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
	}

	@Test
	@Order(5)
	void closeRestoresTheBackground() throws Exception {
		// The file H1 in the working directory must be gone after the close, which shows that its
		// clean-up ran.
		Path stale = Files.createFile(Paths.get("H1"));
		menu(frame, "File", "Close");
		// The frame shows the background again once a label with an icon is found.
		await("the background", () -> find(frame, JLabel.class, l -> l.getIcon() != null));
		// its clean-up of the working directory ran too
		await("the clean-up", () -> Files.exists(stale) ? null : Boolean.TRUE);
		assertNull(find(frame, JTree.class, t -> true));
		assertEquals("MCA21 XBRL Validation Tool - Cost Audit Report Taxonomy 2015", frame.getTitle());
		assertFalse(frame.getCloseItem().isEnabled());
		assertFalse(frame.getValidateItem().isEnabled());
	}

	@Test
	@Order(6)
	void theHelpPagesOpen() throws Exception {
		// Each page is disposed before the next item is clicked, so await finds the new page and
		// not the old one.
		for (String item : new String[] { "How to Validate Instance Document", "How to Interpret the Errors", "About MCA21 XBRL Validation Tool" }) {
			menu(frame, "Help", item);
			JScrollPane page = await(JScrollPane.class, p -> p.getViewport().getView() instanceof JLabel);
			ImageIcon image = (ImageIcon) ((JLabel) page.getViewport().getView()).getIcon();
			assertEquals(1000, image.getIconWidth(), item);
			assertTrue(image.getIconHeight() > 100, item);
			JFrame help = (JFrame) SwingUtilities.getWindowAncestor(page);
			SwingUtilities.invokeAndWait(() -> help.dispose());
		}
	}

	@Test
	@Order(7)
	void proxySettingsSetTheProxy() throws Exception {
		menu(frame, "Taxonomy", "Proxy Settings");
		ProxyFrame proxy = await(ProxyFrame.class, p -> true);
		// The fields are filled on the event thread, as typing would fill them.
		SwingUtilities.invokeAndWait(() -> {
			proxy.proxyDNSTextField.setText("proxy.example.org");
			proxy.proxyPortTextField.setText("3128");
		});
		click(find(proxy, JButton.class, b -> b.getText().equals("DONE")));
		// The frame closing marks the end of the DONE handling, so the properties are read only
		// after it.
		await("the proxy set", () -> proxy.isShowing() ? null : Boolean.TRUE);
		assertEquals("proxy.example.org", System.getProperty("http.proxyHost"));
		assertEquals("3128", System.getProperty("http.proxyPort"));
	}
}
