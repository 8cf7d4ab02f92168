/*
 * Reads an XBRL taxonomy and then instance documents against it, keeping what it learns in maps
 * keyed by "{namespace}localName". parseTaxonomyEntryPoint follows schema imports, includes,
 * linkbase references and locator hrefs recursively, collecting schema elements, role types and
 * extended links, then builds element declarations with the Xerces schema loader. Each extended
 * link then goes to the link processors registered for the arcs it holds, and the processors are
 * initialised. startProcessingInstance needs a taxonomy already read: it parses and validates the
 * instance, indexes contexts, units and facts, and then starts the processors. clearInstanceMaps
 * drops the instance state between documents while keeping the taxonomy.
 */
package com.tcs.xbrl;

import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.formulae.Formulae;
import com.tcs.xbrl.org.apache.xerces.impl.xs.XSElementDecl;
import com.tcs.xbrl.org.apache.xerces.impl.xs.XSParticleDecl;
import com.tcs.xbrl.org.apache.xerces.impl.xs.traversers.XSDElementTraverser;
import com.tcs.xbrl.org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import com.tcs.xbrl.org.apache.xerces.jaxp.validation.ValidatorImpl;
import com.tcs.xbrl.xml.ResourceLocator;
import com.tcs.xbrl.xml.SchemaErrorHandler;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.apache.xerces.impl.xs.SchemaSymbols;
import org.apache.xerces.impl.xs.XMLSchemaLoader;
import org.apache.xerces.impl.xs.util.StringListImpl;
import org.apache.xerces.xs.XSComplexTypeDefinition;
import org.apache.xerces.xs.XSConstants;
import org.apache.xerces.xs.XSElementDeclaration;
import org.apache.xerces.xs.XSModel;
import org.apache.xerces.xs.XSModelGroup;
import org.apache.xerces.xs.XSNamedMap;
import org.apache.xerces.xs.XSObjectList;
import org.apache.xerces.xs.XSParticle;
import org.apache.xerces.xs.XSTypeDefinition;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The XBRL processor: it reads a taxonomy (its discoverable taxonomy set) and
 * hands the arcs of its extended links to the registered link processors, then
 * reads instance documents, validates them against the taxonomy's schemas and
 * indexes their contexts, units and facts.
 *
 * Elements are named by their unique ID, "{namespace}localName".
 */
public class LinkBaseModel {

	/**
	 * XLink attributes, linkbase elements and xbrli instance elements are recognised by these
	 * namespaces.
	 */
	public static final String XLINK = "http://www.w3.org/1999/xlink";
	public static final String LINKBASE = "http://www.xbrl.org/2003/linkbase";
	public static final String XBRLI = "http://www.xbrl.org/2003/instance";
	private static final String XSD = "http://www.w3.org/2001/XMLSchema";

	/** How errors are reported: collected in getErrors(), or thrown at once. */
	public enum ErrorReportType {
		/**
		 * ERROR_LOG is the default; with EXCEPTION the first reported error is thrown by
		 * reportError and is not kept.
		 */
		ERROR_LOG, EXCEPTION
	}

	/** The kind of document a taxonomy entry point is. */
	public enum EntryDocType {
		/**
		 * An XSD entry point is itself a schema entry point; for a LINKBASE entry point, every
		 * schema it reaches becomes one.
		 */
		XSD, LINKBASE
	}

	/** A fact with its unit. */
	public static class UnitElement {
		/**
		 * The unit is null when the fact has no unitRef or the unitRef names no unit of the
		 * instance.
		 */
		private UnitModel unit;
		private Element element;

		public UnitElement(UnitModel unit, Element element) {
			this.unit = unit;
			this.element = element;
		}

		public UnitModel getUnit() {
			return unit;
		}

		public Element getElement() {
			return element;
		}
	}

	public static ArrayList<Formulae> formulaList = new ArrayList<Formulae>();

	/**
	 * Used to locate documents, resolve entities while parsing, resolve schemas for the loader and
	 * the schema factory, and resolve resources during validation.
	 */
	private ResourceLocator resourceLocator = new ResourceLocator();
	private ErrorReportType errorReportType = ErrorReportType.ERROR_LOG;
	private TaxonomyProgressReader taxonomyProgressReader;
	/**
	 * Keyed by the type's "{namespace}name", the same form getValueForElement builds when it walks
	 * a type's base types.
	 */
	private HashMap<String, NumericTypeHandler> typeHandlers = new HashMap<String, NumericTypeHandler>();
	/**
	 * Keyed by the arc's "{namespace}localName"; one processor may sit under several arc names,
	 * and the insertion order is the order in which processors are later called.
	 */
	private LinkedHashMap<String, LinkSpecificProcessor> linkElementProcessors = new LinkedHashMap<String, LinkSpecificProcessor>();

	// the taxonomy
	private ArrayList<String> entryPoints = new ArrayList<String>();
	/**
	 * Filled by buildDeclarations; the first declaration found for a UID is kept.
	 */
	private HashMap<String, XSElementDecl> elemUIDDeclMap = new HashMap<String, XSElementDecl>();
	/**
	 * The xs:element node per UID; a later schema declaring the same UID replaces the earlier
	 * node.
	 */
	private HashMap<String, Element> xsdElementMap = new HashMap<String, Element>();
	/**
	 * Maps "documentLocation#id" of an xs:element to its UID, so that locators can be resolved.
	 */
	private HashMap<String, String> hrefUIDMap = new HashMap<String, String>();
	/**
	 * Cache of located documents, keyed by baseURI, a space and the systemId.
	 */
	private HashMap<String, String> locationMap = new HashMap<String, String>();
	private HashMap<String, RoleTypeModel> roleURITypesMap = new HashMap<String, RoleTypeModel>();
	/**
	 * Held only until parseTaxonomyEntryPoint has handed them to the processors.
	 */
	private ArrayList<Element> extendedLinks = new ArrayList<Element>();
	/**
	 * Compiled lazily by getSchema and reset after each taxonomy is read, so that it covers all
	 * entry points.
	 */
	private Schema schema;
	/**
	 * Cache for getTupleMembers; buildDeclarations sets it back to null.
	 */
	private Set<QName> tupleMembers;

	// the instance document
	private ArrayList<Object> errors = new ArrayList<Object>();
	private Document instanceDoc;
	private HashMap<String, ContextModel> contextMap = new HashMap<String, ContextModel>();
	private HashMap<String, UnitModel> unitModelMap = new HashMap<String, UnitModel>();
	/**
	 * Per element UID, its facts grouped by context reference, context and unit.
	 */
	private HashMap<String, HashMap<UnitContextPair, ArrayList<Element>>> elementsForUID = new HashMap<String, HashMap<UnitContextPair, ArrayList<Element>>>();
	/**
	 * Per element UID, its facts under each context; a tuple is listed under the contexts of the
	 * facts inside it.
	 */
	private HashMap<String, HashMap<ContextModel, ArrayList<UnitElement>>> contextWiseElementsForUID = new HashMap<String, HashMap<ContextModel, ArrayList<UnitElement>>>();
	/**
	 * Validator of the current instance; indexFacts records the declaration of each fact in its
	 * element map.
	 */
	private ValidatorImpl valImpl;

	public void setResourceResolver(ResourceLocator resourceLocator) {
		this.resourceLocator = resourceLocator;
	}

	public void setErrorReportType(ErrorReportType errorReportType) {
		this.errorReportType = errorReportType;
	}

	public void setTaxonomyProgressReader(TaxonomyProgressReader taxonomyProgressReader) {
		this.taxonomyProgressReader = taxonomyProgressReader;
	}

	/** Registers the handler that gives the numeric value of facts of this schema type or of types derived from it. */
	public void setTypeHandler(String typeNamespace, String typeLocalName, NumericTypeHandler handler) {
		// A later registration for the same type replaces the earlier one.
		typeHandlers.put("{" + typeNamespace + "}" + typeLocalName, handler);
	}

	/** Registers the processor of the extended links that hold arcs of this name. */
	public void addLinkElementProcessor(String arcNamespace, String arcLocalName, LinkSpecificProcessor processor) {
		// The processor gets its back-reference to this model on registration; registering again
		// under the same arc name replaces the processor.
		processor.setLinkBaseModel(this);
		linkElementProcessors.put("{" + arcNamespace + "}" + arcLocalName, processor);
	}

	/**
	 * Reads the taxonomy whose entry point is given, with every schema and
	 * linkbase it reaches, and has the link processors take its links.
	 */
	public void parseTaxonomyEntryPoint(URL entryPoint, Set<String> schemasSeen, Set<String> linkbasesSeen,
			EntryDocType type) throws ValidationException, IOException {
		// Progress runs 5, then 40 after discovery, 60 after declarations, up to 90 over the
		// links, and 100 at the end.
		progress(5);
		if (type == EntryDocType.XSD)
			entryPoints.add(discoverSchema(entryPoint.toString(), null, null, schemasSeen, linkbasesSeen));
		else {
			// A linkbase has no location of its own among the schemas, so entry points come from
			// schemasSeen.
			discoverLinkbase(entryPoint.toString(), null, schemasSeen, linkbasesSeen);
			// a linkbase has no schema of its own: the schemas it reaches are the entry points
			for (String location : schemasSeen)
				if (!entryPoints.contains(location))
					entryPoints.add(location);
		}
		progress(40);
		// Declarations are built before any link is handed out, so elemUIDDeclMap is complete
		// while processors take links.
		buildDeclarations();
		progress(60);
		// Each distinct processor appears once here, in registration order, even if it is
		// registered under several arc names.
		HashSet<LinkSpecificProcessor> processors = new LinkedHashSet<LinkSpecificProcessor>(linkElementProcessors.values());
		for (int i = 0; i < extendedLinks.size(); i++) {
			Element link = extendedLinks.get(i);
			// A set, so a link holding many arcs of one name reaches its processor only once.
			HashSet<LinkSpecificProcessor> takers = new LinkedHashSet<LinkSpecificProcessor>();
			for (Node child = link.getFirstChild(); child != null; child = child.getNextSibling()) {
				LinkSpecificProcessor processor = linkElementProcessors.get("{" + child.getNamespaceURI() + "}" + child.getLocalName());
				// A processor with no containing link element takes arcs of its name in any
				// extended link; otherwise only in links of that element name.
				if (processor != null && (processor.getContainingLinkElement() == null
						|| processor.getContainingLinkElement().equals(new QName(link.getNamespaceURI(), link.getLocalName()))))
					takers.add(processor);
			}
			for (LinkSpecificProcessor processor : takers)
				processor.processExtendedLink(link);
			// The multiplication comes before the integer division: with 4 links, the first gives
			// 60 + 30 / 4 = 67 and the last gives 90.
			progress(60 + 30 * (i + 1) / extendedLinks.size());
		}
		// Without clearing, a later call would hand the links of the earlier taxonomy to the
		// processors again.
		extendedLinks.clear();
		// All processors finish initTaxonomySet before any afterInitTaxonomySet runs.
		for (LinkSpecificProcessor processor : processors)
			processor.initTaxonomySet();
		for (LinkSpecificProcessor processor : processors)
			processor.afterInitTaxonomySet();
		// The compiled schema is dropped and rebuilt at once, so it includes the entry points
		// added by this call; an unreadable schema set fails here with a ValidationException.
		schema = null;
		getSchema();
		progress(100);
	}

	private void progress(int percent) {
		if (taxonomyProgressReader != null)
			taxonomyProgressReader.updateProgress(percent);
	}

	// The real location of a document named relative to another, through the resource locator.
	private String locate(String systemId, String baseURI, String namespace) {
		// With no base the key begins with "null", e.g. "null entry.xsd", which still keeps it
		// apart from relative names.
		String key = baseURI + " " + systemId;
		String location = locationMap.get(key);
		if (location == null) {
			// The namespace is passed only as a hint; the document's location is the systemId of
			// the resolved input.
			location = resourceLocator.resolveResource(XSD, namespace, null, systemId, baseURI).getSystemId();
			locationMap.put(key, location);
		}
		return location;
	}

	private String discoverSchema(String systemId, String baseURI, String namespace, Set<String> schemasSeen,
			Set<String> linkbasesSeen) throws ValidationException, IOException {
		String location = locate(systemId, baseURI, namespace);
		// A location seen before is not read again, which ends cycles of imports; its location is
		// still returned.
		if (!schemasSeen.add(location))
			return location;
		Element root = parse(location).getDocumentElement();
		// getAttribute gives "" when there is no targetNamespace, so UIDs there read "{}name".
		String targetNamespace = root.getAttribute("targetNamespace");
		for (Element child : children(root)) {
			if (!XSD.equals(child.getNamespaceURI()))
				continue;
			String name = child.getLocalName();
			if ((name.equals("import") || name.equals("include")) && child.hasAttribute("schemaLocation")) {
				// An include or an import without a namespace attribute is resolved with the
				// including schema's target namespace.
				discoverSchema(child.getAttribute("schemaLocation"), location,
						child.hasAttribute("namespace") ? child.getAttribute("namespace") : targetNamespace, schemasSeen, linkbasesSeen);
			} else if (name.equals("element") && child.hasAttribute("name")) {
				String uid = "{" + targetNamespace + "}" + child.getAttribute("name");
				xsdElementMap.put(uid, child);
				// Only elements with an id can be reached by a locator, so only they enter
				// hrefUIDMap.
				if (child.hasAttribute("id"))
					hrefUIDMap.put(location + "#" + child.getAttribute("id"), uid);
			} else if (name.equals("annotation")) {
				// Linkbases appear in annotation/appinfo: a linkbaseRef is followed, an embedded
				// linkbase is collected in place, and a roleType is recorded with its definition
				// text, or null if it has none.
				for (Element appinfo : children(child))
					for (Element info : children(appinfo)) {
						if (!LINKBASE.equals(info.getNamespaceURI()))
							continue;
						if (info.getLocalName().equals("linkbaseRef"))
							discoverLinkbase(info.getAttributeNS(XLINK, "href"), location, schemasSeen, linkbasesSeen);
						else if (info.getLocalName().equals("linkbase"))
							collectLinks(info, schemasSeen, linkbasesSeen);
						else if (info.getLocalName().equals("roleType"))
							roleURITypesMap.put(info.getAttribute("roleURI"), new RoleTypeModel(info.getAttribute("roleURI"),
									text(info, "definition")));
					}
			}
		}
		return location;
	}

	private void discoverLinkbase(String href, String baseURI, Set<String> schemasSeen, Set<String> linkbasesSeen)
			throws ValidationException, IOException {
		String location = locate(href, baseURI, null);
		// linkbasesSeen keeps every linkbase from being read twice, even when several schemas
		// refer to it.
		if (linkbasesSeen.add(location))
			collectLinks(parse(location).getDocumentElement(), schemasSeen, linkbasesSeen);
	}

	// Keeps the extended links of a linkbase and reads the schemas their locators and role references name.
	private void collectLinks(Element linkbase, Set<String> schemasSeen, Set<String> linkbasesSeen)
			throws ValidationException, IOException {
		// For a linkbase embedded in a schema, this is the schema's URI, against which its
		// locators are resolved.
		String location = linkbase.getOwnerDocument().getDocumentURI();
		for (Element child : children(linkbase)) {
			// The whole extended link is kept for the processors; its locators lead to further
			// schemas.
			if ("extended".equals(child.getAttributeNS(XLINK, "type"))) {
				extendedLinks.add(child);
				for (Element locator : children(child))
					if ("locator".equals(locator.getAttributeNS(XLINK, "type")))
						discoverReferencedSchema(locator.getAttributeNS(XLINK, "href"), location, schemasSeen, linkbasesSeen);
			} else if ("simple".equals(child.getAttributeNS(XLINK, "type")) && child.hasAttributeNS(XLINK, "href")) {
				discoverReferencedSchema(child.getAttributeNS(XLINK, "href"), location, schemasSeen, linkbasesSeen);
			}
		}
	}

	private void discoverReferencedSchema(String href, String baseURI, Set<String> schemasSeen, Set<String> linkbasesSeen)
			throws ValidationException, IOException {
		int hash = href.indexOf('#');
		String document = hash < 0 ? href : href.substring(0, hash);
		// Only .xsd documents are followed; a bare "#fragment" has an empty document part and
		// points back into the current file.
		if (document.length() > 0 && document.endsWith(".xsd"))
			discoverSchema(document, baseURI, null, schemasSeen, linkbasesSeen);
	}

	/** The unique ID of the element that a locator's href (read relative to baseURI) points to, or null. */
	public String getUIDForHref(String href, String baseURI) {
		// With no '#', hash is -1, so the key becomes location, '#', and then the whole href.
		int hash = href.indexOf('#');
		String document = hash < 0 ? href : href.substring(0, hash);
		// An href such as "#item" names the base document itself, e.g. base L gives the key
		// "L#item".
		String location = document.length() == 0 ? baseURI : locate(document, baseURI, null);
		return hrefUIDMap.get(location + "#" + href.substring(hash + 1));
	}

	// The declarations of all global elements of the taxonomy's schemas, as the project's XSElementDecl.
	private void buildDeclarations() {
		XMLSchemaLoader loader = new XMLSchemaLoader();
		// Lets the loader find imported schemas through the same locator as discovery.
		loader.getConfig().setParameter("resource-resolver", resourceLocator);
		XSModel xsModel = loader.loadURIList(new StringListImpl(entryPoints.toArray(new String[0]), entryPoints.size()));
		// With no model, the declarations stay as they were.
		if (xsModel == null)
			return;
		XSNamedMap declarations = xsModel.getComponents(XSConstants.ELEMENT_DECLARATION);
		HashMap<XSElementDecl, XSElementDeclaration> sources = new HashMap<XSElementDecl, XSElementDeclaration>();
		for (int i = 0; i < declarations.getLength(); i++) {
			XSElementDeclaration source = (XSElementDeclaration) declarations.item(i);
			String uid = uid(source);
			// Declarations already built are kept, so a second taxonomy call only adds new UIDs,
			// and only those new ones are in sources.
			if (elemUIDDeclMap.containsKey(uid))
				continue;
			XSElementDecl decl = new XSElementDecl();
			decl.fName = source.getName();
			decl.fTargetNamespace = source.getNamespace();
			decl.fType = source.getTypeDefinition();
			decl.fBlock = source.getDisallowedSubstitutions();
			decl.fFinal = source.getSubstitutionGroupExclusions();
			decl.setIsGlobal();
			if (source.getAbstract())
				decl.setIsAbstract();
			if (source.getNillable())
				decl.setIsNillable();
			Element schemaElement = xsdElementMap.get(uid);
			if (schemaElement != null) {
				String balance = schemaElement.getAttributeNS(XBRLI, "balance");
				// The attribute is upper-cased to an enum constant, e.g. "debit" becomes DEBIT; a
				// value with no constant makes valueOf throw IllegalArgumentException.
				if (balance.length() > 0)
					decl.balance = XSElementDecl.Balance.valueOf(balance.toUpperCase());
				String periodType = schemaElement.getAttributeNS(XBRLI, "periodType");
				if (periodType.length() > 0)
					decl.periodType = periodType;
			}
			elemUIDDeclMap.put(uid, decl);
			sources.put(decl, source);
		}
		// A second pass, because a substitution group head may come after its members in the map;
		// a head that is not in elemUIDDeclMap leaves fSubGroup null.
		for (Map.Entry<XSElementDecl, XSElementDeclaration> entry : sources.entrySet()) {
			XSElementDeclaration head = entry.getValue().getSubstitutionGroupAffiliation();
			if (head != null)
				entry.getKey().fSubGroup = elemUIDDeclMap.get(uid(head));
		}
		// The element set has changed, so the tuple member cache is rebuilt on next use.
		tupleMembers = null;
	}

	private static String uid(XSElementDeclaration declaration) {
		// A null namespace gives "{}name", the same form as elements of a schema without
		// targetNamespace in discoverSchema.
		return "{" + (declaration.getNamespace() == null ? "" : declaration.getNamespace()) + "}" + declaration.getName();
	}

	private Schema getSchema() throws ValidationException {
		// Compiled once from all entry points together; null when no taxonomy has been read.
		if (schema == null && !entryPoints.isEmpty()) {
			SchemaFactory factory = new org.apache.xerces.jaxp.validation.XMLSchemaFactory();
			factory.setResourceResolver(resourceLocator);
			Source[] sources = new Source[entryPoints.size()];
			for (int i = 0; i < sources.length; i++)
				sources[i] = new StreamSource(entryPoints.get(i));
			try {
				schema = factory.newSchema(sources);
			} catch (SAXException e) {
				throw new ValidationException("The taxonomy's schemas could not be read: " + e.getMessage(), e);
			}
		}
		return schema;
	}

	private Document parse(String location) throws ValidationException, IOException {
		try {
			return newDocumentBuilder().parse(location);
		} catch (SAXException e) {
			// The location is put in front of the parser's message, so the error names the failing
			// document.
			throw new ValidationException(location + ": " + e.getMessage(), e);
		}
	}

	private DocumentBuilder newDocumentBuilder() throws ValidationException {
		DocumentBuilderFactory factory = new DocumentBuilderFactoryImpl();
		factory.setNamespaceAware(true);
		try {
			// no external entities; secure processing limits the expansion of the internal ones
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// Any entity still loaded goes through the resource locator.
			builder.setEntityResolver(resourceLocator);
			return builder;
		} catch (ParserConfigurationException e) {
			throw new ValidationException(e);
		}
	}

	/**
	 * Element children only, in document order; text, comments and processing instructions are
	 * skipped.
	 */
	private static ArrayList<Element> children(Element parent) {
		ArrayList<Element> children = new ArrayList<Element>();
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
			if (child.getNodeType() == Node.ELEMENT_NODE)
				children.add((Element) child);
		return children;
	}

	/**
	 * The text of the first child with that local name, or null when there is none.
	 */
	private static String text(Element parent, String localName) {
		for (Element child : children(parent))
			if (child.getLocalName().equals(localName))
				return child.getTextContent();
		return null;
	}

	public HashMap<String, XSElementDecl> getElemUIDDeclMap() {
		return elemUIDDeclMap;
	}

	/** The xs:element of the schema that declares the element. */
	public Element getXSDElementForUniqueID(String uid) {
		return xsdElementMap.get(uid);
	}

	public HashMap<String, RoleTypeModel> getRoleURITypesMap() {
		return roleURITypesMap;
	}

	/** The structure of a tuple, or null if the element is no tuple. */
	public TupleModel getTupleDetails(XSElementDecl decl) {
		// An element is a tuple when it is in the substitution group of xbrli:tuple.
		if (!XSDElementTraverser.isInSubstitutionGroup(decl, new QName(XBRLI, "tuple")))
			return null;
		TupleModel tuple = new TupleModel(new QName(decl.fTargetNamespace, decl.fName));
		// A tuple of simple type, or with no particle, gives a tuple model with no members.
		if (decl.fType instanceof XSComplexTypeDefinition)
			addParticles(((XSComplexTypeDefinition) decl.fType).getParticle(), tuple);
		return tuple;
	}

	private void addParticles(XSParticle particle, TupleModel tuple) {
		if (particle == null)
			return;
		// Nested model groups are flattened recursively; terms that are neither groups nor
		// elements, such as wildcards, add nothing.
		if (particle.getTerm() instanceof XSModelGroup) {
			XSObjectList particles = ((XSModelGroup) particle.getTerm()).getParticles();
			for (int i = 0; i < particles.getLength(); i++)
				addParticles((XSParticle) particles.item(i), tuple);
		} else if (particle.getTerm() instanceof XSElementDeclaration) {
			XSElementDecl member = elemUIDDeclMap.get(uid((XSElementDeclaration) particle.getTerm()));
			// A member with no built declaration is left out of the tuple.
			if (member == null)
				return;
			XSParticleDecl particleDecl = new XSParticleDecl();
			particleDecl.fType = XSParticleDecl.PARTICLE_ELEMENT;
			particleDecl.fValue = member;
			particleDecl.fMinOccurs = particle.getMinOccurs();
			// An unbounded maxOccurs is stored as the schema symbol for unbounded, not as a
			// number.
			particleDecl.fMaxOccurs = particle.getMaxOccursUnbounded() ? SchemaSymbols.OCCURRENCE_UNBOUNDED : particle.getMaxOccurs();
			// Nested tuples and plain items are kept in separate lists.
			if (XSDElementTraverser.isInSubstitutionGroup(member, new QName(XBRLI, "tuple")))
				tuple.getTuples().add(particleDecl);
			else
				tuple.getItems().add(particleDecl);
		}
	}

	/** The elements that the tuples of the taxonomy may hold. */
	public Set<QName> getTupleMembers() {
		// Built on first use from every tuple's items and nested tuples.
		if (tupleMembers == null) {
			tupleMembers = new HashSet<QName>();
			for (XSElementDecl decl : elemUIDDeclMap.values()) {
				TupleModel tuple = getTupleDetails(decl);
				if (tuple == null)
					continue;
				for (XSParticleDecl particle : tuple.getItems())
					tupleMembers.add(new QName(particle.fValue.getNamespace(), particle.fValue.getName()));
				for (XSParticleDecl particle : tuple.getTuples())
					tupleMembers.add(new QName(particle.fValue.getNamespace(), particle.fValue.getName()));
			}
		}
		return tupleMembers;
	}

	/** Drops everything that was kept of the last instance document. */
	public void clearInstanceMaps() {
		// New maps are created rather than cleared, so maps handed out earlier keep the previous
		// instance's data.
		errors = new ArrayList<Object>();
		instanceDoc = null;
		contextMap = new HashMap<String, ContextModel>();
		unitModelMap = new HashMap<String, UnitModel>();
		elementsForUID = new HashMap<String, HashMap<UnitContextPair, ArrayList<Element>>>();
		contextWiseElementsForUID = new HashMap<String, HashMap<ContextModel, ArrayList<UnitElement>>>();
		valImpl = null;
		// Each distinct processor is cleared once, even when it is registered under several arc
		// names.
		for (LinkSpecificProcessor processor : new LinkedHashSet<LinkSpecificProcessor>(linkElementProcessors.values()))
			processor.clearInstanceMap();
	}

	/**
	 * Reads the instance document at the given path, validates it against the
	 * taxonomy's schemas, indexes its contexts, units and facts and has the link
	 * processors check it.
	 */
	public void startProcessingInstance(String file) throws ValidationException {
		try {
			instanceDoc = newDocumentBuilder().parse(new File(file));
		} catch (SAXException e) {
			throw new ValidationException(e.getMessage(), e);
		} catch (IOException e) {
			throw new ValidationException(e.getMessage(), e);
		}
		SchemaErrorHandler errorHandler = new SchemaErrorHandler();
		// A taxonomy must have been read first; with no entry points getSchema gives null.
		valImpl = new ValidatorImpl(getSchema().newValidator());
		valImpl.setResourceResolver(resourceLocator);
		valImpl.setErrorHandler(errorHandler);
		try {
			// The document URI is passed as the system id, so relative references in the instance
			// resolve against its file.
			valImpl.validate(new DOMSource(instanceDoc, instanceDoc.getDocumentURI()));
		} catch (SAXException e) {
			// a fatal error: its message is in the handler
		} catch (IOException e) {
			throw new ValidationException(e.getMessage(), e);
		}
		// In EXCEPTION mode the first validation message is thrown here, and the instance is not
		// indexed.
		for (String message : errorHandler.getExceptions())
			reportError(message);

		Element root = instanceDoc.getDocumentElement();
		// Only top-level xbrli context and unit elements are taken; a later one with the same id
		// replaces the earlier one.
		for (Element child : children(root)) {
			if (!XBRLI.equals(child.getNamespaceURI()))
				continue;
			if (child.getLocalName().equals("context"))
				contextMap.put(child.getAttribute("id"), new ContextModel(child));
			else if (child.getLocalName().equals("unit"))
				unitModelMap.put(child.getAttribute("id"), unit(child));
		}
		// Facts are indexed after all contexts and units, so their references can be resolved
		// regardless of document order.
		indexFacts(root);
		// Processors start only once the instance is fully indexed.
		for (LinkSpecificProcessor processor : new LinkedHashSet<LinkSpecificProcessor>(linkElementProcessors.values()))
			processor.startProcessing(instanceDoc);
	}

	private UnitModel unit(Element unitElement) {
		UnitModel unit = new UnitModel();
		unit.setId(unitElement.getAttribute("id"));
		for (Element child : children(unitElement)) {
			if (child.getLocalName().equals("measure")) {
				unit.getMeasures().add(measure(child));
			} else if (child.getLocalName().equals("divide")) {
				UnitModel.Divide divide = new UnitModel.Divide();
				divide.setUnitNumerator(new UnitModel.UnitNumerator());
				divide.setUnitDenominator(new UnitModel.UnitDenominator());
				// Measures under unitNumerator go to the numerator; those under any other part go
				// to the denominator.
				for (Element part : children(child))
					for (Element measure : children(part))
						if (part.getLocalName().equals("unitNumerator"))
							divide.getUnitNumerator().getMeasureList().add(measure(measure));
						else
							divide.getUnitDenominator().getMeasureList().add(measure(measure));
				unit.setDivide(divide);
			}
		}
		return unit;
	}

	private static UnitModel.Measure measure(Element measureElement) {
		String name = measureElement.getTextContent().trim();
		// For "iso4217:EUR", the prefix "iso4217" is resolved in the element's scope and "EUR" is
		// the local name; without a colon, the default namespace is used and the whole text is the
		// local name.
		int colon = name.indexOf(':');
		UnitModel.Measure measure = new UnitModel.Measure();
		measure.setNamespace(measureElement.lookupNamespaceURI(colon < 0 ? null : name.substring(0, colon)));
		measure.setLocalName(name.substring(colon + 1));
		return measure;
	}

	// Indexes the facts under parent; gives the contexts that they are reported in.
	private Set<ContextModel> indexFacts(Element parent) {
		Set<ContextModel> contexts = new HashSet<ContextModel>();
		for (Element fact : children(parent)) {
			String uid = "{" + (fact.getNamespaceURI() == null ? "" : fact.getNamespaceURI()) + "}" + fact.getLocalName();
			XSElementDecl decl = elemUIDDeclMap.get(uid);
			// Children without a declaration are skipped, as are contexts, units and footnote
			// links, which are not facts.
			if (decl == null || uid.equals("{" + XBRLI + "}context") || uid.equals("{" + XBRLI + "}unit")
					|| uid.equals("{" + LINKBASE + "}footnoteLink"))
				continue;
			// getValueForElement later finds the fact's declaration here.
			valImpl.getElementDeclMap().put(fact, decl);
			// A missing contextRef gives null; an unknown id gives a null context but keeps the
			// reference in the pair.
			String contextRef = fact.hasAttribute("contextRef") ? fact.getAttribute("contextRef") : null;
			ContextModel context = contextRef == null ? null : contextMap.get(contextRef);
			UnitModel unit = fact.hasAttribute("unitRef") ? unitModelMap.get(fact.getAttribute("unitRef")) : null;
			HashMap<UnitContextPair, ArrayList<Element>> facts = elementsForUID.get(uid);
			if (facts == null) {
				facts = new HashMap<UnitContextPair, ArrayList<Element>>();
				elementsForUID.put(uid, facts);
			}
			UnitContextPair pair = new UnitContextPair(contextRef, context, unit);
			if (!facts.containsKey(pair))
				facts.put(pair, new ArrayList<Element>());
			facts.get(pair).add(fact);
			// A fact stands under its own context; a tuple without one is indexed recursively and
			// stands under the contexts of its facts, e.g. under both c1 and c2 when it holds
			// facts in each. A fact with neither gets no context-wise entry.
			Set<ContextModel> factContexts = new HashSet<ContextModel>();
			if (context != null)
				factContexts.add(context);
			else if (XSDElementTraverser.isInSubstitutionGroup(decl, new QName(XBRLI, "tuple")))
				factContexts = indexFacts(fact);
			for (ContextModel factContext : factContexts) {
				HashMap<ContextModel, ArrayList<UnitElement>> byContext = contextWiseElementsForUID.get(uid);
				if (byContext == null) {
					byContext = new HashMap<ContextModel, ArrayList<UnitElement>>();
					contextWiseElementsForUID.put(uid, byContext);
				}
				if (!byContext.containsKey(factContext))
					byContext.put(factContext, new ArrayList<UnitElement>());
				byContext.get(factContext).add(new UnitElement(unit, fact));
			}
			// These returned contexts let an enclosing tuple collect the contexts of nested
			// tuples.
			contexts.addAll(factContexts);
		}
		return contexts;
	}

	public Document getInstanceDoc() {
		return instanceDoc;
	}

	public HashMap<String, ContextModel> getContextMap() {
		return contextMap;
	}

	public HashMap<String, UnitModel> getUnitModelMap() {
		return unitModelMap;
	}

	public ValidatorImpl getValImpl() {
		return valImpl;
	}

	/** The facts of the element, by their context and unit; empty when it has none. */
	public HashMap<UnitContextPair, ArrayList<Element>> getElementsForXSDElementUniqueID(String uid) {
		HashMap<UnitContextPair, ArrayList<Element>> facts = elementsForUID.get(uid);
		// The empty map is not stored, so filling it changes nothing here.
		return facts == null ? new HashMap<UnitContextPair, ArrayList<Element>>() : facts;
	}

	/** The facts of the element by their context; a tuple stands under each context of the facts it holds. */
	public HashMap<ContextModel, ArrayList<UnitElement>> getContextWiseElementsForXSDElementUniqueID(String uid) {
		HashMap<ContextModel, ArrayList<UnitElement>> facts = contextWiseElementsForUID.get(uid);
		return facts == null ? new HashMap<ContextModel, ArrayList<UnitElement>>() : facts;
	}

	/**
	 * For each fact of the from element, the facts of the to elements that it
	 * binds to in a calculation: same context, same unit, same parent.
	 */
	public HashMap<Element, ArrayList<ToElementsWithWeightAndOrder>> getFromToMap(String fromUID, ArrayList<ToDetails> tos) {
		// A LinkedHashMap, so the from facts keep the order in which they were found.
		HashMap<Element, ArrayList<ToElementsWithWeightAndOrder>> fromToMap = new LinkedHashMap<Element, ArrayList<ToElementsWithWeightAndOrder>>();
		for (Map.Entry<UnitContextPair, ArrayList<Element>> entry : getElementsForXSDElementUniqueID(fromUID).entrySet())
			for (Element from : entry.getValue()) {
				ArrayList<ToElementsWithWeightAndOrder> toElements = new ArrayList<ToElementsWithWeightAndOrder>();
				for (ToDetails to : tos) {
					// Only to facts grouped under the same context reference, context and unit as
					// the from fact can bind.
					ArrayList<Element> toFacts = getElementsForXSDElementUniqueID(to.getToElementUniqueName()).get(entry.getKey());
					if (toFacts != null)
						for (Element toFact : toFacts)
							if (toFact.getParentNode() == from.getParentNode())
								toElements.add(new ToElementsWithWeightAndOrder(toFact, to.getWeight(), to.getOrder()));
				}
				// A from fact with no binding facts still gets an entry, with an empty list.
				fromToMap.put(from, toElements);
			}
		return fromToMap;
	}

	/**
	 * The numeric value of a fact, by the handler registered for its type (or
	 * the nearest type it derives from), else its decimal value; null when it is
	 * nil or not numeric.
	 */
	public Double getValueForElement(ValidatorImpl validator, Element fact) throws ValidationException {
		// The declaration the validator recorded for the fact is preferred; otherwise it is looked
		// up by the fact's own name.
		XSElementDecl decl = validator == null ? null : validator.getElementDeclMap().get(fact);
		if (decl == null)
			decl = elemUIDDeclMap.get("{" + fact.getNamespaceURI() + "}" + fact.getLocalName());
		if (decl == null || "true".equals(fact.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil").trim()))
			return null;
		// The handler of the nearest type wins: for a type derived one step from a registered
		// type, the lookup succeeds on the second pass of the loop.
		for (XSTypeDefinition type = decl.fType; type != null; type = type.getBaseType()) {
			NumericTypeHandler handler = typeHandlers.get("{" + type.getNamespace() + "}" + type.getName());
			if (handler != null)
				return handler.getValue(fact);
			// The ur-type is its own base type, so this ends the walk there.
			if (type == type.getBaseType())
				break;
		}
		// Without a handler, only values of types derived from decimal, float or double are read,
		// through BigDecimal, e.g. "1.5E3" gives 1500.0; text BigDecimal cannot parse gives null.
		if (XSDElementTraverser.isOfType(decl.fType, new QName(XSD, "decimal"))
				|| XSDElementTraverser.isOfType(decl.fType, new QName(XSD, "float"))
				|| XSDElementTraverser.isOfType(decl.fType, new QName(XSD, "double")))
			try {
				return Double.valueOf(new BigDecimal(fact.getTextContent().trim()).doubleValue());
			} catch (NumberFormatException e) {
				return null;
			}
		return null;
	}

	public ArrayList<Object> getErrors() {
		return errors;
	}

	/** Records an error (a message or a CalculationErrorMessage), or throws it when errors are not logged. */
	public void reportError(Object error) throws ValidationException {
		// The message of the thrown exception is the error's toString.
		if (errorReportType == ErrorReportType.EXCEPTION)
			throw new ValidationException(error.toString());
		errors.add(error);
	}
}
