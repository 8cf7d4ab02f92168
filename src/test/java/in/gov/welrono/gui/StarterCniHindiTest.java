package in.gov.welrono.gui;

import static in.gov.welrono.gui.Gui.answer;
import static in.gov.welrono.gui.Gui.await;
import static in.gov.welrono.gui.Gui.choose;
import static in.gov.welrono.gui.Gui.find;
import static in.gov.welrono.gui.Gui.menu;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tcs.xbrl.SampleTaxonomy;

import in.gov.welrono.business.BusinessValidator;
import in.gov.welrono.business.XBRLTupleModel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The tool started a second time, with C&I 2012 chosen in Hindi.
 */
class StarterCniHindiTest {

	static boolean linked;

	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		// Taxonomies/ is linked again for this class, and only removed if linked here.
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
		// The choice is kept in static fields of Starter and LoadWindow.
		assertEquals("CNI2012", Starter.selectedTaxonomy);
		assertEquals("Hindi", LoadWindow.CNIlanguage);
		assertEquals("MCA21 XBRL Validation Tool - C&I Taxonomy 2012", frame.getTitle());

		menu(frame, "File", "Open");
		choose(new File("src/test/resources/instances/cni2012-valid.xml").getAbsoluteFile());
		answer("Document has been loaded successfully", "OK");
		// The title also carries the report's content, "Balance Sheet", after the company name.
		assertEquals("Example Cement Limited - Balance Sheet : MCA21 XBRL Validation Tool - C&I Taxonomy 2012", frame.getTitle());
		TreeModel tree = find(frame, JTree.class, t -> true).getModel();
		// Labels are joined with "|" marks, so only a whole label matches; this one must show in
		// Hindi.
		assertTrue(labels(tree, tree.getRoot()).contains("|कंपनी का नाम|"), labels(tree, tree.getRoot()));

		menu(frame, "File", "Validate");
		// answer gives the message text, checked here from its end.
		assertTrue(answer("has been successfully validated", "OK").endsWith("document of Example Cement Limited has been successfully validated."));

		// a namespace of the C&I 2011 taxonomy declared on the root, and two tuples in a tuple
		File old = dir.resolve("old-namespace.xml").toFile();
		String director = "<in-ca:DetailsOfDirectorOfSubsidiary><in-ca:NameOfDirectorOfSubsidiary contextRef=\"D2015\">%s</in-ca:NameOfDirectorOfSubsidiary></in-ca:DetailsOfDirectorOfSubsidiary>";
		// Both edits go into one file: the extra 2011 namespace and two nested tuples.
		Files.write(old.toPath(), new String(Files.readAllBytes(new File("src/test/resources/instances/cni2012-valid.xml").toPath()), StandardCharsets.UTF_8)
				.replace(" xmlns:in-ca=", " xmlns:old-gaap=\"http://www.xbrl.org/in/2011-03-31/in-gaap\" xmlns:in-ca=")
				.replace("</in-ca:DetailsOfSubsidiaries>", String.format(director, "R. Mehta") + String.format(director, "S. Rao") + "</in-ca:DetailsOfSubsidiaries>")
				.getBytes(StandardCharsets.UTF_8));
		menu(frame, "File", "Open");
		choose(old);
		answer("Document has been loaded successfully", "OK");
		// Read right after loading, before validation.
		ArrayList<XBRLTupleModel> directors = BusinessValidator.getBaseObject().getTuples().get("DetailsOfSubsidiaries").get(0).getSubTuples()
				.get("DetailsOfDirectorOfSubsidiary");
		assertEquals(2, directors.size());
		assertEquals("S. Rao", directors.get(1).getSubItems().get("NameOfDirectorOfSubsidiary").get(0).getElementValue());
		menu(frame, "File", "Validate");
		// The same namespace error as offline, here followed by a blank line.
		ErrorTabbedPane errors = await(ErrorTabbedPane.class, e -> true);
		String text = find(errors, JTextArea.class, t -> true).getText();
		assertTrue(text.startsWith("1) Namespace invalid{in-gaap}:must be a valid namespace as per taxonomy C&I 2012\n\n"), text);
	}

	/**
	 * Pre-order: each node's label comes before those of its children.
	 */
	static String labels(TreeModel tree, Object node) {
		StringBuilder labels = new StringBuilder("|" + node + "|");
		for (int i = 0; i < tree.getChildCount(node); i++)
			labels.append(labels(tree, tree.getChild(node, i)));
		return labels.toString();
	}
}
