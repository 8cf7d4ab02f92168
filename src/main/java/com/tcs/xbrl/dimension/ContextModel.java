/*
 * Parses an xbrli:context element into its id, entity identifier and scheme, period and
 * dimensional members, reading direct child elements level by level. The constructor visits
 * entity, period and scenario and passes segment and scenario to readDimensions. That method
 * merges the members of both into one ViewScenario, created on first use and keyed by dimension
 * local name. equals and hashCode cover every field, including the id. Contexts with the same
 * content but different ids are therefore unequal. getcopy gives the copy its own ViewScenario, so
 * the copy's members can change independently.
 */
package com.tcs.xbrl.dimension;

import com.tcs.xbrl.LinkBaseModel;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An xbrli:context of the instance: its id, entity, period and, in
 * {@link #viewScenario}, the dimensional members of its scenario and segment.
 */
public class ContextModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Only children in this namespace are read as dimension members. Any other element in a
	 * segment or scenario is skipped.
	 */
	private static final String XBRLDI = "http://xbrl.org/2006/xbrldi";

	private String id;
	private String identifier;
	private String scheme;
	private Period period;

	/** The XDT members of the scenario and segment; null when there are none. */
	public ViewScenario viewScenario;

	/** The period of a context: an instant, a duration or forever. */
	public static class Period implements Serializable {

		private static final long serialVersionUID = 1L;

		private String instant;
		private String startDate;
		private String endDate;
		private boolean forEver;

		/**
		 * Private, so only ContextModel's constructor creates periods.
		 */
		private Period(String instant, String startDate, String endDate, boolean forEver) {
			this.instant = instant;
			this.startDate = startDate;
			this.endDate = endDate;
			this.forEver = forEver;
		}

		/** yyyy-MM-dd (as written), null unless the period is an instant */
		public String getInstant() {
			return instant;
		}

		/** null unless the period is a duration */
		public String getStartDate() {
			return startDate;
		}

		/** null unless the period is a duration */
		public String getEndDate() {
			return endDate;
		}

		public boolean isForEver() {
			return forEver;
		}

		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof Period))
				return false;
			Period rhs = (Period) obj;
			return forEver == rhs.forEver && same(instant, rhs.instant) && same(startDate, rhs.startDate)
					&& same(endDate, rhs.endDate);
		}

		@Override
		public int hashCode() {
			// forEver adds 1 outside the multiplication chain. Equal periods still hash alike
			// because equals compares the same four fields.
			return ((17 + hash(instant)) * 31 + hash(startDate)) * 31 + hash(endDate) + (forEver ? 1 : 0);
		}

		public String toString() {
			if (forEver)
				return "For ever";
			if (instant != null)
				return "as on " + instant;
			return "For Period " + startDate + " to " + endDate;
		}
	}

	/** Reads an xbrli:context element. */
	public ContextModel(Element contextElement) {
		id = contextElement.getAttribute("id");
		boolean forEver = false;
		String instant = null;
		String startDate = null;
		String endDate = null;
		// Only elements in the xbrli namespace are considered here. Nested levels are reached by
		// the inner loops.
		for (Element part : childElements(contextElement)) {
			if (!LinkBaseModel.XBRLI.equals(part.getNamespaceURI()))
				continue;
			if (part.getLocalName().equals("entity")) {
				for (Element entityPart : childElements(part)) {
					if (!LinkBaseModel.XBRLI.equals(entityPart.getNamespaceURI()))
						continue;
					if (entityPart.getLocalName().equals("identifier")) {
						identifier = entityPart.getTextContent().trim();
						scheme = entityPart.getAttribute("scheme").trim();
					} else if (entityPart.getLocalName().equals("segment")) {
						readDimensions(entityPart);
					}
				}
			} else if (part.getLocalName().equals("period")) {
				// Period children are matched by local name with no namespace check. A repeated
				// child, such as two instant elements, overwrites the value read earlier.
				for (Element periodPart : childElements(part)) {
					String name = periodPart.getLocalName();
					if (name.equals("instant"))
						instant = periodPart.getTextContent().trim();
					else if (name.equals("startDate"))
						startDate = periodPart.getTextContent().trim();
					else if (name.equals("endDate"))
						endDate = periodPart.getTextContent().trim();
					else if (name.equals("forever"))
						forEver = true;
				}
			} else if (part.getLocalName().equals("scenario")) {
				// Segment and scenario members go into the same maps, so a dimension given in both
				// keeps the value read last.
				readDimensions(part);
			}
		}
		// Built even when there is no period child; that case gives all-null dates and forEver
		// false.
		period = new Period(instant, startDate, endDate, forEver);
	}

	/**
	 * Used only by getcopy, which sets every field itself.
	 */
	private ContextModel() {
	}

	// xbrldi:explicitMember and xbrldi:typedMember of a segment or scenario, by local names
	private void readDimensions(Element container) {
		for (Element member : childElements(container)) {
			if (!XBRLDI.equals(member.getNamespaceURI()))
				continue;
			// Prefixes are dropped, so "ns:RegionAxis" is stored as "RegionAxis". Two dimensions
			// with the same local name in different namespaces share one key.
			String dimension = localName(member.getAttribute("dimension"));
			if (member.getLocalName().equals("explicitMember")) {
				getOrCreateViewScenario().explicitDimension.put(dimension, localName(member.getTextContent()));
			} else if (member.getLocalName().equals("typedMember")) {
				ViewDomainMember value = new ViewDomainMember();
				// The break means only the first child element is read. Its local name becomes the
				// domain name and its trimmed text becomes the value.
				for (Element typedValue : childElements(member)) {
					value.domainName = typedValue.getLocalName();
					value.domainMembers.put(typedValue.getLocalName(), typedValue.getTextContent().trim());
					break;
				}
				// A typedMember without a child element still gets a non-null domain name to
				// compare against.
				if (value.domainName == null)
					value.domainName = "";
				getOrCreateViewScenario().typedDimension.put(dimension, value);
			}
		}
	}

	/**
	 * Creates the ViewScenario on the first member, so viewScenario stays null for a context
	 * without xbrldi members.
	 */
	private ViewScenario getOrCreateViewScenario() {
		if (viewScenario == null)
			viewScenario = new ViewScenario();
		return viewScenario;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Period getPeriod() {
		return period;
	}

	/** A deep copy; changing the copy's id or viewScenario leaves this context as it is. */
	public ContextModel getcopy() {
		ContextModel copy = new ContextModel();
		copy.id = id;
		copy.identifier = identifier;
		copy.scheme = scheme;
		// The Period object is shared rather than copied. It has no setters, so one context cannot
		// change the other's period through it.
		copy.period = period;
		copy.viewScenario = viewScenario == null ? null : viewScenario.getcopy();
		return copy;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ContextModel))
			return false;
		ContextModel rhs = (ContextModel) obj;
		return same(id, rhs.id) && same(identifier, rhs.identifier) && same(scheme, rhs.scheme)
				&& same(period, rhs.period) && same(viewScenario, rhs.viewScenario);
	}

	@Override
	public int hashCode() {
		// A null viewScenario adds 1 rather than 0. Every field, the id included, contributes,
		// matching equals.
		return ((((17 + hash(id)) * 31 + hash(identifier)) * 31 + hash(scheme)) * 31 + hash(period)) * 31
				+ (viewScenario == null ? 1 : viewScenario.hashCode());
	}

	public String toString() {
		return id;
	}

	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	private static int hash(Object o) {
		return o == null ? 0 : o.hashCode();
	}

	/**
	 * Takes the text after the first colon. Without a colon, indexOf gives -1 and substring(0)
	 * keeps the whole trimmed text, so "a:b" gives "b" and "b" stays "b".
	 */
	private static String localName(String qName) {
		qName = qName.trim();
		return qName.substring(qName.indexOf(':') + 1);
	}

	/**
	 * Keeps element nodes only, so whitespace text, comments and processing instructions between
	 * tags are ignored.
	 */
	private static ArrayList<Element> childElements(Element parent) {
		ArrayList<Element> children = new ArrayList<Element>();
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
			if (child.getNodeType() == Node.ELEMENT_NODE)
				children.add((Element) child);
		return children;
	}
}
