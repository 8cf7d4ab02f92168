package in.gov.welrono.gui;

import static in.gov.welrono.gui.Gui.answer;
import static in.gov.welrono.gui.Gui.choose;
import static in.gov.welrono.gui.Gui.find;
import static in.gov.welrono.gui.Gui.menu;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tcs.xbrl.SampleTaxonomy;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The tool started a second time, with C&I 2012 chosen in Hindi.
 */
class StarterCniHindiTest {

	static boolean linked;

	@BeforeAll
	static void start() throws Exception {
		linked = SampleTaxonomy.linkTaxonomies();
		Gui.start();
	}

	@AfterAll
	static void unlink() throws Exception {
		if (linked)
			Files.delete(SampleTaxonomy.TAXONOMIES);
	}

	@Test
	void cniInHindiLoadsOpensAndValidates() throws Exception {
		MainFrame frame = Gui.load("C&I Taxonomy 2012", "Hindi");
		assertEquals("CNI2012", Starter.selectedTaxonomy);
		assertEquals("Hindi", LoadWindow.CNIlanguage);
		assertEquals("MCA21 XBRL Validation Tool - C&I Taxonomy 2012", frame.getTitle());

		menu(frame, "File", "Open");
		choose(new File("src/test/resources/instances/cni2012-valid.xml").getAbsoluteFile());
		answer("Document has been loaded successfully", "OK");
		assertEquals("Example Cement Limited - Balance Sheet : MCA21 XBRL Validation Tool - C&I Taxonomy 2012", frame.getTitle());
		TreeModel tree = find(frame, JTree.class, t -> true).getModel();
		assertTrue(labels(tree, tree.getRoot()).contains("|कंपनी का नाम|"), labels(tree, tree.getRoot()));

		menu(frame, "File", "Validate");
		assertTrue(answer("has been successfully validated", "OK").endsWith("document of Example Cement Limited has been successfully validated."));
	}

	static String labels(TreeModel tree, Object node) {
		StringBuilder labels = new StringBuilder("|" + node + "|");
		for (int i = 0; i < tree.getChildCount(node); i++)
			labels.append(labels(tree, tree.getChild(node, i)));
		return labels.toString();
	}
}
