/*
 * Keeps one arc's target concept name and parses the arc's weight, order, priority, use and
 * preferredLabel attributes once, in the constructor, so the getters return values that are
 * already parsed.
 */
package com.tcs.xbrl;

import java.io.Serializable;

import org.w3c.dom.Element;

/**
 * The "to" end of one relationship of an extended link: the target concept and the arc.
 */
public class ToDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private String toElementUniqueName;
	/**
	 * Transient, so after deserialization the arc is null while the parsed attribute values below
	 * survive.
	 */
	private transient Element arc;
	private double weight;
	/**
	 * An arc without an order attribute keeps order 1, while weight and priority default to 0.
	 */
	private double order = 1;
	private int priority;
	private boolean prohibited;
	private String preferredLabel;

	public ToDetails(String toElementUniqueName, Element arc) {
		this.toElementUniqueName = toElementUniqueName;
		this.arc = arc;
		// A weight, order or priority that is not numeric makes parseDouble or parseInt throw
		// NumberFormatException out of the constructor.
		if (arc.hasAttribute("weight"))
			weight = Double.parseDouble(arc.getAttribute("weight").trim());
		if (arc.hasAttribute("order"))
			order = Double.parseDouble(arc.getAttribute("order").trim());
		if (arc.hasAttribute("priority"))
			priority = Integer.parseInt(arc.getAttribute("priority").trim());
		// Only a use of exactly "prohibited" counts. An absent use attribute reads as an empty
		// string and gives false.
		prohibited = "prohibited".equals(arc.getAttribute("use"));
		if (arc.hasAttribute("preferredLabel"))
			preferredLabel = arc.getAttribute("preferredLabel");
	}

	public String getToElementUniqueName() {
		return toElementUniqueName;
	}

	/** The arc element, for the attributes that only one kind of link has. */
	public Element getArc() {
		return arc;
	}

	public double getWeight() {
		return weight;
	}

	public double getOrder() {
		return order;
	}

	public int getPriority() {
		return priority;
	}

	public boolean isProhibited() {
		return prohibited;
	}

	public String getPreferredLabel() {
		return preferredLabel;
	}

	public String toString() {
		return toElementUniqueName;
	}
}
