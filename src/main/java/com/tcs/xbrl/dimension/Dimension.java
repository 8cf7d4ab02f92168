package com.tcs.xbrl.dimension;

import java.io.Serializable;

import javax.xml.namespace.QName;

/**
 * A dimension (an axis, an xbrldt:dimensionItem) of a hypercube, as reached
 * by a hypercube-dimension arc.
 */
public abstract class Dimension implements Serializable {

	private static final long serialVersionUID = 1L;

	private QName qName;
	private double order;

	protected Dimension(QName qName, double order) {
		this.qName = qName;
		this.order = order;
	}

	public QName getQName() {
		return qName;
	}

	/** The order of the hypercube-dimension arc. */
	public double getOrder() {
		return order;
	}

	public String toString() {
		return qName.getLocalPart();
	}
}
