/*
 * Holds a tuple's QName and three lists: item particles, tuple particles and nested tuple models.
 * Callers fill them through the getters, because the class has no add methods.
 */
package com.tcs.xbrl;

import com.tcs.xbrl.org.apache.xerces.impl.xs.XSParticleDecl;

import java.util.ArrayList;

import javax.xml.namespace.QName;

/**
 * The content of a tuple: the items and tuples it may hold.
 */
public class TupleModel {

	private QName qName;
	private ArrayList<XSParticleDecl> items = new ArrayList<XSParticleDecl>();
	private ArrayList<XSParticleDecl> tuples = new ArrayList<XSParticleDecl>();
	private ArrayList<TupleModel> children = new ArrayList<TupleModel>();

	public TupleModel(QName qName) {
		this.qName = qName;
	}

	public QName getQName() {
		return qName;
	}

	/**
	 * The getters return the live lists, so adding to a returned list changes this model.
	 */
	public ArrayList<XSParticleDecl> getItems() {
		return items;
	}

	public ArrayList<XSParticleDecl> getTuples() {
		return tuples;
	}

	public ArrayList<TupleModel> getChildren() {
		return children;
	}
}
