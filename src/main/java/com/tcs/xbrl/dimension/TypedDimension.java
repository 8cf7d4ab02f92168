package com.tcs.xbrl.dimension;

import javax.xml.namespace.QName;

/**
 * A dimension whose values are given in the context by the element that its
 * xbrldt:typedDomainRef names.
 */
public class TypedDimension extends Dimension {

	private static final long serialVersionUID = 1L;

	private QName typedDomain;

	public TypedDimension(QName qName, double order, QName typedDomain) {
		super(qName, order);
		this.typedDomain = typedDomain;
	}

	/** The element that xbrldt:typedDomainRef points to, or null when it could not be resolved. */
	public QName getTypedDomain() {
		return typedDomain;
	}
}
