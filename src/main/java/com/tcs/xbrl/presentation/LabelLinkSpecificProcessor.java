package com.tcs.xbrl.presentation;

import com.tcs.xbrl.LinkSpecificProcessor;
import com.tcs.xbrl.LinkSpecificProcessorHelper;
import com.tcs.xbrl.ResourceModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.TreeSet;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the label links of the taxonomy: the labels of each concept by
 * language and label role.
 */
public class LabelLinkSpecificProcessor extends LinkSpecificProcessorHelper implements LinkSpecificProcessor, Serializable {

	private static final long serialVersionUID = 1L;

	private static final String CONCEPT_LABEL = "http://www.xbrl.org/2003/arcrole/concept-label";
	private static final String STANDARD_LABEL = "http://www.xbrl.org/2003/role/label";
	private static final String XML_NS = "http://www.w3.org/XML/1998/namespace";

	/** lang -> concept UID -> label role -> label text */
	private HashMap<String, HashMap<String, HashMap<String, String>>> fromLabelMap = new HashMap<String, HashMap<String, HashMap<String, String>>>();

	public LabelLinkSpecificProcessor() {
		setContainingLinkElement(new QName("http://www.xbrl.org/2003/linkbase", "labelLink"));
	}

	public HashMap<String, HashMap<String, HashMap<String, String>>> getFromLabelMap() {
		return fromLabelMap;
	}

	@Override
	protected void processResource(String role, String arcrole, String fromUID, ResourceModel resource, Element arc) {
		if (!CONCEPT_LABEL.equals(arcrole) || "prohibited".equals(arc.getAttribute("use")))
			return;
		Element label = resource.getResourceElement();
		String lang = getLang(label);
		String labelRole = resource.getRole();
		if (labelRole == null || labelRole.length() == 0)
			labelRole = STANDARD_LABEL;
		String text = label.getTextContent();
		labelsFor(lang, fromUID).put(labelRole, text);
		int dash = lang.indexOf('-');
		if (dash > 0) {
			// "en-US" is also found under "en", unless an "en" label says otherwise
			HashMap<String, String> primary = labelsFor(lang.substring(0, dash), fromUID);
			if (!primary.containsKey(labelRole))
				primary.put(labelRole, text);
		}
	}

	private HashMap<String, String> labelsFor(String lang, String uid) {
		HashMap<String, HashMap<String, String>> forLang = fromLabelMap.get(lang);
		if (forLang == null) {
			forLang = new HashMap<String, HashMap<String, String>>();
			fromLabelMap.put(lang, forLang);
		}
		HashMap<String, String> forUID = forLang.get(uid);
		if (forUID == null) {
			forUID = new HashMap<String, String>();
			forLang.put(uid, forUID);
		}
		return forUID;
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

	/**
	 * The label of a concept: in the given role, else the standard label, else
	 * a label of any role; in the given language, else in "en". Null when the
	 * concept has none.
	 */
	public String getLabel(String uid, String lang, String role) {
		String label = null;
		if (lang != null)
			label = getLabelInLanguage(uid, lang, role);
		if (label == null && (lang == null || !lang.equalsIgnoreCase("en")))
			label = getLabelInLanguage(uid, "en", role);
		return label;
	}

	private String getLabelInLanguage(String uid, String lang, String role) {
		HashMap<String, HashMap<String, String>> forLang = fromLabelMap.get(lang);
		if (forLang == null)
			for (String key : fromLabelMap.keySet())
				if (key.equalsIgnoreCase(lang)) {
					forLang = fromLabelMap.get(key);
					break;
				}
		if (forLang == null || forLang.get(uid) == null)
			return null;
		HashMap<String, String> forUID = forLang.get(uid);
		if (role != null && forUID.get(role) != null)
			return forUID.get(role);
		if (forUID.get(STANDARD_LABEL) != null)
			return forUID.get(STANDARD_LABEL);
		for (String anyRole : new TreeSet<String>(forUID.keySet()))
			if (forUID.get(anyRole) != null)
				return forUID.get(anyRole);
		return null;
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
