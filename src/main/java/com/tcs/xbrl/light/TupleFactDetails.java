package com.tcs.xbrl.light;

import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.namespace.QName;

/**
 * A tuple of the instance: its item facts, and its tuples by the context of their first item.
 */
public class TupleFactDetails {
	public String id;
	public QName qName;
	public HashMap<QName, FactDetails> memberFacts = new HashMap<QName, FactDetails>();
	public HashMap<String, HashMap<QName, ArrayList<TupleFactDetails>>> subTuples = new HashMap<String, HashMap<QName, ArrayList<TupleFactDetails>>>();
}
