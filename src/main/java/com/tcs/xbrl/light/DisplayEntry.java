package com.tcs.xbrl.light;

import java.util.HashMap;

import javax.xml.namespace.QName;

/**
 * One node of a role's presentation tree, with the facts of its concept by context id.
 */
public class DisplayEntry {
	public QName qName;
	/** the concept's schema type */
	public QName type;
	/** context id -> fact; each entry has a map of its own */
	public HashMap<String, FactDetails> facts = new HashMap<String, FactDetails>();
	/** 0 at a root */
	public int depth;
	/** null at a root */
	public DisplayEntry parent;
	public double order;
	/** never null */
	public String label;
	/** the arc's preferred label role, or null */
	public String labelRole;
	public boolean isTuple;
	public boolean tupleChild;
	/** shown as a sign before the values when not 0 */
	public double weight;
}
