package com.tcs.xbrl.presentation;

import com.tcs.xbrl.LinkBaseModel;
import com.tcs.xbrl.LinkSpecificProcessor;
import com.tcs.xbrl.LinkSpecificProcessorHelper;
import com.tcs.xbrl.ResourceModel;
import com.tcs.xbrl.ToDetails;
import com.tcs.xbrl.UnitContextPair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the presentation links of the taxonomy into trees of
 * {@link PresentationTreeNode}s, one set of roots per role, and, for each
 * instance, hangs the facts on the nodes and reads the instance's footnotes.
 */
public class PresentationLinkSpecificProcessor extends LinkSpecificProcessorHelper implements LinkSpecificProcessor, Serializable {

	private static final long serialVersionUID = 1L;

	private static final String PARENT_CHILD = "http://www.xbrl.org/2003/arcrole/parent-child";
	private static final String FACT_FOOTNOTE = "http://www.xbrl.org/2003/arcrole/fact-footnote";
	private static final String XML_NS = "http://www.w3.org/XML/1998/namespace";

	private LabelLinkSpecificProcessor labelProcessor;
	private Locale locale = new Locale("en");

	/** role -> root UID -> root node */
	private HashMap<String, HashMap<String, PresentationTreeNode>> ptRoleNodes = new HashMap<String, HashMap<String, PresentationTreeNode>>();

	/** fact -> footnote language -> footnote texts */
	private transient HashMap<Element, HashMap<String, ArrayList<String>>> instanceElementFootnoteMap;
	/** fact -> footnote language -> footnote resources; the same keys as instanceElementFootnoteMap */
	private transient HashMap<Element, HashMap<String, ArrayList<ResourceModel>>> instanceElementFootnoteMapForValidation;

	private static class ArcOrder implements Comparator<ToDetails>, Serializable {
		private static final long serialVersionUID = 1L;

		public int compare(ToDetails a, ToDetails b) {
			return Double.compare(a.getOrder(), b.getOrder());
		}
	}

	public PresentationLinkSpecificProcessor() {
		setContainingLinkElement(new QName(LinkBaseModel.LINKBASE, "presentationLink"));
	}

	public LabelLinkSpecificProcessor getLabelProcessor() {
		return labelProcessor;
	}

	public void setLabelProcessor(LabelLinkSpecificProcessor labelProcessor) {
		this.labelProcessor = labelProcessor;
	}

	/** The locale of the labels shown; "en" unless set. */
	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale == null ? new Locale("en") : locale;
	}

	/** role -> UID of each root of the role's parent-child network -> that root */
	public HashMap<String, HashMap<String, PresentationTreeNode>> getPtRoleNodes() {
		return ptRoleNodes;
	}

	public HashMap<Element, HashMap<String, ArrayList<String>>> getInstanceElementFootnoteMap() {
		if (instanceElementFootnoteMap == null)
			instanceElementFootnoteMap = new HashMap<Element, HashMap<String, ArrayList<String>>>();
		return instanceElementFootnoteMap;
	}

	public HashMap<Element, HashMap<String, ArrayList<ResourceModel>>> getInstanceElementFootnoteMapForValidation() {
		if (instanceElementFootnoteMapForValidation == null)
			instanceElementFootnoteMapForValidation = new HashMap<Element, HashMap<String, ArrayList<ResourceModel>>>();
		return instanceElementFootnoteMapForValidation;
	}

	/** Builds the trees of every role from the parent-child arcs read. */
	public void initTaxonomySet() {
		ptRoleNodes = new HashMap<String, HashMap<String, PresentationTreeNode>>();
		for (String role : linkToFromMaps.keySet()) {
			HashMap<String, ArrayList<ToDetails>> arcs = linkToFromMaps.get(role).get(PARENT_CHILD);
			if (arcs == null)
				continue;
			HashSet<String> children = new HashSet<String>();
			for (ArrayList<ToDetails> tos : arcs.values())
				for (ToDetails to : tos)
					children.add(to.getToElementUniqueName());
			HashMap<String, PresentationTreeNode> roots = new HashMap<String, PresentationTreeNode>();
			for (String from : arcs.keySet())
				if (!children.contains(from) && !arcs.get(from).isEmpty())
					roots.put(from, buildNode(role, from, null, null, arcs, new HashSet<String>()));
			if (!roots.isEmpty())
				ptRoleNodes.put(role, roots);
		}
	}

	private PresentationTreeNode buildNode(String role, String uid, ToDetails arc, PresentationTreeNode parent,
			HashMap<String, ArrayList<ToDetails>> arcs, HashSet<String> path) {
		PresentationTreeNode node = new PresentationTreeNode(this, role, uid, arc == null ? null : arc.getPreferredLabel(),
				arc == null ? 0 : arc.getOrder(), parent);
		ArrayList<ToDetails> tos = arcs.get(uid);
		if (tos != null) {
			ArrayList<ToDetails> sorted = new ArrayList<ToDetails>(tos);
			Collections.sort(sorted, new ArcOrder());
			path.add(uid);
			for (ToDetails to : sorted)
				// a directed cycle is not followed round again
				if (!path.contains(to.getToElementUniqueName()))
					node.getChildren().add(buildNode(role, to.getToElementUniqueName(), to, node, arcs, path));
			path.remove(uid);
		}
		return node;
	}

	public void afterInitTaxonomySet() {
	}

	/** Hangs the instance's facts on the nodes and reads its footnotes. */
	public void startProcessing(Document instanceDocument) {
		for (HashMap<String, PresentationTreeNode> roots : ptRoleNodes.values())
			for (PresentationTreeNode root : roots.values())
				setValues(root);
		readFootnotes(instanceDocument);
	}

	private boolean setValues(PresentationTreeNode node) {
		HashMap<UnitContextPair, ArrayList<Element>> values = new HashMap<UnitContextPair, ArrayList<Element>>();
		HashMap<UnitContextPair, ArrayList<Element>> facts = linkBaseModel.getElementsForXSDElementUniqueID(node.getUniqueID());
		if (facts != null)
			values.putAll(facts);
		boolean hasValue = false;
		for (ArrayList<Element> list : values.values())
			if (list != null && !list.isEmpty())
				hasValue = true;
		node.setValues(values);
		for (PresentationTreeNode child : node.getChildren())
			if (setValues(child))
				hasValue = true;
		node.setHasValue(hasValue);
		return hasValue;
	}

	// the instance's link:footnoteLinks: fact-footnote arcs from fact locators to link:footnote resources
	private void readFootnotes(Document instance) {
		NodeList links = instance.getElementsByTagNameNS(LinkBaseModel.LINKBASE, "footnoteLink");
		if (links.getLength() == 0)
			return;
		HashMap<String, Element> factsById = new HashMap<String, Element>();
		NodeList all = instance.getElementsByTagName("*");
		for (int i = 0; i < all.getLength(); i++) {
			Element e = (Element) all.item(i);
			if (e.hasAttribute("id"))
				factsById.put(e.getAttribute("id"), e);
		}
		for (int i = 0; i < links.getLength(); i++) {
			HashMap<String, ArrayList<Element>> locators = new HashMap<String, ArrayList<Element>>();
			HashMap<String, ArrayList<Element>> footnotes = new HashMap<String, ArrayList<Element>>();
			ArrayList<Element> arcs = new ArrayList<Element>();
			for (Node child = links.item(i).getFirstChild(); child != null; child = child.getNextSibling()) {
				if (child.getNodeType() != Node.ELEMENT_NODE)
					continue;
				Element e = (Element) child;
				String type = e.getAttributeNS(LinkBaseModel.XLINK, "type");
				String label = e.getAttributeNS(LinkBaseModel.XLINK, "label");
				if ("locator".equals(type)) {
					String href = e.getAttributeNS(LinkBaseModel.XLINK, "href").trim();
					Element fact = factsById.get(href.substring(href.indexOf('#') + 1));
					if (fact != null)
						add(locators, label, fact);
				} else if ("resource".equals(type) && "footnote".equals(e.getLocalName())) {
					add(footnotes, label, e);
				} else if ("arc".equals(type)) {
					arcs.add(e);
				}
			}
			for (Element arc : arcs) {
				if (!FACT_FOOTNOTE.equals(arc.getAttributeNS(LinkBaseModel.XLINK, "arcrole"))
						|| "prohibited".equals(arc.getAttribute("use")))
					continue;
				ArrayList<Element> facts = locators.get(arc.getAttributeNS(LinkBaseModel.XLINK, "from"));
				ArrayList<Element> notes = footnotes.get(arc.getAttributeNS(LinkBaseModel.XLINK, "to"));
				if (facts == null || notes == null)
					continue;
				for (Element fact : facts)
					for (Element note : notes)
						addFootnote(fact, note);
			}
		}
	}

	private void addFootnote(Element fact, Element note) {
		String lang = getLang(note);
		HashMap<String, ArrayList<String>> texts = getInstanceElementFootnoteMap().get(fact);
		HashMap<String, ArrayList<ResourceModel>> resources = getInstanceElementFootnoteMapForValidation().get(fact);
		if (texts == null) {
			texts = new HashMap<String, ArrayList<String>>();
			resources = new HashMap<String, ArrayList<ResourceModel>>();
			instanceElementFootnoteMap.put(fact, texts);
			instanceElementFootnoteMapForValidation.put(fact, resources);
		}
		if (!texts.containsKey(lang)) {
			texts.put(lang, new ArrayList<String>());
			resources.put(lang, new ArrayList<ResourceModel>());
		}
		for (ResourceModel seen : resources.get(lang))
			if (seen.getResourceElement() == note)
				return;
		texts.get(lang).add(note.getTextContent());
		resources.get(lang).add(new ResourceModel(note));
	}

	private static void add(HashMap<String, ArrayList<Element>> map, String key, Element value) {
		if (!map.containsKey(key))
			map.put(key, new ArrayList<Element>());
		map.get(key).add(value);
	}

	// xml:lang is inherited
	private static String getLang(Element element) {
		for (Node node = element; node != null && node.getNodeType() == Node.ELEMENT_NODE; node = node.getParentNode()) {
			Element e = (Element) node;
			if (e.hasAttributeNS(XML_NS, "lang"))
				return e.getAttributeNS(XML_NS, "lang").trim();
		}
		return "";
	}

	/** Drops the facts from the nodes and the footnotes of the last instance. */
	public void clearInstanceMap() {
		for (HashMap<String, PresentationTreeNode> roots : ptRoleNodes.values())
			for (PresentationTreeNode root : roots.values())
				clearValues(root);
		getInstanceElementFootnoteMap().clear();
		getInstanceElementFootnoteMapForValidation().clear();
	}

	private void clearValues(PresentationTreeNode node) {
		node.setValues(null);
		node.setHasValue(false);
		for (PresentationTreeNode child : node.getChildren())
			clearValues(child);
	}
}
