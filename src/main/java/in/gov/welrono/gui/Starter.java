/*
 * Loads an XBRL taxonomy and prepares shared state for the GUI, all inside the static initializer,
 * which the JVM runs before main. That initializer takes the user's taxonomy choice from the load
 * window and configures the business validator. It reads a parent-child bypass CSV, registers
 * location, namespace and hash mappings with the resource locator, and attaches the calculation,
 * label, presentation and definition processors to the link base model before parsing the entry
 * point. From the parsed processors it builds per-role item and tuple lists, simple-item sets and
 * hypercube maps, and hands them to the tree renderer and validator through rerender. main only
 * swaps the load window for the main frame.
 */
package in.gov.welrono.gui;

import com.tcs.xbrl.LinkBaseModel;
import com.tcs.xbrl.NonFractionNumericTypeHandler;
import com.tcs.xbrl.ToDetails;
import com.tcs.xbrl.calculation.CalculationLinkSpecificProcessor;
import com.tcs.xbrl.calculation.SummationItemRoleHandler;
import com.tcs.xbrl.dimension.DefinitionLinkSpecificProcessor;
import com.tcs.xbrl.dimension.HasHyperCubeDetails;
import com.tcs.xbrl.dimension.HyperCube;
import com.tcs.xbrl.dimension.HyperCubeSet;
import com.tcs.xbrl.org.apache.xerces.impl.xs.XSElementDecl;
import com.tcs.xbrl.org.apache.xerces.impl.xs.traversers.XSDElementTraverser;
import com.tcs.xbrl.org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import com.tcs.xbrl.presentation.LabelLinkSpecificProcessor;
import com.tcs.xbrl.presentation.PresentationLinkSpecificProcessor;
import com.tcs.xbrl.presentation.PresentationTreeNode;
import com.tcs.xbrl.light.PDFRenderer;
import com.tcs.xbrl.presentation.render.TreeViewRenderer;
import com.tcs.xbrl.xml.ResourceLocator;

import in.gov.welrono.business.BusinessValidator;
import in.gov.welrono.business.TaxonomyDifferentiator;
import in.gov.welrono.business.TaxonomyDto;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;

public class Starter {
	public enum ComplianceOrCostAuditReport {
		COMPLIANCE_REPORT, COST_AUDIT_REPORT
	}

	public static ComplianceOrCostAuditReport complianceOrCostAuditReport;

	/**
	 * Replaced at load time by one of the definition processor's default-member maps, so this
	 * empty map only lasts until that assignment.
	 */
	public static HashMap<String, HashMap<String, HashMap<String, String>>> itemAxisDefaultMap = new HashMap<String, HashMap<String, HashMap<String, String>>>();

	/**
	 * Role to names of hypercube elements found as presentation arc sources in that role; built
	 * near the end of the static initializer.
	 */
	public static HashMap<String, ArrayList<String>> presRolesHypercubes;
	/**
	 * Role to item name to the hypercubes that item belongs to in that role; filled by populateCAR
	 * and shared by reference with the renderer.
	 */
	public static HashMap<String, HashMap<String, HashSet<HyperCube>>> presRoleToitemToHypercube = new HashMap<String, HashMap<String, HashSet<HyperCube>>>();
	/**
	 * Inverse of presRoleToitemToHypercube: role to hypercube to item names, also filled by
	 * populateCAR and shared with the renderer.
	 */
	public static HashMap<String, HashMap<HyperCube, HashSet<String>>> presRoleTohyperToitems = new HashMap<String, HashMap<HyperCube, HashSet<String>>>();

	/**
	 * The processors must be registered on this model before parseTaxonomyEntryPoint runs, since
	 * parsing routes each arc kind to its processor.
	 */
	public static LinkBaseModel model = new LinkBaseModel();
	public static String selectedTaxonomy;
	public static ResourceLocator locator = new ResourceLocator();
	public static TreeViewRenderer renderer = null;
	public static PDFRenderer pdfRenderer = null;

	private static PresentationLinkSpecificProcessor presentationProcessor;
	private static LabelLinkSpecificProcessor labelProcessor;
	public static CalculationLinkSpecificProcessor calculationProcessor;
	private static DefinitionLinkSpecificProcessor defProcessor;
	/**
	 * Role to names of non-abstract, non-tuple items that check finds in no hypercube mapping,
	 * plus a few items added by hand.
	 */
	public static HashMap<String, HashSet<String>> roleSimpleItems;

	/**
	 * Elements in this substitution group are classed as tuples; every other non-abstract element
	 * counts as an item.
	 */
	private static final QName tupleQName = new QName(
			"http://www.xbrl.org/2003/instance", "tuple");

	// mapping of role, item[]
	public static HashMap<String, ArrayList<XSElementDecl>> roleItem = new HashMap<String, ArrayList<XSElementDecl>>();
	// mapping of role, Tuple[]
	public static HashMap<String, ArrayList<XSElementDecl>> roleTuple = new HashMap<String, ArrayList<XSElementDecl>>();

	/**
	 * Shows loading progress, because it is set as the model's taxonomy progress reader, and
	 * supplies the selected taxonomy and language.
	 */
	static LoadWindow loadWindow;
	private static String finalChildValidationNotCheckFile = "/in/gov/welrono/resources/ParentChildBypass.csv";
	private static MainFrame frame = null;

	private static TaxonomyDto taxonomyDto = null;

	/**
	 * Parent name to the set of child names listed for it in the bypass CSV.
	 */
	public final static HashMap<String, Set<String>> parentChildBypassMap = new HashMap<String, Set<String>>();

	static {
		// Every exception here is only printed, so later steps still run, possibly with a null
		// selectedTaxonomy or taxonomyDto.
		try {
			loadWindow = new LoadWindow();
			loadWindow.setVisible(true);

			selectedTaxonomy = LoadWindow.GetSelectedItem();

			TaxonomyDifferentiator
					.getIndustryTypeFromUser(Starter.selectedTaxonomy);
			TaxonomyDifferentiator.setDtoInValidator();

			taxonomyDto = BusinessValidator.getTaxonomyDto();
			UIManager
					.setLookAndFeel("com.easynth.lookandfeel.EaSynthLookAndFeel");
			// Compared case-insensitively here, while the checks further down use exact equals.
			if (selectedTaxonomy.equalsIgnoreCase("CNI2012"))
				finalChildValidationNotCheckFile = "/in/gov/welrono/resources/ParentChildBypass_CNI2012.csv";

			// If the resource is missing, getResourceAsStream returns null and the
			// InputStreamReader constructor throws NullPointerException, which the generic catch
			// below prints.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					Starter.class
							.getResourceAsStream(finalChildValidationNotCheckFile)));
			String line = null;

			while ((line = reader.readLine()) != null) {

				// Only the first two comma-separated fields are used; for "A,B" the key is A and B
				// joins its set, so repeated parents merge into one set. A line without a comma
				// throws at lineParts[1], and the catch ends reading with only the earlier lines
				// loaded.
				String[] lineParts = line.split("\\,");
				Set<String> children = parentChildBypassMap.get(lineParts[0]);

				if (children == null) {
					children = new HashSet<String>();
					parentChildBypassMap.put(lineParts[0], children);
				}
				children.add(lineParts[1]);
			}
			// Reached only if every line was read without an exception.
			reader.close();

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (UnsupportedLookAndFeelException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Created outside the try above, so the frame is built even if taxonomy selection or the
		// CSV step failed.
		frame = new MainFrame();
		model.setResourceResolver(locator);
		try {

			Map<String, String> uriMap = taxonomyDto.getUriMap();
			Map<String, String> namespaceUriMap = taxonomyDto
					.getNamespaceUriMap();
			Map<String, String> keyForTaxonomyStringMap = taxonomyDto
					.getKeyForTaxonomyStringMap();
			// The taxonomy DTO supplies three maps: path to location, namespace to URI, and path
			// to SHA-512 key. All are registered so the model can resolve taxonomy files through
			// the locator.
			for (String path : uriMap.keySet()) {
				locator.addURILocation(path, uriMap.get(path));
			}

			for (String path : namespaceUriMap.keySet()) {
				locator.addNamespaceURI(path, namespaceUriMap.get(path));
			}

			for (String path : keyForTaxonomyStringMap.keySet()) {
				locator.setSHA512(path, keyForTaxonomyStringMap.get(path));
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		calculationProcessor = new CalculationLinkSpecificProcessor();
		// Set to false here and to true at the end of this block, so the value that takes effect
		// is true.
		calculationProcessor.setCheckTransientCalculationLink(false);
		calculationProcessor.setRoleHandler(
				"http://www.xbrl.org/2003/arcrole/summation-item",
				new SummationItemRoleHandler());
		calculationProcessor.setErrorOnDuplicate(true);
		calculationProcessor.setCheckTransientCalculationLink(true);

		labelProcessor = new LabelLinkSpecificProcessor();
		presentationProcessor = new PresentationLinkSpecificProcessor();
		presentationProcessor.setLabelProcessor(labelProcessor);
		// Hindi labels are used only for these three taxonomies when Hindi was chosen; every other
		// case keeps the processor's default locale.
		if ((selectedTaxonomy.equals("CNI2012")
				|| selectedTaxonomy.equals("COM2012") || selectedTaxonomy
					.equals("CAR2012"))
				&& LoadWindow.CNIlanguage.equals("Hindi")) {
			presentationProcessor.setLocale(new Locale("hi"));
		}
		defProcessor = new DefinitionLinkSpecificProcessor();
		defProcessor.setLinkBaseModel(model);
		model.setTypeHandler("http://www.xbrl.org/2003/instance", "monetary",
				new NonFractionNumericTypeHandler());
		model.addLinkElementProcessor("http://www.xbrl.org/2003/linkbase",
				"calculationArc", calculationProcessor);
		model.addLinkElementProcessor("http://www.xbrl.org/2003/linkbase",
				"labelArc", labelProcessor);
		model.addLinkElementProcessor("http://www.xbrl.org/2003/linkbase",
				"presentationArc", presentationProcessor);
		model.addLinkElementProcessor("http://www.xbrl.org/2003/linkbase",
				"definitionArc", defProcessor);
		model.setErrorReportType(LinkBaseModel.ErrorReportType.ERROR_LOG);
		model.setTaxonomyProgressReader(loadWindow);

		DocumentBuilderFactory factory = new DocumentBuilderFactoryImpl();
		factory.setNamespaceAware(true);
		factory.setXIncludeAware(true);
		DocumentBuilder builder = null;
		try {
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e1) {
			e1.printStackTrace();
		}
		try {
			// Parsing fills the processors used below. A MalformedURLException is swallowed, so
			// the remaining steps run on whatever was parsed. A RuntimeException shows its message
			// in a dialog and ends the process with status 1.
			model.parseTaxonomyEntryPoint(taxonomyDto.getEntryPoint(),
					new HashSet<String>(), new HashSet<String>(),
					LinkBaseModel.EntryDocType.XSD);
		} catch (MalformedURLException e) {
		} catch (RuntimeException ex) {
			JOptionPane.showMessageDialog(loadWindow, ex.getMessage(), "Error!",
					JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
			System.exit(1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Linked only after parsing, once the definition processor holds its hypercube data.
		calculationProcessor.setDefProcessor(defProcessor);

		itemAxisDefaultMap = defProcessor.itemAxisDefaultMember;
		// CAR2012, COM2012 and CAR2015 use the definition processor's separate default-member map;
		// other taxonomies keep the general one.
		if (selectedTaxonomy.equals("CAR2012")
				|| selectedTaxonomy.equals("COM2012")
				|| selectedTaxonomy.equals("CAR2015"))
			itemAxisDefaultMap = defProcessor.itemAxisDefaultMemberForCar;

		roleSimpleItems = new HashMap<String, HashSet<String>>();

		// Each role's lists are put into roleItem and roleTuple before being filled, so the maps
		// hold the filled lists. For every node of the role, find adds its non-abstract
		// descendants and the node itself is classed by the same tuple/item rule.
		for (String role : presentationProcessor.getPtRoleNodes().keySet()) {
			HashSet<String> simpleitems = new HashSet<String>();
			ArrayList<XSElementDecl> itemsForRole = new ArrayList<XSElementDecl>();
			ArrayList<XSElementDecl> tuplesForRole = new ArrayList<XSElementDecl>();
			roleTuple.put(role, tuplesForRole);
			roleItem.put(role, itemsForRole);
			HashMap<String, PresentationTreeNode> nodesForRole = presentationProcessor
					.getPtRoleNodes().get(role);
			for (String uid : nodesForRole.keySet()) {
				XSElementDecl nodeDecl = model
						.getElemUIDDeclMap().get(uid);
				PresentationTreeNode node = nodesForRole.get(uid);
				find(node, itemsForRole, tuplesForRole);
				// A uid missing from the declaration map gives a null nodeDecl and throws here.
				if (!nodeDecl.getAbstract()) {
					if (XSDElementTraverser.isInSubstitutionGroup(nodeDecl,
							tupleQName)) {
						tuplesForRole.add(nodeDecl);
					} else
						itemsForRole.add(nodeDecl);
				}

			}
		}

		// Simple items are the role's items that check does not find in the item-hypercube map.
		// For example, if role R has items A and B and only B's declaration is in that map,
		// roleSimpleItems[R] becomes {A}; repeated declarations collapse because the result is a
		// set.
		for (String role : roleItem.keySet()) {
			HashSet<String> simpleitems = new HashSet<String>();
			for (XSElementDecl xs : roleItem.get(role)) {
				if (!check(xs))
					simpleitems.add(xs.fName);
			}
			roleSimpleItems.put(role, simpleitems);
		}

		// these items are treated as simple items of their roles even when tied to a hypercube
		if (roleSimpleItems
				.containsKey("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ProfitReconciliation")) {
			roleSimpleItems
					.get("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ProfitReconciliation")
					.add("AmountOfIncomesNotConsideredInCostAccounts");
			roleSimpleItems
					.get("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ProfitReconciliation")
					.add("AmountOfExpensesnotConsideredInCostAccounts");

		}
		if (roleSimpleItems
				.containsKey("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ProfitReconciliation")) {
			roleSimpleItems
					.get("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ProfitReconciliation")
					.add("AmountOfIncomesNotConsideredInCostAccounts");
			roleSimpleItems
					.get("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ProfitReconciliation")
					.add("AmountOfExpensesnotConsideredInCostAccounts");

		}
		if (roleSimpleItems
				.containsKey("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ReconciliationStatement")) {
			roleSimpleItems
					.get("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ReconciliationStatement")
					.add("AmountOfIncomesNotConsideredInCostAccounts");
			roleSimpleItems
					.get("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ReconciliationStatement")
					.add("AmountOfExpensesnotConsideredInCostAccounts");

		}

		// Each forced addition happens only if that role exists, so taxonomies without these roles
		// are unaffected.
		if (roleSimpleItems
				.containsKey("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup")) {
			roleSimpleItems
					.get("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup")
					.add("NetOperationalRevenueOfProductOrActivityGroup");

		}
		if (roleSimpleItems
				.containsKey("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/QuantitativeInformation")) {
			roleSimpleItems
					.get("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/QuantitativeInformation")
					.add("NetOperationalRevenueOfProductOrActivityGroup");

		}
		for (String role : roleSimpleItems.keySet()) {

			for (String s : roleSimpleItems.get(role)) {
			}
		}

		// Built in a local map and assigned to the field once complete.
		presRolesHypercubes = new HashMap<String, ArrayList<String>>();
		HashMap<String, ArrayList<String>> presentationRoleHypercubes = new HashMap<String, ArrayList<String>>();
		for (String role : presentationProcessor.getLinkToFromMaps().keySet()) {
			ArrayList<String> listHypercubes = new ArrayList<String>();
			for (String arcrole : presentationProcessor.getLinkToFromMaps()
					.get(role).keySet()) {
				HashMap<String, ArrayList<ToDetails>> fromTo = presentationProcessor
						.getLinkToFromMaps().get(role).get(arcrole);

				// Each arc source is resolved to its XSD element. Any element whose
				// substitutionGroup attribute contains "hypercubeItem" as a substring, whatever
				// its prefix, is listed. A hypercube that is the source in several arcroles is
				// listed once per arcrole, because the list is an ArrayList.
				for (String from : fromTo.keySet()) {
					Element ee = model.getXSDElementForUniqueID(from);
					if (ee.getAttribute("substitutionGroup").contains(
							"hypercubeItem"))
						listHypercubes.add(ee.getAttribute("name"));
				}
			}
			presentationRoleHypercubes.put(role, listHypercubes);
		}
		presRolesHypercubes = presentationRoleHypercubes;

		// Fills presRoleTohyperToitems and presRoleToitemToHypercube, which the renderer is then
		// given by reference.
		populateCAR();
		renderer = new TreeViewRenderer();
		renderer.selectedTaxonomy = selectedTaxonomy;
		renderer.presRoleTohyperToitems = Starter.presRoleTohyperToitems;
		renderer.presRoleToitemToHypercube = Starter.presRoleToitemToHypercube;
		rerender();
	}

	/**
	 * @return the presentationProcessor
	 */
	public static PresentationLinkSpecificProcessor getPresentationProcessor() {
		return presentationProcessor;
	}

	/**
	 * @param presentationProcessor
	 *            the presentationProcessor to set
	 */
	public static void setPresentationProcessor(
			PresentationLinkSpecificProcessor presentationProcessor) {
		Starter.presentationProcessor = presentationProcessor;
	}

	/**
	 * @return the defProcessor
	 */
	public static DefinitionLinkSpecificProcessor getDefProcessor() {
		return defProcessor;
	}

	/**
	 * @param defProcessor
	 *            the defProcessor to set
	 */
	public static void setDefProcessor(
			DefinitionLinkSpecificProcessor defProcessor) {
		Starter.defProcessor = defProcessor;
	}

	/**
	 * @return the frame
	 */
	public static MainFrame getFrame() {
		return frame;
	}

	/**
	 * @param frame
	 *            the frame to set
	 */
	public static void setFrame(MainFrame frame) {
		Starter.frame = frame;
	}

	/**
	 * @return the labelProcessor
	 */
	public static LabelLinkSpecificProcessor getLabelProcessor() {
		return labelProcessor;
	}

	/**
	 * @param labelProcessor
	 *            the labelProcessor to set
	 */
	public static void setLabelProcessor(
			LabelLinkSpecificProcessor labelProcessor) {
		Starter.labelProcessor = labelProcessor;
	}

	/**
	 * Returns true if xs equals the declaration of any item uid keyed in the definition
	 * processor's item-hypercube map, in any role. It is a linear scan over that map, so calling
	 * it once per item costs items × map size.
	 */
	public static boolean check(XSElementDecl xs) {
		boolean flag = false;

		for (String itemUID : defProcessor.getItemHyperCubeMap().keySet()) {

			XSElementDecl itemDecl = model.getElemUIDDeclMap()
					.get(itemUID);

			if (xs.equals(itemDecl)) {
				flag = true;
				break;
			}

		}
		return flag;
	}

	/**
	 * Rebuilds per-role item lists locally in the same way as the static initializer; the tuples
	 * are collected but not kept. It then fills the two role-keyed hypercube maps from the
	 * definition processor's per-element cube sets.
	 */
	public static void populateCAR() {
		HashMap<String, ArrayList<XSElementDecl>> roleItems = new HashMap<String, ArrayList<XSElementDecl>>();

		for (String role : presentationProcessor.getPtRoleNodes().keySet()) {
			HashSet<String> simpleitems = new HashSet<String>();
			ArrayList<XSElementDecl> itemsForRole = new ArrayList<XSElementDecl>();
			ArrayList<XSElementDecl> tuplesForRole = new ArrayList<XSElementDecl>();
			roleItems.put(role, itemsForRole);
			HashMap<String, PresentationTreeNode> nodesForRole = presentationProcessor
					.getPtRoleNodes().get(role);
			for (String uid : nodesForRole.keySet()) {
				XSElementDecl nodeDecl = model
						.getElemUIDDeclMap().get(uid);
				PresentationTreeNode node = nodesForRole.get(uid);
				find(node, itemsForRole, tuplesForRole);
				if (!nodeDecl.getAbstract()) {
					if (XSDElementTraverser.isInSubstitutionGroup(nodeDecl,
							tupleQName)) {
						tuplesForRole.add(nodeDecl);
					} else
						itemsForRole.add(nodeDecl);
				}

			}
		}

		// Keeps only roles that have presentation arcs and also have hypercubes in the definition
		// processor.
		HashMap<String, ArrayList<HyperCube>> presRolesHypercubes1 = new HashMap<String, ArrayList<HyperCube>>();
		for (String role : presentationProcessor.getLinkToFromMaps().keySet()) {
			if (defProcessor.getHyperCubesForRoles().containsKey(role)) {
				ArrayList<HyperCube> hyp = defProcessor.getHyperCubesForRoles()
						.get(role);
				presRolesHypercubes1.put(role, hyp);
			}

		}
		// Every kept role first gets an empty map, so the get(role) calls below never return null
		// for these roles.
		for (String role : presRolesHypercubes1.keySet()) {
			HashMap<HyperCube, HashSet<String>> hyperToItems = new HashMap<HyperCube, HashSet<String>>();
			presRoleTohyperToitems.put(role, hyperToItems);
		}

		for (String role : presRolesHypercubes1.keySet()) {
			if (roleItems.containsKey(role)) {
				for (XSElementDecl elm : roleItems.get(role)) {
					// XsitemHyperCubeMap is keyed by element name and then by definition role;
					// only the entry for the current role is used. For example, item X whose set
					// in role R holds cubes H1 and H2 is added under both H1 and H2.
					if (defProcessor.XsitemHyperCubeMap.containsKey(elm.fName)) {
						HashMap<String, HyperCubeSet> rolehyper = defProcessor.XsitemHyperCubeMap
								.get(elm.fName);
						for (String defrole : rolehyper.keySet()) {
							if (role.equals(defrole)) {
								HyperCubeSet cubeSet = rolehyper.get(role);
								for (HasHyperCubeDetails hcDetails : cubeSet
										.getAllHyperCubes()) {
									HyperCube hc = hcDetails.getHyperCube();
									if (presRoleTohyperToitems.get(role)
											.containsKey(hc)) {
										presRoleTohyperToitems.get(role)
												.get(hc).add(elm.fName);
									} else {
										HashSet<String> newArr = new HashSet<String>();
										newArr.add(elm.fName);
										presRoleTohyperToitems.get(role).put(
												hc, newArr);
									}
								}
							}
						}

					}
				}
			}
		}

		// Unlike the loop above, this iterates every presentation role that has definition
		// hypercubes. Every item of such a role gets an entry, with an empty set when it has no
		// cubes, so containsKey is true for all of that role's items.
		for (String role : roleItems.keySet()) {
			if (defProcessor.getHyperCubesForRoles().containsKey(role)) {
				HashMap<String, HashSet<HyperCube>> itemHyper = new HashMap<String, HashSet<HyperCube>>();
				for (XSElementDecl itemDecl : roleItems.get(role)) {
					HashSet<HyperCube> newarr = new HashSet<HyperCube>();
					if (defProcessor.XsitemHyperCubeMap.containsKey(itemDecl.fName)) {
						HashMap<String, HyperCubeSet> rolehyper = defProcessor.XsitemHyperCubeMap
								.get(itemDecl.fName);
						for (String defrole : rolehyper.keySet()) {
							if (role.equals(defrole)) {
								HyperCubeSet cubeSet = rolehyper.get(role);
								for (HasHyperCubeDetails hcDetails : cubeSet
										.getAllHyperCubes()) {
									HyperCube hc = hcDetails.getHyperCube();
									newarr.add(hc);
								}
							}
						}
					}
					// An item listed twice in a role is keyed by name, so the later put replaces
					// the first with the same contents.
					itemHyper.put(itemDecl.fName, newarr);
				}
				presRoleToitemToHypercube.put(role, itemHyper);
			}
		}

	}

	/**
	 * Depth-first walk that adds a child's descendants before the child itself. The parent is
	 * never added here, so callers classify the start node themselves.
	 */
	public static void find(PresentationTreeNode parent,
			ArrayList<XSElementDecl> itemsForRole,
			ArrayList<XSElementDecl> tuplesForRole) {

		for (PresentationTreeNode child : parent.getChildren()) {
			XSElementDecl nodeDecl = model.getElemUIDDeclMap()
					.get(child.getUniqueID());

			find(child, itemsForRole, tuplesForRole);
			if (!nodeDecl.getAbstract()) {
				if (XSDElementTraverser.isInSubstitutionGroup(nodeDecl,
						tupleQName)) {
					tuplesForRole.add(nodeDecl);
				} else
					itemsForRole.add(nodeDecl);
			}

		}

	}

	/**
	 * Points the renderer and BusinessValidator at the current model and processors. The table
	 * refresh runs only if the renderer already has a value table model; otherwise only the wiring
	 * happens.
	 */
	public static void rerender() {
		renderer.setPresentationLinkSpecificProcessor(presentationProcessor);
		renderer.setLinkBaseModel(model);
		renderer.setDefinitionLinkProcessor(Starter.defProcessor);
		renderer.presRolesHypercubes = presRolesHypercubes;
		if (renderer.getValueTableModel() != null) {
			// Resets renderer state before signalling the structure change, so the table rebuilds
			// its columns from the reset model before layout and UI update.
			renderer.reset();
			renderer.getValueTableModel().fireTableStructureChanged();
			renderer.getValueTable().invalidate();
			renderer.getValueTable().doLayout();
			renderer.getValueTable().updateUI();
		}
		BusinessValidator.setLinkBaseModel(model);
		BusinessValidator
				.setPresentationLinkSpecificProcessor(presentationProcessor);
	}

	/**
	 * By the time main runs, class initialization has already parsed the taxonomy. The frame takes
	 * the load window's bounds and is shown before the load window is hidden, and the dialog
	 * confirms the load over the frame.
	 */
	public static void main(String[] args) {
		frame.setBounds(loadWindow.getBounds());
		frame.setVisible(true);
		loadWindow.setVisible(false);
		frame.setLocation(loadWindow.getLocation());
		JOptionPane.showMessageDialog(frame,
				"Taxonomy has been successfully loaded", "Message",
				JOptionPane.INFORMATION_MESSAGE);
	}

}
