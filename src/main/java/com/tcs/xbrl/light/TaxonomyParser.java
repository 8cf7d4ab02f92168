package com.tcs.xbrl.light;

import com.tcs.xbrl.LinkBaseModel;
import com.tcs.xbrl.LinkSpecificProcessor;
import com.tcs.xbrl.LinkSpecificProcessorHelper;
import com.tcs.xbrl.RoleTypeModel;
import com.tcs.xbrl.ToDetails;
import com.tcs.xbrl.ValidationException;
import com.tcs.xbrl.org.apache.xerces.impl.xs.XSElementDecl;
import com.tcs.xbrl.presentation.LabelLinkSpecificProcessor;
import com.tcs.xbrl.presentation.PresentationLinkSpecificProcessor;
import com.tcs.xbrl.xml.ResourceLocator;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import javax.xml.namespace.QName;

import org.apache.xerces.xs.XSTypeDefinition;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a taxonomy for the PDF report with the core's LinkBaseModel, the
 * remote locations and namespaces of its files mapped to local copies: the
 * element definitions, role definitions, type derivations, and the
 * presentation, calculation and label links.
 */
public class TaxonomyParser {

	private static final String PARENT_CHILD = "http://www.xbrl.org/2003/arcrole/parent-child";
	private static final String SUMMATION_ITEM = "http://www.xbrl.org/2003/arcrole/summation-item";

	public boolean loadTypeDetails;
	public boolean loadCalculationLinks;

	/** remote location of a taxonomy file -> URL of its local copy */
	public HashMap<String, String> locationAbstractionMap = new HashMap<String, String>();
	/** namespace -> URL of the local copy of its schema */
	public HashMap<String, String> namespaceLocationMap = new HashMap<String, String>();

	/** one link per presentation role, with the arcs of every linkbase */
	public ArrayList<LinkModel> presentationLinks = new ArrayList<LinkModel>();
	/** one link per calculation role; read when loadCalculationLinks is set */
	public ArrayList<LinkModel> calculationLinks = new ArrayList<LinkModel>();
	/** role URI -> its definition, or the URI itself for a role without roleType */
	public HashMap<String, String> roleTypeDefs = new HashMap<String, String>();
	public HashMap<QName, ElementDefModel> elementDefs = new HashMap<QName, ElementDefModel>();
	/** named type -> the named type it is derived from; read when loadTypeDetails is set */
	public HashMap<QName, QName> typeBaseMap = new HashMap<QName, QName>();

	/** the taxonomy as the core read it */
	public LinkBaseModel model = new LinkBaseModel();
	public LabelLinkSpecificProcessor labelProcessor = new LabelLinkSpecificProcessor();
	/** the presentation trees of the roles */
	public PresentationLinkSpecificProcessor presentationProcessor = new PresentationLinkSpecificProcessor();

	/** Keeps the relationships of the links of one kind. */
	private static class Relationships extends LinkSpecificProcessorHelper implements LinkSpecificProcessor {

		Relationships(String linkName) {
			setContainingLinkElement(new QName(LinkBaseModel.LINKBASE, linkName));
		}

		public void initTaxonomySet() {
		}

		public void afterInitTaxonomySet() {
		}

		public void startProcessing(Document instanceDocument) {
		}

		public void clearInstanceMap() {
		}
	}

	/** Reads the taxonomy of the given entry points (absolute URLs, remote or local). */
	public void parseTaxonomy(ArrayList<String> entryPoints) throws ValidationException, IOException {
		ResourceLocator locator = new ResourceLocator();
		for (String location : locationAbstractionMap.keySet())
			locator.addURILocation(location, locationAbstractionMap.get(location));
		for (String namespace : namespaceLocationMap.keySet())
			locator.addNamespaceURI(namespace, namespaceLocationMap.get(namespace));
		model.setResourceResolver(locator);
		presentationProcessor.setLabelProcessor(labelProcessor);
		model.addLinkElementProcessor(LinkBaseModel.LINKBASE, "labelArc", labelProcessor);
		model.addLinkElementProcessor(LinkBaseModel.LINKBASE, "presentationArc", presentationProcessor);
		Relationships calculations = new Relationships("calculationLink");
		if (loadCalculationLinks)
			model.addLinkElementProcessor(LinkBaseModel.LINKBASE, "calculationArc", calculations);
		HashSet<String> schemasSeen = new HashSet<String>();
		HashSet<String> linkbasesSeen = new HashSet<String>();
		for (String entryPoint : entryPoints)
			model.parseTaxonomyEntryPoint(new URL(entryPoint), schemasSeen, linkbasesSeen, LinkBaseModel.EntryDocType.XSD);

		for (String uid : model.getElemUIDDeclMap().keySet())
			elementDefs.put(QName.valueOf(uid), elementDef(uid));
		for (RoleTypeModel roleType : model.getRoleURITypesMap().values())
			roleTypeDefs.put(roleType.getRoleURI(), roleType.getDefinition() == null ? roleType.getRoleURI() : roleType.getDefinition().trim());
		presentationLinks = links(presentationProcessor.getLinkToFromMaps(), PARENT_CHILD);
		calculationLinks = links(calculations.getLinkToFromMaps(), SUMMATION_ITEM);
	}

	private ElementDefModel elementDef(String uid) {
		XSElementDecl decl = model.getElemUIDDeclMap().get(uid);
		ElementDefModel def = new ElementDefModel();
		def.qName = QName.valueOf(uid);
		def.type = qName(decl.getTypeDefinition());
		if (decl.getSubstitutionGroupAffiliation() != null)
			def.substitutionGroup = new QName(decl.getSubstitutionGroupAffiliation().getNamespace(),
					decl.getSubstitutionGroupAffiliation().getName());
		def.periodType = decl.periodType;
		def.balance = decl.balance == null ? null : decl.balance.name().toLowerCase();
		def.isAbstract = decl.getAbstract();
		Element schemaElement = model.getXSDElementForUniqueID(uid);
		if (schemaElement != null) {
			def.id = schemaElement.getAttribute("id");
			def.documentURI = schemaElement.getOwnerDocument().getDocumentURI();
			def.xPointerPath = def.documentURI + "#" + def.id;
		}
		XSTypeDefinition type = decl.getTypeDefinition();
		while (loadTypeDetails && qName(type) != null && type.getBaseType() != type && qName(type.getBaseType()) != null) {
			typeBaseMap.put(qName(type), qName(type.getBaseType()));
			type = type.getBaseType();
		}
		return def;
	}

	// the name of a named type, null for an anonymous one
	private static QName qName(XSTypeDefinition type) {
		if (type == null || type.getAnonymous() || type.getName() == null)
			return null;
		return new QName(type.getNamespace() == null ? "" : type.getNamespace(), type.getName());
	}

	// one LinkModel per role, of the relationships of the given arcrole
	private ArrayList<LinkModel> links(HashMap<String, HashMap<String, HashMap<String, ArrayList<ToDetails>>>> relationships,
			String arcrole) {
		ArrayList<LinkModel> links = new ArrayList<LinkModel>();
		for (String role : relationships.keySet()) {
			HashMap<String, ArrayList<ToDetails>> fromTo = relationships.get(role).get(arcrole);
			if (fromTo == null)
				continue;
			LinkModel link = new LinkModel();
			link.role = role;
			for (String from : fromTo.keySet())
				for (ToDetails to : fromTo.get(from)) {
					ArcModel arc = new ArcModel();
					arc.from.add(elementDefs.get(QName.valueOf(from)));
					arc.to.add(elementDefs.get(QName.valueOf(to.getToElementUniqueName())));
					arc.order = to.getOrder();
					arc.weight = to.getWeight();
					link.arcs.add(arc);
				}
			links.add(link);
			if (!roleTypeDefs.containsKey(role))
				roleTypeDefs.put(role, role);
		}
		return links;
	}
}
