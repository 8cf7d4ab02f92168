package in.gov.welrono.gui;

import static in.gov.welrono.gui.Gui.answer;
import static in.gov.welrono.gui.Gui.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tcs.xbrl.SampleTaxonomy;
import com.tcs.xbrl.StandInSite;

import java.awt.Component;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * Taxonomy > DownLoad Taxonomy from the ministry stand-in, given as the proxy, in a working directory whose Taxonomies/ holds only CAR 2015;
 * the restart after it is a JVM of its own, worked by this class's main.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StarterDownloadTest {

	static final Path TAXONOMIES = SampleTaxonomy.TAXONOMIES;
	static boolean made;
	static StandInSite site;
	static MainFrame frame;

	@BeforeAll
	static void start() throws Exception {
		// Refuses to start if ./Taxonomies exists, even as a dangling link, because stop() deletes
		// whatever is under it.
		assertFalse(Files.exists(TAXONOMIES, LinkOption.NOFOLLOW_LINKS), "./Taxonomies is in the way");
		Files.createDirectory(TAXONOMIES);
		made = true;
		// Only CAR 2015 is present, linked from the sample; every other taxonomy shows up as
		// downloadable.
		Files.createSymbolicLink(TAXONOMIES.resolve("CostingTaxonomy2015"), Paths.get(SampleTaxonomy.CAR2015).toAbsolutePath());
		site = new StandInSite();
		Gui.start();
		frame = Gui.load("Cost Audit Report Taxonomy 2015", "English");
		// the ministry's site is reached through the stand-in, given as the proxy in Taxonomy > Proxy Settings
		Gui.menu(frame, "Taxonomy", "Proxy Settings");
		ProxyFrame proxy = Gui.await(ProxyFrame.class, f -> f.isShowing());
		SwingUtilities.invokeAndWait(() -> {
			proxy.proxyDNSTextField.setText("localhost");
			proxy.proxyPortTextField.setText(String.valueOf(site.port));
		});
		// The button is the one that applies the proxy settings and closes the window.
		click(proxy.button);
		Gui.await("the proxy window closed", () -> proxy.isShowing() ? null : Boolean.TRUE);
	}

	@AfterAll
	static void stop() throws Exception {
		if (site != null)
			site.stop();
		Files.deleteIfExists(Paths.get("check.html"));
		if (made)
			try (Stream<Path> files = Files.walk(TAXONOMIES)) {
				// Reverse order deletes children before folders. Files.walk does not follow the
				// link, so only the link is deleted, not the sample it points to.
				files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
			}
	}

	/** The items of Taxonomy > DownLoad Taxonomy that show, by name. */
	static Map<String, JMenuItem> items() {
		// LinkedHashMap keeps the menu order, so the names can be compared as a list.
		Map<String, JMenuItem> items = new LinkedHashMap<String, JMenuItem>();
		for (Component item : frame.downloadTaxonomyItem.getMenuComponents())
			if (item.isVisible())
				items.put(((JMenuItem) item).getText(), (JMenuItem) item);
		return items;
	}

	@Test
	@Order(1)
	void cni2012IsDownloadedUnpackedAndTakenOffTheMenu() throws Exception {
		assertEquals(Arrays.asList("C&I Taxonomy 2011", "C&I Taxonomy 2012", "Cost Audit Report Taxonomy 2012", "Compliance Report Taxonomy 2012"),
				new ArrayList<String>(items().keySet()));
		click(items().get("C&I Taxonomy 2012"));
		answer("Kindly restart the XBRL Validation Tool to reflect the changes.", "OK");
		// The archive is unpacked into Taxonomies/ under its own folder name.
		assertTrue(Files.isRegularFile(TAXONOMIES.resolve("Taxonomy-2012-03-31/in-ci-ent-2012-03-31.xsd")));
		assertEquals(Arrays.asList("C&I Taxonomy 2011", "Cost Audit Report Taxonomy 2012", "Compliance Report Taxonomy 2012"),
				new ArrayList<String>(items().keySet()));
	}

	@Test
	@Order(2)
	void oneTheSiteDoesNotHaveFails() throws Exception {
		click(items().get("Cost Audit Report Taxonomy 2012"));
		// The message as the tool gives it, trailing space included.
		assertEquals("Error , please download manually ", answer("Error , please download manually", "OK"));
		assertFalse(Files.exists(TAXONOMIES.resolve("CostingTaxonomy2012")));
	}

	@Test
	@Order(3)
	void afterTheRestartTheLoadWindowOffersCni2012AndItLoads(@TempDir Path dir) throws Exception {
		Path out = dir.resolve("restart.txt");
		// A fresh JVM with the same classpath runs main below. Starter's static block runs only
		// once per JVM, so a restart cannot happen in this one.
		Process tool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), StarterDownloadTest.class.getName()).redirectErrorStream(true)
				.redirectOutput(out.toFile()).start();
		// The child does a whole load, so it is given twice TIMEOUT. It passes only on exit code
		// 0.
		boolean loaded = tool.waitFor(2 * Gui.TIMEOUT, TimeUnit.MILLISECONDS) && tool.exitValue() == 0;
		// Killed in any case, so a hung child does not outlive the test.
		tool.destroyForcibly();
		assertTrue(loaded, "the restarted tool did not load C&I 2012:\n" + new String(Files.readAllBytes(out), StandardCharsets.UTF_8));
	}

	/** The restarted tool: chooses C&I 2012 in the LoadWindow; exits 0 when it is loaded. */
	public static void main(String[] args) {
		try {
			Gui.start();
			MainFrame frame = Gui.load("C&I Taxonomy 2012", "English");
			// 0 means C&I 2012 was loaded and showing, 1 means another outcome, and 3 means a
			// failure, whose trace goes to the output file.
			System.exit("CNI2012".equals(Starter.selectedTaxonomy) && frame.isShowing() ? 0 : 1);
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(3);
		}
	}
}
