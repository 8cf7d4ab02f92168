/*
 * Reads one XBRL instance into the maps that the report renderer reads. A first DOM parse finds
 * only the schemaRef hrefs; the taxonomy at those entry points is parsed and its arcs arranged;
 * then the core model loads the instance itself. Each child of the root becomes a context in
 * idContextMap, a tuple in tuples, or an item fact whose value may also fill a report-level field.
 * Each presentation root is then expanded into DisplayEntry trees that copy in the item facts, and
 * footnotes are read last. The order matters: facts must be read before addEntry copies them, and
 * the taxonomy must be parsed before elementDefs and the presentation trees are looked up.
 */
package com.tcs.xbrl.light;

import com.tcs.xbrl.LinkBaseModel;
import com.tcs.xbrl.ResourceModel;
import com.tcs.xbrl.UnitModel;
import com.tcs.xbrl.presentation.PresentationTreeNode;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads an instance document for the PDF report. The taxonomy of its
 * schemaRef is read first through the taxonomy parser's maps, then the core
 * loads the instance; from it come the contexts, units, facts, tuples,
 * footnotes and report-level items, and the display entries of every
 * presentation role.
 */
public class InstanceReader {

	public static final String PERIOD_START_LABEL_ROLE = "http://www.xbrl.org/2003/role/periodStartLabel";
	public static final String PERIOD_END_LABEL_ROLE = "http://www.xbrl.org/2003/role/periodEndLabel";

	/**
	 * Namespace of the explicitMember and typedMember elements that readContext collects from a
	 * context.
	 */
	private static final String XBRLDI = "http://xbrl.org/2006/xbrldi";
	/**
	 * The substitution group that isTuple looks for at any depth of a concept's substitution-group
	 * chain.
	 */
	private static final QName TUPLE = new QName(LinkBaseModel.XBRLI, "tuple");

	/**
	 * Both must be set before parseInstance, which calls parseTaxonomy and arrangeArcs on them and
	 * then reads elementDefs, the core model, the label processor and the presentation trees
	 * through taxonomyParser.
	 */
	public LinkProcessor linkProcessor;
	public TaxonomyParser taxonomyParser;

	/** the href of the schemaRef, as written */
	public String schemeURI = "";
	/**
	 * Set by readReportItem from the first fact of the matching concept; later facts of that
	 * concept do not replace it.
	 */
	public String companyName = "";
	public String natureOfReport = "";
	public String contentOfReport = "";
	/**
	 * Null until readReportItem finds the matching fact; the first value found is kept.
	 */
	public String typeOfCashFlow;
	public String typeOfIncomeStatement;
	public String typeOfBalanceSheet;
	/** yyyy-MM-dd */
	public String startDateOfReportingPeriod;
	public String endDateOfReportingPeriod;
	/**
	 * Every value of the sector concept, in document order, duplicates included.
	 */
	public List<String> selectSectorForClassifyManuFacturedProductOrService = new ArrayList<String>();

	/** namespace -> the instance's prefix for it */
	public HashMap<String, String> nameSpacePrefixMap = new HashMap<String, String>();
	public HashMap<String, ContextModel> idContextMap = new HashMap<String, ContextModel>();
	/**
	 * Replaced by the core model's unit map during parseInstance, so units are never read here.
	 */
	public HashMap<String, UnitModel> idUnitMap = new HashMap<String, UnitModel>();
	/** item type -> the largest decimals of its facts */
	public HashMap<QName, Integer> typeMaxDecimalMap = new HashMap<QName, Integer>();
	/** role -> concept -> its entries in the role's presentation tree */
	public HashMap<String, HashMap<QName, ArrayList<DisplayEntry>>> presentationEntries = new HashMap<String, HashMap<QName, ArrayList<DisplayEntry>>>();
	/** tuple concept -> role -> concept -> the entries of the tuple's sub-tree, the tuple's own included */
	public HashMap<QName, HashMap<String, HashMap<QName, ArrayList<DisplayEntry>>>> tupleSubPresentationEntries = new HashMap<QName, HashMap<String, HashMap<QName, ArrayList<DisplayEntry>>>>();
	/** context of a tuple's first item -> tuple concept -> the tuples, in document order */
	public HashMap<String, HashMap<QName, ArrayList<TupleFactDetails>>> tuples = new HashMap<String, HashMap<QName, ArrayList<TupleFactDetails>>>();
	/** footnote link role -> fact id -> language -> country ("" for none) -> footnote */
	public HashMap<String, HashMap<String, HashMap<String, HashMap<String, String>>>> organizedFootnoteArcs = new HashMap<String, HashMap<String, HashMap<String, HashMap<String, String>>>>();

	/** concept -> context id -> fact, of the items outside tuples */
	private HashMap<QName, HashMap<String, FactDetails>> facts = new HashMap<QName, HashMap<String, FactDetails>>();

	/** Reads the instance at inputURL, a file: URI or a file path. */
	public void parseInstance(String inputURL) throws Exception {
		// Accepts both forms, for example "file:/d/i.xml" through URI conversion and "/d/i.xml" as
		// a plain path.
		File file = inputURL.startsWith("file:") ? new File(new URI(inputURL)) : new File(inputURL);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed so that getNamespaceURI and getLocalName return values for
		// the schemaRef test below.
		factory.setNamespaceAware(true);
		// This parse only looks for schemaRef, so external entities and the external DTD are not
		// loaded.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		// Each href is resolved against the instance's own URI: an instance at file:/d/i.xml with
		// href "s.xsd" gives the entry point file:/d/s.xsd.
		ArrayList<String> entryPoints = new ArrayList<String>();
		for (Element child : children(factory.newDocumentBuilder().parse(file).getDocumentElement()))
			if (LinkBaseModel.LINKBASE.equals(child.getNamespaceURI()) && child.getLocalName().equals("schemaRef")) {
				String href = child.getAttributeNS(LinkBaseModel.XLINK, "href").trim();
				// schemeURI keeps only the first href, as written, while every href becomes an
				// entry point.
				if (schemeURI.length() == 0)
					schemeURI = href;
				entryPoints.add(file.toURI().resolve(href).toString());
			}
		taxonomyParser.parseTaxonomy(entryPoints);
		linkProcessor.arrangeArcs();
		LinkBaseModel model = taxonomyParser.model;
		// The core parses the instance again; its contexts and units are read by id from this
		// model below.
		model.startProcessingInstance(file.getPath());
		Element root = model.getInstanceDoc().getDocumentElement();

		NamedNodeMap attributes = root.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Attr attribute = (Attr) attributes.item(i);
			// Only prefixed declarations match, since a default xmlns declaration has no prefix;
			// the first prefix seen for a namespace wins, and these entries seed the prefixes that
			// prefixed writes.
			if ("xmlns".equals(attribute.getPrefix()) && !nameSpacePrefixMap.containsKey(attribute.getValue()))
				nameSpacePrefixMap.put(attribute.getValue(), attribute.getLocalName());
		}
		idUnitMap = model.getUnitModelMap();
		for (Element child : children(root)) {
			String namespace = child.getNamespaceURI();
			// A context is built from both the DOM element, for its dimension members, and the
			// core's context of the same id, for its period.
			if (LinkBaseModel.XBRLI.equals(namespace) && child.getLocalName().equals("context")) {
				readContext(child, model.getContextMap().get(child.getAttribute("id")));
				continue;
			}
			ElementDefModel def = taxonomyParser.elementDefs.get(new QName(namespace, child.getLocalName()));
			// Skips elements not defined in the taxonomy, and units, schemaRefs and footnote links
			// in the xbrli and link namespaces.
			if (def == null || LinkBaseModel.XBRLI.equals(namespace) || LinkBaseModel.LINKBASE.equals(namespace))
				continue;
			if (isTuple(def)) {
				String contextID = firstContext(child);
				// A tuple is filed under the context of its first item; a tuple with no item
				// context, or one the core does not know, is dropped.
				if (model.getContextMap().containsKey(contextID))
					addTuple(tuples, contextID, readTuple(child));
			} else {
				FactDetails fact = readItem(child, def);
				if (!facts.containsKey(def.qName))
					facts.put(def.qName, new HashMap<String, FactDetails>());
				// A later fact of the same concept and context replaces the earlier one.
				facts.get(def.qName).put(fact.contextID, fact);
				readReportItem(def.qName.getLocalPart(), fact.value);
			}
		}

		HashMap<String, HashMap<String, PresentationTreeNode>> trees = taxonomyParser.presentationProcessor.getPtRoleNodes();
		for (String role : trees.keySet()) {
			ArrayList<String> roots = new ArrayList<String>(trees.get(role).keySet());
			// Roots are sorted by their keys so that their orders, 1, 2, 3 and so on, do not
			// depend on HashMap iteration: keys b and a become a with order 1 and b with order 2.
			Collections.sort(roots);
			for (int i = 0; i < roots.size(); i++)
				addEntry(role, trees.get(role).get(roots.get(i)), null, i + 1, new ArrayList<HashMap<QName, ArrayList<DisplayEntry>>>());
		}
		// Footnotes are read last, from the map the presentation processor built while the core
		// read the instance.
		readFootnotes();
	}

	// the period from the core's reading of the context; the dimension members keyed by the instance's prefixes
	private void readContext(Element element, com.tcs.xbrl.dimension.ContextModel read) {
		ContextModel context = new ContextModel();
		context.id = read.getId();
		// An instant period is tested first, then forever; anything else is read as a start and
		// end date.
		if (read.getPeriod().getInstant() != null) {
			context.periodType = ContextModel.PeriodType.INSTANT;
			context.instant = read.getPeriod().getInstant();
		} else if (read.getPeriod().isForEver()) {
			context.periodType = ContextModel.PeriodType.FOREVER;
		} else {
			context.periodType = ContextModel.PeriodType.DURATION;
			context.startDate = read.getPeriod().getStartDate();
			context.endDate = read.getPeriod().getEndDate();
		}
		// The wildcard matches members at any depth, so segment and scenario members are merged
		// into one Scenario, which stays null for a context without members.
		NodeList members = element.getElementsByTagNameNS(XBRLDI, "*");
		for (int i = 0; i < members.getLength(); i++) {
			Element member = (Element) members.item(i);
			if (context.scenario == null)
				context.scenario = new Scenario();
			// The axis is stored as prefix:local with the instance's prefix for its namespace, so
			// keys match across contexts whatever prefix each context uses.
			String axis = prefixed(member, member.getAttribute("dimension"));
			if (member.getLocalName().equals("explicitMember")) {
				// The member's text is itself a QName, so it is re-prefixed the same way as the
				// axis.
				context.scenario.explicitDimension.put(axis, prefixed(member, member.getTextContent()));
			} else if (member.getLocalName().equals("typedMember")) {
				DomainMember value = new DomainMember();
				// Each child of typedMember sets domainName, so with several children the last
				// name wins, while the leaves of all of them go into one map.
				for (Element domain : children(member)) {
					value.domainName = domain.getLocalName();
					readLeaves(domain, value.domainMembers);
				}
				context.scenario.typedDimension.put(axis, value);
			}
		}
		idContextMap.put(context.id, context);
	}

	// a QName of the instance, with the prefix that nameSpacePrefixMap gives its namespace
	private String prefixed(Element scope, String name) {
		// The prefix is resolved in the scope of the element: with "b:Axis", b bound to namespace
		// N and N mapped to "a", the result is "a:Axis". An unprefixed name uses the default
		// namespace and, when that is new, the prefix "", giving ":Axis".
		name = name.trim();
		int colon = name.indexOf(':');
		String namespace = scope.lookupNamespaceURI(colon < 0 ? null : name.substring(0, colon));
		if (!nameSpacePrefixMap.containsKey(namespace))
			nameSpacePrefixMap.put(namespace, colon < 0 ? "" : name.substring(0, colon));
		return nameSpacePrefixMap.get(namespace) + ":" + name.substring(colon + 1);
	}

	/**
	 * Stores each leaf element, one without element children, as local name to trimmed text;
	 * leaves of the same local name overwrite each other, the last in document order winning.
	 */
	private static void readLeaves(Element element, HashMap<String, String> leaves) {
		ArrayList<Element> children = children(element);
		if (children.isEmpty())
			leaves.put(element.getLocalName(), element.getTextContent().trim());
		for (Element child : children)
			readLeaves(child, leaves);
	}

	private boolean isTuple(ElementDefModel def) {
		// Follows substitutionGroup through elementDefs: A in group B and B in xbrli:tuple makes A
		// a tuple. The chain ends false at a group outside the taxonomy or at a concept with no
		// group.
		for (; def != null && def.substitutionGroup != null; def = taxonomyParser.elementDefs.get(def.substitutionGroup))
			if (TUPLE.equals(def.substitutionGroup))
				return true;
		return false;
	}

	private FactDetails readItem(Element element, ElementDefModel def) {
		FactDetails fact = new FactDetails();
		fact.value = element.getTextContent().trim();
		// id and unitID are null when absent; contextID is the empty string when contextRef is
		// absent, as DOM getAttribute returns.
		fact.id = element.hasAttribute("id") ? element.getAttribute("id") : null;
		fact.unitID = element.hasAttribute("unitRef") ? element.getAttribute("unitRef") : null;
		fact.contextID = element.getAttribute("contextRef");
		String decimals = element.getAttribute("decimals").trim();
		// Tracks the largest decimals per item type, skipping absent and INF: facts of one type
		// with decimals -3 then 2 leave 2. A value that is not an integer makes parseInt throw,
		// which stops the reading.
		if (def.type != null && decimals.length() > 0 && !decimals.equals("INF")) {
			Integer max = typeMaxDecimalMap.get(def.type);
			if (max == null || max.intValue() < Integer.parseInt(decimals))
				typeMaxDecimalMap.put(def.type, Integer.valueOf(decimals));
		}
		return fact;
	}

	private TupleFactDetails readTuple(Element element) {
		TupleFactDetails tuple = new TupleFactDetails();
		tuple.id = element.hasAttribute("id") ? element.getAttribute("id") : null;
		tuple.qName = new QName(element.getNamespaceURI(), element.getLocalName());
		// Children not defined in the taxonomy are skipped. Items go into memberFacts by concept,
		// so a repeated concept keeps its last fact; nested tuples need only some item context,
		// which is not checked against the core.
		for (Element child : children(element)) {
			ElementDefModel def = taxonomyParser.elementDefs.get(new QName(child.getNamespaceURI(), child.getLocalName()));
			if (def == null)
				continue;
			if (isTuple(def)) {
				String contextID = firstContext(child);
				if (contextID != null)
					addTuple(tuple.subTuples, contextID, readTuple(child));
			} else {
				tuple.memberFacts.put(def.qName, readItem(child, def));
			}
		}
		return tuple;
	}

	private void addTuple(HashMap<String, HashMap<QName, ArrayList<TupleFactDetails>>> byContext, String contextID,
			TupleFactDetails tuple) {
		// Both map levels are created on first use; each list keeps its tuples in document order.
		if (!byContext.containsKey(contextID))
			byContext.put(contextID, new HashMap<QName, ArrayList<TupleFactDetails>>());
		if (!byContext.get(contextID).containsKey(tuple.qName))
			byContext.get(contextID).put(tuple.qName, new ArrayList<TupleFactDetails>());
		byContext.get(contextID).get(tuple.qName).add(tuple);
		// the renderer looks up every tuple here, whether or not a role presents it
		if (!tupleSubPresentationEntries.containsKey(tuple.qName))
			tupleSubPresentationEntries.put(tuple.qName, new HashMap<String, HashMap<QName, ArrayList<DisplayEntry>>>());
	}

	// the context of the first item in the tuple, in document order
	private static String firstContext(Element tuple) {
		for (Element child : children(tuple)) {
			// Depth-first: a child without contextRef is searched inside before the next sibling
			// is tried.
			String contextID = child.hasAttribute("contextRef") ? child.getAttribute("contextRef") : firstContext(child);
			if (contextID != null)
				return contextID;
		}
		return null;
	}

	/**
	 * Every single-valued field keeps its first value: companyName and the other empty-string
	 * fields are tested by length, the rest by null. The sector list takes every value.
	 */
	private void readReportItem(String localName, String value) {
		if (localName.equals("SelectSectorForClassifyManufacturedProductOrService"))
			selectSectorForClassifyManuFacturedProductOrService.add(value);
		else if (localName.equals("NameOfCompany") && companyName.length() == 0)
			companyName = value;
		else if (localName.equals("NatureOfReportStandaloneConsolidated") && natureOfReport.length() == 0)
			natureOfReport = value;
		else if (localName.equals("ContentOfReport") && contentOfReport.length() == 0)
			contentOfReport = value;
		else if (localName.equals("TypeOfCashFlowStatement") && typeOfCashFlow == null)
			typeOfCashFlow = value;
		else if (localName.equals("TypeOfIncomeStatement") && typeOfIncomeStatement == null)
			typeOfIncomeStatement = value;
		else if (localName.equals("TypeOfBalanceSheet") && typeOfBalanceSheet == null)
			typeOfBalanceSheet = value;
		else if (localName.equals("DateOfStartOfReportingPeriod") && startDateOfReportingPeriod == null)
			startDateOfReportingPeriod = value;
		else if (localName.equals("DateOfEndOfReportingPeriod") && endDateOfReportingPeriod == null)
			endDateOfReportingPeriod = value;
	}

	// one entry per node; a tuple's entries go also into the sub-tree maps of the tuple and of the tuples around it
	private void addEntry(String role, PresentationTreeNode node, DisplayEntry parent, double order,
			ArrayList<HashMap<QName, ArrayList<DisplayEntry>>> tupleTrees) {
		DisplayEntry entry = new DisplayEntry();
		// The node's unique id is parsed by QName.valueOf, which reads the "{namespace}local"
		// form.
		entry.qName = QName.valueOf(node.getUniqueID());
		ElementDefModel def = taxonomyParser.elementDefs.get(entry.qName);
		entry.type = def == null ? null : def.type;
		entry.parent = parent;
		entry.depth = parent == null ? 0 : parent.depth + 1;
		entry.order = order;
		entry.labelRole = node.getPreferredLabelRole();
		entry.label = taxonomyParser.labelProcessor.getLabel(node.getUniqueID(), "en", entry.labelRole);
		if (entry.label == null)
			entry.label = entry.qName.getLocalPart();
		entry.isTuple = isTuple(def);
		entry.tupleChild = !tupleTrees.isEmpty();
		// Item facts are copied only into entries that are neither tuples nor inside a tuple.
		if (!entry.isTuple && !entry.tupleChild && facts.containsKey(entry.qName))
			entry.facts.putAll(facts.get(entry.qName));
		if (!presentationEntries.containsKey(role))
			presentationEntries.put(role, new HashMap<QName, ArrayList<DisplayEntry>>());
		addEntry(presentationEntries.get(role), entry);
		if (entry.isTuple) {
			// The list is copied before the tuple's map is added, so the tuple's siblings and
			// later branches do not receive entries that belong to its sub-tree.
			tupleTrees = new ArrayList<HashMap<QName, ArrayList<DisplayEntry>>>(tupleTrees);
			if (!tupleSubPresentationEntries.containsKey(entry.qName))
				tupleSubPresentationEntries.put(entry.qName, new HashMap<String, HashMap<QName, ArrayList<DisplayEntry>>>());
			if (!tupleSubPresentationEntries.get(entry.qName).containsKey(role))
				tupleSubPresentationEntries.get(entry.qName).put(role, new HashMap<QName, ArrayList<DisplayEntry>>());
			tupleTrees.add(tupleSubPresentationEntries.get(entry.qName).get(role));
		}
		// Includes the tuple's own map, so a tuple appears in its own sub-tree. An item under
		// tuple T nested in tuple U goes into the role map and into both U's and T's maps.
		for (HashMap<QName, ArrayList<DisplayEntry>> tree : tupleTrees)
			addEntry(tree, entry);
		for (PresentationTreeNode child : node.getChildren())
			addEntry(role, child, entry, child.getOrder(), tupleTrees);
	}

	private static void addEntry(HashMap<QName, ArrayList<DisplayEntry>> entries, DisplayEntry entry) {
		if (!entries.containsKey(entry.qName))
			entries.put(entry.qName, new ArrayList<DisplayEntry>());
		entries.get(entry.qName).add(entry);
	}

	// the footnotes that the core read, by fact id, language and country
	private void readFootnotes() {
		// fact id to language to country to footnote text; facts without an id cannot be keyed and
		// are skipped.
		HashMap<String, HashMap<String, HashMap<String, String>>> byFact = new HashMap<String, HashMap<String, HashMap<String, String>>>();
		HashMap<Element, HashMap<String, ArrayList<ResourceModel>>> notes = taxonomyParser.presentationProcessor.getInstanceElementFootnoteMapForValidation();
		for (Element fact : notes.keySet()) {
			if (!fact.hasAttribute("id"))
				continue;
			HashMap<String, HashMap<String, String>> byLanguage = new HashMap<String, HashMap<String, String>>();
			for (String lang : notes.get(fact).keySet()) {
				int dash = lang.indexOf('-');
				// The language tag is split at its first dash: "en-us" gives language "en" and
				// country "US", and "en" gives country "". Tags that differ only in case share one
				// slot, where the last one read wins.
				String language = (dash < 0 ? lang : lang.substring(0, dash)).toLowerCase();
				StringBuilder text = new StringBuilder();
				for (ResourceModel note : notes.get(fact).get(lang))
					text.append(text.length() == 0 ? "" : " ").append(note.getResourceElement().getTextContent().trim());
				if (!byLanguage.containsKey(language))
					byLanguage.put(language, new HashMap<String, String>());
				byLanguage.get(language).put(dash < 0 ? "" : lang.substring(dash + 1).toUpperCase(), text.toString());
			}
			byFact.put(fact.getAttribute("id"), byLanguage);
		}
		// Every footnote is filed under the standard link role, whatever role its link had.
		organizedFootnoteArcs.put(LinkProcessor.STANDARD_LINK_ROLE, byFact);
	}

	/**
	 * The direct element children in document order; text, comment and other nodes are skipped.
	 */
	private static ArrayList<Element> children(Element parent) {
		ArrayList<Element> children = new ArrayList<Element>();
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
			if (child.getNodeType() == Node.ELEMENT_NODE)
				children.add((Element) child);
		return children;
	}
}
