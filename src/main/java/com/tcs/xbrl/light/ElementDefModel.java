/*
 * Holds attributes read for one schema element. Identity and hashing rest on qName alone, so two
 * definitions with the same qualified name are equal whatever their other fields hold, and
 * toString yields that name or null.
 */
package com.tcs.xbrl.light;

import javax.xml.namespace.QName;

public class ElementDefModel {
	public QName qName;
	public String id;
	public String xPointerPath;
	public String documentURI;
	public QName substitutionGroup;
	public QName type;
	public String periodType;
	public String balance;
	public boolean isAbstract;

	public String toString() {
		
		return (qName == null) ? null : qName.toString();
	}
	
	public boolean equals(Object rhs) {
		if (rhs instanceof ElementDefModel) {
			return this.qName.equals(((ElementDefModel) rhs).qName);
		} else
			return false;
	}

	@Override
	public int hashCode() {
		return qName.hashCode();
	}


	
}
