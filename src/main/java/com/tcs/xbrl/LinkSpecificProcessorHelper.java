package com.tcs.xbrl;

import com.tcs.xbrl.org.apache.xerces.jaxp.validation.ValidatorImpl;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * What the link processors share: the XLink reading of an extended link into
 * role / arcrole / from element / to elements maps, with prohibited and
 * overridden arcs taken out, and the XBRL rules for duplicate facts and rounding.
 */
public abstract class LinkSpecificProcessorHelper {

	protected LinkBaseModel linkBaseModel;

	/** role -> arcrole -> from element UID -> the relationships from it */
	protected HashMap<String, HashMap<String, HashMap<String, ArrayList<ToDetails>>>> linkToFromMaps = new HashMap<String, HashMap<String, HashMap<String, ArrayList<ToDetails>>>>();

	/** role -> arcrole -> from UID -> to UID -> priority of the arc that prohibits it */
	private HashMap<String, HashMap<String, HashMap<String, HashMap<String, Integer>>>> prohibitedArcs = new HashMap<String, HashMap<String, HashMap<String, HashMap<String, Integer>>>>();

	private QName containingLinkElement;

	public HashMap<String, HashMap<String, HashMap<String, ArrayList<ToDetails>>>> getLinkToFromMaps() {
		return linkToFromMaps;
	}

	public QName getContainingLinkElement() {
		return containingLinkElement;
	}

	public void setContainingLinkElement(QName containingLinkElement) {
		this.containingLinkElement = containingLinkElement;
	}

	public LinkBaseModel getLinkBaseModel() {
		return linkBaseModel;
	}

	public void setLinkBaseModel(LinkBaseModel linkBaseModel) {
		this.linkBaseModel = linkBaseModel;
	}

	/**
	 * Reads the locators, resources and arcs of one extended link. Arcs between
	 * concepts go into linkToFromMaps; arcs from a concept to a resource go to
	 * {@link #processResource}.
	 */
	public void processExtendedLink(Element link) throws ValidationException {
		String role = link.getAttributeNS(LinkBaseModel.XLINK, "role");
		String baseURI = link.getOwnerDocument().getDocumentURI();
		HashMap<String, ArrayList<String>> locators = new HashMap<String, ArrayList<String>>();
		HashMap<String, ArrayList<Element>> resources = new HashMap<String, ArrayList<Element>>();
		ArrayList<Element> arcs = new ArrayList<Element>();
		NodeList children = link.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i).getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element child = (Element) children.item(i);
			String type = child.getAttributeNS(LinkBaseModel.XLINK, "type");
			String label = child.getAttributeNS(LinkBaseModel.XLINK, "label");
			if ("locator".equals(type)) {
				// A locator whose href resolves to no UID is dropped, so arcs to or from its label
				// find nothing there.
				String uid = linkBaseModel.getUIDForHref(child.getAttributeNS(LinkBaseModel.XLINK, "href"), baseURI);
				if (uid != null) {
					// XLink lets several locators share one label; an arc naming that label then
					// links every from UID to every to UID.
					if (!locators.containsKey(label))
						locators.put(label, new ArrayList<String>());
					locators.get(label).add(uid);
				}
			} else if ("resource".equals(type)) {
				if (!resources.containsKey(label))
					resources.put(label, new ArrayList<Element>());
				resources.get(label).add(child);
			} else if ("arc".equals(type)) {
				arcs.add(child);
			}
		}
		// Arcs are read only after all children, since an arc may come before the locators and
		// resources it names.
		for (Element arc : arcs) {
			String arcrole = arc.getAttributeNS(LinkBaseModel.XLINK, "arcrole");
			ArrayList<String> froms = locators.get(arc.getAttributeNS(LinkBaseModel.XLINK, "from"));
			// An arc whose from label names no locator, for instance one that starts at a
			// resource, is skipped.
			if (froms == null)
				continue;
			String to = arc.getAttributeNS(LinkBaseModel.XLINK, "to");
			for (String fromUID : froms) {
				if (locators.containsKey(to))
					for (String toUID : locators.get(to))
						addRelationship(role, arcrole, fromUID, new ToDetails(toUID, arc));
				// A label may name both locators and resources; the arc is applied to both.
				if (resources.containsKey(to))
					for (Element resource : resources.get(to))
						processResource(role, arcrole, fromUID, new ResourceModel(resource), arc);
			}
		}
	}

	/** An arc from a concept to a resource (a label, a reference); nothing by default. */
	protected void processResource(String role, String arcrole, String fromUID, ResourceModel resource, Element arc)
			throws ValidationException {
	}

	// XBRL 2.1 3.5.3.9: of equivalent arcs the one of highest priority stands, and a
	// prohibiting arc takes out the equivalent arcs whose priority is not higher.
	private void addRelationship(String role, String arcrole, String fromUID, ToDetails to) {
		String toUID = to.getToElementUniqueName();
		HashMap<String, Integer> prohibitedTos = lookup(lookup(lookup(prohibitedArcs, role), arcrole), fromUID);
		ArrayList<ToDetails> tos = lookup(lookup(linkToFromMaps, role), arcrole).get(fromUID);
		// A prohibiting arc is not stored itself. It records its priority and removes the
		// equivalent arcs already read at or below that priority.
		if (to.isProhibited()) {
			Integer before = prohibitedTos.get(toUID);
			// The highest prohibiting priority is kept, so a later, lower prohibition cannot lower
			// the bar.
			if (before == null || before.intValue() < to.getPriority())
				prohibitedTos.put(toUID, Integer.valueOf(to.getPriority()));
			if (tos != null)
				for (Iterator<ToDetails> it = tos.iterator(); it.hasNext();) {
					ToDetails existing = it.next();
					// Here only the to UID is matched, not the order.
					if (existing.getToElementUniqueName().equals(toUID) && existing.getPriority() <= to.getPriority())
						it.remove();
				}
			return;
		}
		Integer prohibitedAt = prohibitedTos.get(toUID);
		// This covers arcs read after the prohibition; those read before were removed above.
		// Example: prohibited at 1, an arc of priority 1 is dropped and one of 2 stays.
		if (prohibitedAt != null && prohibitedAt.intValue() >= to.getPriority())
			return;
		if (tos == null) {
			tos = new ArrayList<ToDetails>();
			// The role and arcrole maps exist here because the lookup above created them.
			linkToFromMaps.get(role).get(arcrole).put(fromUID, tos);
		}
		// Same to UID and same order count as equivalent. The higher priority stays, and on a tie
		// the one read first. Example: priority 0 then 1 gives 1; priority 1 then 0 keeps 1.
		for (Iterator<ToDetails> it = tos.iterator(); it.hasNext();) {
			ToDetails existing = it.next();
			if (existing.getToElementUniqueName().equals(toUID) && existing.getOrder() == to.getOrder()) {
				if (existing.getPriority() >= to.getPriority())
					return;
				it.remove();
			}
		}
		tos.add(to);
	}

	/**
	 * Gets or creates the inner map, so lookups chain without null checks. Keys that are only
	 * looked up leave empty maps behind.
	 */
	private static <V> HashMap<String, V> lookup(HashMap<String, HashMap<String, V>> map, String key) {
		HashMap<String, V> value = map.get(key);
		if (value == null) {
			value = new HashMap<String, V>();
			map.put(key, value);
		}
		return value;
	}

	/**
	 * XBRL 2.1 4.10: whether another fact of the same element, under the same
	 * parent, is reported for the same context and unit.
	 */
	protected boolean isDuplicate(Element fact, ValidatorImpl valImpl) {
		// Only siblings are compared, so facts under different parents never count as duplicates.
		Node sibling = fact.getParentNode().getFirstChild();
		for (; sibling != null; sibling = sibling.getNextSibling()) {
			if (sibling == fact || sibling.getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element other = (Element) sibling;
			// String.valueOf lets two null namespaces compare equal. A missing contextRef or
			// unitRef reads as "", so two facts both lacking unitRef match.
			if (fact.getLocalName().equals(other.getLocalName())
					&& String.valueOf(fact.getNamespaceURI()).equals(String.valueOf(other.getNamespaceURI()))
					&& fact.getAttribute("contextRef").equals(other.getAttribute("contextRef"))
					&& fact.getAttribute("unitRef").equals(other.getAttribute("unitRef")))
				return true;
		}
		return false;
	}

	/**
	 * Rounds a computed sum as the summation item is reported: to its decimals,
	 * else to its precision (significant digits); INF or nothing leaves it as it is.
	 */
	protected Double adjustPrecision(Double value, String precision, String decimals) {
		if (value == null)
			return null;
		// valueOf goes through Double.toString, so 0.1 stays 0.1 rather than its binary expansion.
		BigDecimal number = BigDecimal.valueOf(value.doubleValue());
		decimals = decimals == null ? "" : decimals.trim();
		precision = precision == null ? "" : precision.trim();
		// Decimals wins over precision, and rounding is half-even. Examples: 1234.5678 with "2"
		// gives 1234.57, with "-3" gives 1000.0, and 2.5 with "0" gives 2.0. A non-integer throws
		// NumberFormatException.
		if (decimals.length() > 0 && !decimals.equals("INF"))
			return Double.valueOf(number.setScale(Integer.parseInt(decimals), RoundingMode.HALF_EVEN).doubleValue());
		// A precision of 0 or less leaves the value unchanged. Example: 1234.5678 with precision
		// "3" gives 1230.0.
		if (precision.length() > 0 && !precision.equals("INF") && Integer.parseInt(precision) > 0)
			return Double.valueOf(number.round(new MathContext(Integer.parseInt(precision), RoundingMode.HALF_EVEN)).doubleValue());
		return value;
	}
}
