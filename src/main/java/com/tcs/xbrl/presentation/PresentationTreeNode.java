package com.tcs.xbrl.presentation;

import com.tcs.xbrl.UnitContextPair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;

/**
 * One concept in a presentation (parent-child) network of one role: its
 * children in arc order and, for the current instance, its facts.
 */
public class PresentationTreeNode implements Serializable {

	private static final long serialVersionUID = 1L;

	private PresentationLinkSpecificProcessor processor;
	private String role;
	private String uniqueID;
	private String preferredLabelRole;
	private double order;
	private PresentationTreeNode parent;
	private ArrayList<PresentationTreeNode> children = new ArrayList<PresentationTreeNode>();
	/**
	 * Not serialized, so a deserialized node has no facts until setValues is called; getValues()
	 * then hands out an empty map.
	 */
	private transient HashMap<UnitContextPair, ArrayList<Element>> values;
	private boolean hasValue;

	PresentationTreeNode(PresentationLinkSpecificProcessor processor, String role, String uniqueID,
			String preferredLabelRole, double order, PresentationTreeNode parent) {
		this.processor = processor;
		this.role = role;
		this.uniqueID = uniqueID;
		this.preferredLabelRole = preferredLabelRole;
		this.order = order;
		this.parent = parent;
	}

	/** The concept's UID, a key of LinkBaseModel.getElemUIDDeclMap(). */
	public String getUniqueID() {
		return uniqueID;
	}

	/** The extended link role of the network. */
	public String getRole() {
		return role;
	}

	/** The preferredLabel of the arc to this node; null for a root or when the arc has none. */
	public String getPreferredLabelRole() {
		return preferredLabelRole;
	}

	/** The order of the arc to this node (0 for a root). */
	public double getOrder() {
		return order;
	}

	/** null for a root */
	public PresentationTreeNode getParent() {
		return parent;
	}

	/** The children, ordered by arc order. */
	public ArrayList<PresentationTreeNode> getChildren() {
		return children;
	}

	/** The facts of this concept in the current instance, by context and unit. */
	public HashMap<UnitContextPair, ArrayList<Element>> getValues() {
		// Created on first use, so this never returns null, even after deserialization.
		if (values == null)
			values = new HashMap<UnitContextPair, ArrayList<Element>>();
		return values;
	}

	void setValues(HashMap<UnitContextPair, ArrayList<Element>> values) {
		this.values = values;
	}

	/** Whether this node or one below it has a fact in the current instance. */
	public boolean isHasValue() {
		return hasValue;
	}

	void setHasValue(boolean hasValue) {
		this.hasValue = hasValue;
	}

	/** The label in the processor's locale, as written; the local name if there is none. */
	public String toString() {
		String label = null;
		// A label needs both the processor and its label processor; without either the local name
		// is used.
		if (processor != null && processor.getLabelProcessor() != null)
			label = processor.getLabelProcessor().getLabel(uniqueID, processor.getLocale().getLanguage(),
					preferredLabelRole);
		if (label == null)
			label = uniqueID.substring(uniqueID.lastIndexOf('}') + 1);
		return label;
	}
}
