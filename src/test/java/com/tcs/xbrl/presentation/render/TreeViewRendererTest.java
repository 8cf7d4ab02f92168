/*
 * Drives the Swing tree view of a taxonomy and an instance end to end. Each test loads a sample
 * taxonomy with an instance, often a copy with one string replaced, and wires a TreeViewRenderer
 * as the application's starter does. show() renders it into a real frame, and the test then
 * selects roles in the JTree and reads the value table's column contexts, cells, header groups and
 * colours. Component work that must run on the event thread goes through invokeAndWait, and the
 * frame is disposed after each test. show() resets the renderer's static taxonomy name and
 * hypercube map; the headless OfflineRenderer's static state is set separately where a test
 * compares with it.
 */
package com.tcs.xbrl.presentation.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tcs.grouping.GroupableTableHeader;
import com.tcs.xbrl.SampleTaxonomy;
import com.tcs.xbrl.ToDetails;
import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.dimension.HasHyperCubeDetails;
import com.tcs.xbrl.dimension.HyperCube;
import com.tcs.xbrl.dimension.HyperCubeSet;
import com.tcs.xbrl.presentation.PresentationTreeNode;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TreeViewRendererTest {

	static final String CAR_ROLE = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/";
	static final String GAAP_ROLE = "http://www.icai.org/xbrl/taxonomy/role/in-gaap/";
	static final String CA_ROLE = "http://www.icai.org/xbrl/taxonomy/role/in-ca/";

	/**
	 * Both are set by show(); frame stays null until the first show, which is how close() and
	 * productColumns tell whether a frame exists.
	 */
	JFrame frame;
	TreeViewRenderer renderer;

	/**
	 * Holds the edited instance copies that variant() writes.
	 */
	@TempDir
	Path dir;

	@AfterEach
	void close() throws Exception {
		if (frame != null)
			SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	@Test
	void carRolesAndTheirValuesWithDimensionalHeaders() throws Exception {
		show(SampleTaxonomy.car2015().open("car2015-valid.xml"), "CAR2015");
		// Role nodes are listed in the tree under their definitions, in the order the renderer
		// sorts them.
		assertEquals(Arrays.asList("100100 - General information", "100300 - General details of cost auditor",
				"100320 - Manufactured product or service", "100360 - Profit reconciliation",
				"100400 - Financial position and ratio analysis"), roles());

		select("100360 - Profit reconciliation");
		// Columns are read by context id, the current year first.
		assertEquals(Arrays.asList("D2015", "D2014"), columns());
		// A duration header reads During: followed by the start and end dates, each on its own
		// line.
		assertEquals("During: \n01/04/2014\n to \n31/03/2015", header(0));
		assertEquals("1,20,00,000", cell("Profit or loss as per cost accounts", 0));
		assertEquals("1,06,00,000", cell("Total profit or loss as per financial accounts", 1));

		select("100320 - Manufactured product or service");
		// the product that carries only the code axis is not in the table's hypercube
		assertEquals(Arrays.asList("D2015_ManufacturedProductMember_H", "D2014_ManufacturedProductMember_H"), columns());
		assertEquals("25232910", cell("Product or service code", 1));
		assertEquals("4,50,00,000", cell("Net operational revenue of product or service", 0));
		GroupableTableHeader header = (GroupableTableHeader) renderer.getValueTable().getTableHeader();
		// Groups are listed outermost first: the typed value H, then the explicit member's label.
		assertEquals("[H, Manufactured product [Member]]", header.getColumnGroups(column(0)).toString());
		// Both year columns carry equal group lists, so they sit under one heading.
		assertEquals(header.getColumnGroups(column(0)), header.getColumnGroups(column(1)));
	}

	@Test
	void cniRolesAndTheirValuesWithFootnotes() throws Exception {
		show(SampleTaxonomy.cni2012(null).open("cni2012-valid.xml"), "CNI2012");
		assertEquals(Arrays.asList("[100100] Disclosure of general information about company", "[200100] Balance sheet",
				"[300100] Notes - Share capital", "[300200] Notes - Subsidiary information"), roles());

		select("[200100] Balance sheet");
		assertEquals(Arrays.asList("I2015", "I2014"), columns());
		assertEquals("As on: \n31/03/2015", header(0));
		assertEquals("50,00,000", cell("Share capital", 0));
		assertEquals("56,00,000", cell("Total tangible assets", 1));
		// Only the column whose fact has a footnote is drawn in blue.
		assertEquals(Color.BLUE, foreground("Share capital", 0));
		assertNotEquals(Color.BLUE, foreground("Share capital", 1));
		// Selecting the footnoted cell shows the footnote's text in the frame's text pane.
		SwingUtilities.invokeAndWait(() -> renderer.getValueTable().changeSelection(row("Share capital"), 0, false, false));
		assertTrue(find(frame, JTextPane.class).getText().startsWith("Issued, subscribed and fully paid up"));

		select("[300200] Notes - Subsidiary information");
		// A tuple cell holds a placeholder rather than values; its column is looked up by id
		// instead of by position.
		assertEquals("[Tuple, select to view]", cell("Details of subsidiaries", columns().indexOf("D2015")));
	}

	@Test
	void dimensionalColumnsAreGroupedByMember() throws Exception {
		show(SampleTaxonomy.cni2012(null).open("cni2012-valid.xml"), "CNI2012");
		select("[300100] Notes - Share capital");
		// Two instant columns and one duration column share the same typed and explicit member.
		assertEquals(Arrays.asList("I2015_EquitySharesMember_1", "I2014_EquitySharesMember_1", "D2015_EquitySharesMember_1"),
				columns());
		assertEquals("Equity shares of Rs 10 each", cell("Type of share", 2));
		GroupableTableHeader header = (GroupableTableHeader) renderer.getValueTable().getTableHeader();
		for (int i = 0; i < 3; i++)
			assertEquals("[1, Equity shares [Member]]", header.getColumnGroups(column(i)).toString());
		// one header row per axis above the dates
		assertEquals(header.getColumnGroups(column(0)).get(0), header.getColumnGroups(column(2)).get(0));
		// The header's height is the sum of one rendered row per axis group plus the date row,
		// each measured with the header's own renderer.
		assertEquals(height(header, "1") + height(header, "Equity shares [Member]") + height(header, header(2)),
				header.getPreferredSize().height);

		select("[200100] Balance sheet");
		// The same header object is reused when the role changes, and columns without dimensions
		// get no groups.
		assertTrue(header.getColumnGroups(column(0)).isEmpty());
	}

	@Test
	void cniRoleFilterFollowsContentOfReport() throws Exception {
		// With the report content set to the profit and loss statement, the balance sheet roles
		// and the notes roles tied to them should be filtered out.
		SampleTaxonomy cni = SampleTaxonomy.cni2012(null).open(variant("cni2012-valid.xml",
				">Balance Sheet</in-ca:ContentOfReport>", ">Profit and Loss Statement</in-ca:ContentOfReport>"));
		show(cni, "CNI2012");
		assertEquals(Arrays.asList("[100100] Disclosure of general information about company"), roles());
		assertTrue(renderer.getRolesNotToInclude().containsAll(Arrays.asList(GAAP_ROLE + "BalanceSheet",
				GAAP_ROLE + "NotesShareCapital", CA_ROLE + "NotesSubsidiaryInformation", GAAP_ROLE + "CashFlowStatementDirect")));
		assertFalse(renderer.getRolesNotToInclude().contains(CA_ROLE + "DisclosureOfGeneralInformationAboutCompany"));

		// the headless validation filters the same roles
		OfflineRenderer.setLinkBaseModel(cni.model);
		OfflineRenderer.typeOfTaxo = "CNI2012";
		OfflineRenderer.getRolesNotToInclude().clear();
		OfflineRenderer.populateRoleChecks("CNI2012");
		assertEquals(renderer.getRolesNotToInclude(), OfflineRenderer.getRolesNotToInclude());

		// opening a balance sheet only filing shows its roles again and hides the profit and loss
		cni.open("cni2012-valid.xml");
		SwingUtilities.invokeAndWait(() -> renderer.render());
		assertEquals(4, roles().size());
		assertTrue(renderer.getRolesNotToInclude().contains(GAAP_ROLE + "StatementOfProfitAndLoss"));
	}

	@Test
	void carProductColumnsOnlyNamingAProductNotCoveredAreDropped() throws Exception {
		String productRole = CAR_ROLE + "QuantitativeInformationOfManufacturedProduct";
		// product H of the previous year only has its code reported in the product role, and is not covered
		SampleTaxonomy car = SampleTaxonomy.car2015().open(variant("car2015-valid.xml",
				"contextRef=\"D2014_ManufacturedProductMember_H\">true<", "contextRef=\"D2014_ManufacturedProductMember_H\">false<"));
		// With the flag false, the previous year's product column is dropped from the product
		// role.
		assertEquals(Arrays.asList("D2015_ManufacturedProductMember_H"), productColumns(car, productRole));
		// covered, it stays
		car.open("car2015-valid.xml");
		assertEquals(Arrays.asList("D2015_ManufacturedProductMember_H", "D2014_ManufacturedProductMember_H"),
				productColumns(car, productRole));
		// the same columns in other roles are not pruned
		car.open(variant("car2015-valid.xml", "contextRef=\"D2014_ManufacturedProductMember_H\">true<",
				"contextRef=\"D2014_ManufacturedProductMember_H\">false<"));
		SwingUtilities.invokeAndWait(() -> renderer.render());
		select("100320 - Manufactured product or service");
		assertEquals(2, columns().size());
	}

	@Test
	void carCoverageCheckOfARoleNamingProductsByCodeAlone() throws Exception {
		String detailsRole = CAR_ROLE + "ManufacturedProductOrService";
		// every product covered; the CAR 2015 taxonomy has no product name, only the code
		show(SampleTaxonomy.car2015().open(variant("car2015-valid.xml", "contextRef=\"D2015_I\">false<",
				"contextRef=\"D2015_I\">true<")), "CAR2015");
		// The details role is passed as both arguments, and the check should report all products
		// covered once the flag is true.
		assertTrue(renderer.checkandreturn(detailsRole, detailsRole));
	}

	@Test
	void durationsEndingOnTheSameDayKeepTheirColumns() throws Exception {
		// a quarter ending with the year
		show(SampleTaxonomy.cni2012(null).open(variant("cni2012-valid.xml", "<in-ca:NameOfCompany contextRef=\"D2015\">",
				"<xbrli:context id=\"Q2015\"><xbrli:entity><xbrli:identifier scheme=\"http://www.mca.gov.in/CIN\">"
						+ "L12345MH2000PLC123456</xbrli:identifier></xbrli:entity><xbrli:period><xbrli:startDate>2015-01-01"
						+ "</xbrli:startDate><xbrli:endDate>2015-03-31</xbrli:endDate></xbrli:period></xbrli:context>"
						+ "<in-ca:NameOfCompany contextRef=\"Q2015\">Example Cement Limited</in-ca:NameOfCompany>"
						+ "<in-ca:NameOfCompany contextRef=\"D2015\">")), "CNI2012");
		select("[100100] Disclosure of general information about company");
		// Both contexts end on the same day yet stay separate columns; they are compared as a set
		// because their order is not asserted.
		assertEquals(new HashSet<String>(Arrays.asList("D2015", "Q2015")), new HashSet<String>(columns()));
		// D2015's value is found by its column id, which keeps the check independent of where
		// Q2015 lands.
		assertEquals("Actual", cell("Level of rounding used in financial statements", columns().indexOf("D2015")));
	}

	@Test
	void rolesFileIsReadWhenThere() throws Exception {
		TreeViewRenderer renderer = new TreeViewRenderer();
		// A file at this fixed path is written for populateByXml to read. It is asserted absent
		// first so the test never overwrites an existing one.
		File file = new File("C:\\Documents and Settings\\exampleuser\\Desktop\\Rend.xml");
		assertFalse(file.exists());
		// With no file present, the call has to return without throwing.
		renderer.populateByXml();
		try {
			// A minimal RolesOnCondition document with an empty roles list; the finally block
			// deletes it even if reading fails.
			Files.write(file.toPath(), ("<RolesOnCondition xmlns=\"http://www.w3.org/TR\"><rolesToRemoveBefore>"
					+ "<roles/></rolesToRemoveBefore></RolesOnCondition>").getBytes(StandardCharsets.UTF_8));
			renderer.populateByXml();
		} finally {
			file.delete();
		}
	}

	/**
	 * The columns of a product role holding only the product code. The sample taxonomy has none: it is
	 * made here of the table (definition and presentation) of the product details role.
	 */
	private List<String> productColumns(SampleTaxonomy car, String productRole) throws Exception {
		String detailsRole = CAR_ROLE + "ManufacturedProductOrService";
		// Every item's hypercube set for the details role is copied under the product role, so the
		// definition side sees the same table in both roles.
		for (HashMap<String, HyperCubeSet> byRole : car.defProcessor.XsitemHyperCubeMap.values())
			if (byRole.containsKey(detailsRole))
				byRole.put(productRole, byRole.get(detailsRole));
		car.presentationProcessor.getLinkToFromMaps().put(productRole, car.presentationProcessor.getLinkToFromMaps().get(detailsRole));
		// The first call shows a frame; later calls re-render the frame that is already open.
		if (frame == null)
			show(car, "CAR2015");
		else
			SwingUtilities.invokeAndWait(() -> renderer.render());
		// Must come after show(), which assigns a new map to this static field and would drop the
		// entry.
		TreeViewRenderer.presRoleTohyperToitems.put(productRole, TreeViewRenderer.presRoleTohyperToitems.get(detailsRole));
		// On the event thread, the product role's tree is cut down to the code node taken from the
		// details role, the old rows are cleared, and setNodeToDisplay fills contextList for that
		// role.
		SwingUtilities.invokeAndWait(() -> {
			HashMap<String, PresentationTreeNode> nodes = new HashMap<String, PresentationTreeNode>();
			nodes.put("Product or service code", renderer.treenodedata.get(detailsRole).get("Product or service code"));
			renderer.treenodedata.put(productRole, nodes);
			renderer.displayEntries.clear();
			renderer.getValueTableModel().setNodeToDisplay(nodes.get("Product or service code"), productRole);
		});
		return ids(renderer.contextList);
	}

	/** Sets the renderer up as Starter.rerender does, renders and shows it in a frame. */
	private void show(SampleTaxonomy sample, String taxonomy) throws Exception {
		// The static taxonomy name and role-to-hypercube map must be in place before render()
		// reads them.
		renderer = new TreeViewRenderer();
		TreeViewRenderer.selectedTaxonomy = taxonomy;
		TreeViewRenderer.presRoleTohyperToitems = presRoleTohyperToitems(sample);
		renderer.setPresentationLinkSpecificProcessor(sample.presentationProcessor);
		renderer.setLinkBaseModel(sample.model);
		renderer.setDefinitionLinkProcessor(sample.defProcessor);
		renderer.presRolesHypercubes = presRolesHypercubes(sample);
		// The frame is built, rendered and shown on the event thread, at a fixed size so header
		// measurements do not depend on the screen.
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrame("MCA21 XBRL Validation Tool");
			frame.setBounds(0, 0, 1200, 640);
			renderer.setFrame(frame);
			renderer.render();
			renderer.show();
		});
	}

	// role -> the hypercubes that the role's presentation holds, as Starter computes it
	static HashMap<String, ArrayList<String>> presRolesHypercubes(SampleTaxonomy sample) {
		// Every presentation role gets a list, possibly empty, of the hypercube names it holds.
		HashMap<String, ArrayList<String>> tables = new HashMap<String, ArrayList<String>>();
		HashMap<String, HashMap<String, HashMap<String, ArrayList<ToDetails>>>> links = sample.presentationProcessor
				.getLinkToFromMaps();
		for (String role : links.keySet()) {
			tables.put(role, new ArrayList<String>());
			// A concept found as the source of an arc counts as a table when its schema
			// substitutionGroup contains hypercubeItem.
			for (HashMap<String, ArrayList<ToDetails>> fromTo : links.get(role).values())
				for (String from : fromTo.keySet())
					if (sample.model.getXSDElementForUniqueID(from).getAttribute("substitutionGroup").contains("hypercubeItem"))
						tables.get(role).add(sample.model.getXSDElementForUniqueID(from).getAttribute("name"));
		}
		return tables;
	}

	// role -> hypercube -> its items, as Starter.populateCAR computes it
	static HashMap<String, HashMap<HyperCube, HashSet<String>>> presRoleTohyperToitems(SampleTaxonomy sample) {
		// Turns the definition processor's item-to-role-to-hypercube sets around into role to
		// hypercube to items, for each role that has hypercubes.
		HashMap<String, HashMap<HyperCube, HashSet<String>>> map = new HashMap<String, HashMap<HyperCube, HashSet<String>>>();
		for (String role : sample.defProcessor.getHyperCubesForRoles().keySet()) {
			map.put(role, new HashMap<HyperCube, HashSet<String>>());
			for (String item : sample.defProcessor.XsitemHyperCubeMap.keySet()) {
				HyperCubeSet set = sample.defProcessor.XsitemHyperCubeMap.get(item).get(role);
				if (set != null)
					for (HasHyperCubeDetails details : set.getAllHyperCubes()) {
						// A hypercube's item set is made the first time that hypercube is seen in
						// the role.
						if (!map.get(role).containsKey(details.getHyperCube()))
							map.get(role).put(details.getHyperCube(), new HashSet<String>());
						map.get(role).get(details.getHyperCube()).add(item);
					}
			}
		}
		return map;
	}

	// a sample instance with one text replaced, in the temporary directory
	private String variant(String instance, String text, String replacement) throws Exception {
		String xml = new String(Files.readAllBytes(new File("src/test/resources/instances", instance).toPath()),
				StandardCharsets.UTF_8);
		// The text must be in the sample, so a change to the sample file fails here rather than
		// silently testing the unchanged instance.
		assertTrue(xml.contains(text));
		// The nanoTime prefix gives each copy its own name, so one test can open several variants;
		// the path string is what open() takes.
		Path file = dir.resolve(System.nanoTime() + instance);
		Files.write(file, xml.replace(text, replacement).getBytes(StandardCharsets.UTF_8));
		return file.toString();
	}

	private List<String> roles() throws Exception {
		List<String> roles = new ArrayList<String>();
		SwingUtilities.invokeAndWait(() -> {
			// The role names are the labels of the root's direct children, in tree order.
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) find(frame, JTree.class).getModel().getRoot();
			for (int i = 0; i < root.getChildCount(); i++)
				roles.add(root.getChildAt(i).toString());
		});
		return roles;
	}

	private void select(String role) throws Exception {
		// Selecting the matching node makes the renderer show that role; a name that matches
		// nothing leaves the selection as it was.
		SwingUtilities.invokeAndWait(() -> {
			JTree tree = find(frame, JTree.class);
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
			for (int i = 0; i < root.getChildCount(); i++)
				if (root.getChildAt(i).toString().equals(role))
					tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) root.getChildAt(i)).getPath()));
		});
	}

	private List<String> columns() throws Exception {
		List<String> ids = new ArrayList<String>();
		SwingUtilities.invokeAndWait(() -> {
			JTable table = find(frame, JTable.class);
			// The first JTable in the frame must be the renderer's value table; the column ids are
			// then read from contextList by column index.
			assertSame(renderer.getValueTable(), table);
			for (int i = 0; i < table.getColumnCount(); i++)
				ids.add(renderer.contextList.get(i).getId());
		});
		return ids;
	}

	private static List<String> ids(List<ContextModel> contexts) {
		List<String> ids = new ArrayList<String>();
		for (ContextModel context : contexts)
			ids.add(context.getId());
		return ids;
	}

	private TableColumn column(int i) {
		return renderer.getValueTable().getColumnModel().getColumn(i);
	}

	private String header(int i) {
		return column(i).getHeaderValue().toString();
	}

	private int height(GroupableTableHeader header, String text) {
		// Measures the text as the header's default renderer would draw it, with row -1 for a
		// header cell, and takes the preferred height.
		return header.getDefaultRenderer().getTableCellRendererComponent(renderer.getValueTable(), text, false, false, -1, 0)
				.getPreferredSize().height;
	}

	/**
	 * Returns the index of the first display entry whose trimmed label matches, and fails the test
	 * with the label if there is none.
	 */
	private int row(String label) {
		for (int i = 0; i < renderer.displayEntries.size(); i++)
			if (renderer.displayEntries.get(i).getLabel().trim().equals(label))
				return i;
		throw new AssertionError("no row " + label);
	}

	private String cell(String label, int column) {
		// Reads from the table model, so a missing value comes back as null rather than the string
		// "null".
		Object value = renderer.getValueTable().getValueAt(row(label), column);
		return value == null ? null : value.toString();
	}

	private Color foreground(String label, int column) throws Exception {
		Color[] color = new Color[1];
		// prepareRenderer on the event thread gives the component as it would be drawn, with any
		// colour the renderer sets; the array carries the colour out of the lambda.
		SwingUtilities.invokeAndWait(() -> {
			JTable table = renderer.getValueTable();
			Component c = table.prepareRenderer(table.getCellRenderer(row(label), column), row(label), column);
			color[0] = c.getForeground();
		});
		return color[0];
	}

	/**
	 * Depth-first search in component order that returns the first match, or null when none is
	 * found.
	 */
	static <T extends Component> T find(Container container, Class<T> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
