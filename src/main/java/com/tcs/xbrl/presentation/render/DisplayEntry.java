package com.tcs.xbrl.presentation.render;

import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.presentation.PresentationTreeNode;

import java.util.HashMap;

import org.w3c.dom.Element;

/**
 * One row of the value table: a concept of the presentation tree with its
 * values and facts by context.
 */
public class DisplayEntry {

	private PresentationTreeNode node;
	private String label;
	private boolean tuple;
	private String inTableOrNormal;
	/**
	 * Keyed by context only: when GenericRenderer puts several facts of one context, the last one
	 * put is the one shown.
	 */
	private HashMap<ContextModel, Object> values = new HashMap<ContextModel, Object>();
	/**
	 * Filled in step with values for item rows; for a tuple row it stays empty while values holds
	 * "" for each context.
	 */
	private HashMap<ContextModel, Element> elements = new HashMap<ContextModel, Element>();

	/**
	 * @param inTableOrNormal the local name of the hypercube the concept is shown in, or the role
	 */
	public DisplayEntry(PresentationTreeNode node, String label, boolean tuple, String inTableOrNormal) {
		this.node = node;
		this.label = label;
		this.tuple = tuple;
		this.inTableOrNormal = inTableOrNormal;
	}

	public String getLabel() {
		return label;
	}

	/** The preferred label role of the presentation arc, or null. */
	public String getLabelRole() {
		return node.getPreferredLabelRole();
	}

	public String getUniqueID() {
		return node.getUniqueID();
	}

	public boolean isTuple() {
		return tuple;
	}

	public PresentationTreeNode getPresentationTreeNode() {
		return node;
	}

	public String getInTableOrNormal() {
		return inTableOrNormal;
	}

	/** The text shown per context (Strings); the map itself, to be changed in place. */
	public HashMap<ContextModel, Object> getValues() {
		return values;
	}

	/** The fact shown per context. */
	public HashMap<ContextModel, Element> getElements() {
		return elements;
	}
}
