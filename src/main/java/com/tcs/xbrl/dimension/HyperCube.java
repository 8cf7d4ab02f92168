package com.tcs.xbrl.dimension;

import java.io.Serializable;
import java.util.ArrayList;

import javax.xml.namespace.QName;

/**
 * A hypercube (a "table", an xbrldt:hypercubeItem) as used in one extended
 * link role, with its dimensions in the order of the hypercube-dimension arcs.
 * Two hypercubes of the same name in the same role are equal.
 */
public class HyperCube implements Serializable {

	private static final long serialVersionUID = 1L;

	private QName qName;
	private String role;
	private ArrayList<Dimension> dimensions;

	public HyperCube(QName qName, String role, ArrayList<Dimension> dimensions) {
		this.qName = qName;
		this.role = role;
		this.dimensions = dimensions;
	}

	public QName getqName() {
		return qName;
	}

	/** The extended link role of the has-hypercube arcs. */
	public String getRole() {
		return role;
	}

	public ArrayList<Dimension> getDimensions() {
		return dimensions;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof HyperCube))
			return false;
		HyperCube rhs = (HyperCube) obj;
		return qName.equals(rhs.qName) && (role == null ? rhs.role == null : role.equals(rhs.role));
	}

	@Override
	public int hashCode() {
		return qName.hashCode() * 31 + (role == null ? 0 : role.hashCode());
	}

	public String toString() {
		return qName.getLocalPart() + dimensions;
	}
}
