package com.tcs.xbrl.light;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

import javax.xml.namespace.QName;

/**
 * Arranges the taxonomy's calculation arcs and labels for the report: the
 * totals of each calculation role, and the labels of each concept.
 */
public class LinkProcessor {

	/** the role under which labels and footnotes are kept, for all links together */
	public static final String STANDARD_LINK_ROLE = "http://www.xbrl.org/2003/role/link";
	private static final String STANDARD_LABEL = "http://www.xbrl.org/2003/role/label";

	public TaxonomyParser taxonomyParser;

	/** calculation role -> contributing concept -> the totals it adds to */
	public HashMap<String, HashMap<ElementDefModel, HashSet<FromDetails>>> organizedCalculationArcs = new HashMap<String, HashMap<ElementDefModel, HashSet<FromDetails>>>();
	/** calculation role -> its totals that add to no other total */
	public HashMap<String, HashSet<QName>> topCalculationElementsInRole = new HashMap<String, HashSet<QName>>();
	/** STANDARD_LINK_ROLE -> concept -> language -> label role -> label, the standard label first */
	public HashMap<String, HashMap<QName, HashMap<String, HashMap<String, String>>>> organizedLabelArcs = new HashMap<String, HashMap<QName, HashMap<String, HashMap<String, String>>>>();

	/** (Re)builds the maps from the taxonomy parser's links and labels. */
	public void arrangeArcs() {
		organizedCalculationArcs = new HashMap<String, HashMap<ElementDefModel, HashSet<FromDetails>>>();
		topCalculationElementsInRole = new HashMap<String, HashSet<QName>>();
		for (LinkModel link : taxonomyParser.calculationLinks) {
			HashMap<ElementDefModel, HashSet<FromDetails>> totals = new HashMap<ElementDefModel, HashSet<FromDetails>>();
			HashSet<QName> tops = new HashSet<QName>();
			HashSet<QName> contributors = new HashSet<QName>();
			for (ArcModel arc : link.arcs)
				for (ElementDefModel to : arc.to) {
					contributors.add(to.qName);
					if (!totals.containsKey(to))
						totals.put(to, new HashSet<FromDetails>());
					for (ElementDefModel from : arc.from) {
						FromDetails total = new FromDetails();
						total.from = from;
						total.weight = arc.weight;
						totals.get(to).add(total);
						tops.add(from.qName);
					}
				}
			tops.removeAll(contributors);
			organizedCalculationArcs.put(link.role, totals);
			topCalculationElementsInRole.put(link.role, tops);
		}

		HashMap<QName, HashMap<String, HashMap<String, String>>> labels = new HashMap<QName, HashMap<String, HashMap<String, String>>>();
		HashMap<String, HashMap<String, HashMap<String, String>>> byLanguage = taxonomyParser.labelProcessor.getFromLabelMap();
		for (String lang : byLanguage.keySet())
			for (String uid : byLanguage.get(lang).keySet()) {
				HashMap<String, String> roles = byLanguage.get(lang).get(uid);
				LinkedHashMap<String, String> ordered = new LinkedHashMap<String, String>();
				if (roles.containsKey(STANDARD_LABEL))
					ordered.put(STANDARD_LABEL, roles.get(STANDARD_LABEL));
				ordered.putAll(roles);
				QName concept = QName.valueOf(uid);
				if (!labels.containsKey(concept))
					labels.put(concept, new HashMap<String, HashMap<String, String>>());
				labels.get(concept).put(lang, ordered);
			}
		organizedLabelArcs = new HashMap<String, HashMap<QName, HashMap<String, HashMap<String, String>>>>();
		organizedLabelArcs.put(STANDARD_LINK_ROLE, labels);
	}
}
