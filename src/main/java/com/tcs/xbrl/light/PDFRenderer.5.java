package com.tcs.xbrl.light;
import com.tcs.xbrl.light.formatter.FormattedValueAtts;
import com.tcs.xbrl.light.formatter.MonetaryValueFormatter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

 public class PDFRenderer {
	
	public TaxonomyParser taxonomyParser;
	public InstanceReader instanceReader;
	public MonetaryValueFormatter monetaryValueFormatter = new MonetaryValueFormatter();
	private Set<String> rolesNotToInclude = new HashSet<String>();
	private ArrayList<HugeHTMLDisplay> hugeHTMLs = new ArrayList<PDFRenderer.HugeHTMLDisplay>();
	
	

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void writeItems(PrintWriter document) throws Exception, XMLStreamException {
		
		PresentationEntryComparator presentationEntryComparator = new PresentationEntryComparator();
		
		
		HashSet<String> allRoles = new HashSet<String>();
		
		allRoles.addAll(instanceReader.presentationEntries.keySet());
		
		HashSet<String> tupleRoles = new HashSet<String>();
		
		for(QName tupleName : instanceReader.tupleSubPresentationEntries.keySet()) {
			
			HashMap<String, HashMap<QName, ArrayList<DisplayEntry>>> tupleMemebers =  instanceReader.tupleSubPresentationEntries.get(tupleName);
			
			allRoles.addAll(tupleMemebers.keySet());
			tupleRoles.addAll(tupleMemebers.keySet());
		}
			
		
		
		for(String role : allRoles) {
			
			HashMap<QName, ArrayList<DisplayEntry>> entries =  instanceReader.presentationEntries.get(role);
			if(entries == null)
				continue;
			
			for(QName qName : entries.keySet()) {
				
				if(qName.getLocalPart().equals("LevelOfRoundingUsedInFinancialStatements")) {
					
					ArrayList<DisplayEntry> entryForQName = entries.get(qName);
					
					if(!entryForQName.isEmpty()) {
						
						DisplayEntry firstEntry = entryForQName.get(0);
						if(!firstEntry.facts.isEmpty()) {
							String value = ((FactDetails) firstEntry.facts.values().iterator().next()).value;
							monetaryValueFormatter.setLevelOfRounding(value.trim());
						}
						
					}
					
					
				}
			}
		}
		
		
		ArrayList<String> allRolesSorted = new ArrayList<String>();
		allRolesSorted.addAll(allRoles);
		
		RoleComparator roleComparator = new RoleComparator();
		roleComparator.balanceSheet = 
			instanceReader.contentOfReport != null && instanceReader.contentOfReport.startsWith("Balance");
		roleComparator.taxonomyParser = taxonomyParser;
		roleComparator.instanceReader = instanceReader;
		roleComparator.init();
		Collections.sort(allRolesSorted, roleComparator);
		
		ArrayList<String> roleLocations = new ArrayList<String>();
		for(String role : allRolesSorted) {
			hugeHTMLs.clear();
			
			if(rolesNotToInclude.contains(role)) {
				continue;
			}
			
			HashMap<QName, ArrayList<DisplayEntry>> entries =  instanceReader.presentationEntries.get(role);
			if(entries == null)
				entries = new HashMap<QName, ArrayList<DisplayEntry>>();
			
			ArrayList<DisplayEntry> values = new ArrayList<DisplayEntry>();
			for(QName qName : entries.keySet()) {
				values.addAll(entries.get(qName));
			}
			
			if(instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2011/08/27/Taxonomy/CnI/ci/in-gaap-ci-2011-03-31.xsd")) {
				boolean drawnValues = drawValuesOld(document,presentationEntryComparator,role, values,"Presentation", false);
				for(HugeHTMLDisplay hugeHTMLDisplay : hugeHTMLs) {
					
					document.write(getCell("Textual information (" + hugeHTMLDisplay.id + ")","font-size:20px; text-align:center; margin-bottom:0; margin-top:20px; page-break-after:avoid;page-break-before:avoid;"));
					drawHugeHTML(document, hugeHTMLDisplay.de, hugeHTMLDisplay.value);
					
				}
				
				TreeSet<ContextModel> tupleContexts = new TreeSet<ContextModel>();
				
				for(String contextID : instanceReader.tuples.keySet()) {
					for(QName name : instanceReader.tuples.get(contextID).keySet()) {
						
					}
					tupleContexts.add(instanceReader.idContextMap.get(contextID));
				}
				
				
				for(ContextModel contextModel : tupleContexts) {
					String contextID = contextModel.id;
					
					HashMap<QName, ArrayList<TupleFactDetails>> tuplesForContext =  instanceReader.tuples.get(contextID);
					
					for(QName d : tuplesForContext.keySet()) {
						for(TupleFactDetails details : tuplesForContext.get(d)) {
						}
					}
					try {
						drawnValues = writeTuples(document,presentationEntryComparator, role, contextID,false, tuplesForContext,0, drawnValues);
					} catch (XMLStreamException e) {
						e.printStackTrace();
					}
				}
				
				
			} else if(instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CnI/in-ci-ent-2012-03-31.xsd")) {
			
				boolean drawnValues = drawValues(document,presentationEntryComparator,role, values,"Presentation", false);
			
				for(HugeHTMLDisplay hugeHTMLDisplay : hugeHTMLs) {
					
					document.write(getCell("Textual information (" + hugeHTMLDisplay.id + ")","font-size:20px; text-align:center; margin-bottom:0; margin-top:20px; page-break-after:avoid;"));
					drawHugeHTML(document, hugeHTMLDisplay.de, hugeHTMLDisplay.value);
					
				}
			
				TreeSet<ContextModel> tupleContexts = new TreeSet<ContextModel>();
			
				for(String contextID : instanceReader.tuples.keySet()) {
					for(QName name : instanceReader.tuples.get(contextID).keySet()) {
					
					}
					tupleContexts.add(instanceReader.idContextMap.get(contextID));
				}
			
			
				for(ContextModel contextModel : tupleContexts) {
					String contextID = contextModel.id;
				
					HashMap<QName, ArrayList<TupleFactDetails>> tuplesForContext =  instanceReader.tuples.get(contextID);
				
					for(QName d : tuplesForContext.keySet()) {
						for(TupleFactDetails details : tuplesForContext.get(d)) {
						}
					}
					try {
						drawnValues = writeTuples(document,presentationEntryComparator, role, contextID,false, tuplesForContext,0, drawnValues);
					} catch (XMLStreamException e) {
						e.printStackTrace();
					}
				}
			
			}
			
			
			
		}
		
		
		
	
		
	}
	
	/**
	 * Writes the items of a cost audit or compliance report.
	 * @param document
	 * @throws Exception
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void writeItemsForCar(PrintWriter document) throws Exception, XMLStreamException {
		PresentationEntryComparator presentationEntryComparator = new PresentationEntryComparator();
		
		HashSet<String> allRoles = new HashSet<String>();
		allRoles.addAll(instanceReader.presentationEntries.keySet());
		
		HashSet<String> tupleRoles = new HashSet<String>();
		for(QName tupleName : instanceReader.tupleSubPresentationEntries.keySet()) {
			HashMap<String, HashMap<QName, ArrayList<DisplayEntry>>> tupleMemebers =  instanceReader.tupleSubPresentationEntries.get(tupleName);
			allRoles.addAll(tupleMemebers.keySet());
			tupleRoles.addAll(tupleMemebers.keySet());
		}
		
		for(String role : allRoles) {
			HashMap<QName, ArrayList<DisplayEntry>> entries =  instanceReader.presentationEntries.get(role);
			if(entries == null)
				continue;
			
			for(QName qName : entries.keySet()) {
				if(qName.getLocalPart().equals("LevelOfRoundingUsedInCostStatements")) {
					ArrayList<DisplayEntry> entryForQName = entries.get(qName);
					if(!entryForQName.isEmpty()) {
						DisplayEntry firstEntry = entryForQName.get(0);
						if(!firstEntry.facts.isEmpty()) {
							String value = ((FactDetails) firstEntry.facts.values().iterator().next()).value;
							monetaryValueFormatter.setLevelOfRounding(value.trim());
						}
					}
				}
			}
		}
		String nature = "";	
		if(instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-aud-2012-09-07.xsd") || 
				instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2015/04/01/Taxonomy/CAR/in-cost-aud-2015-04-01.xsd")) {
			nature = "Cost";
		}
		else if(instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-com-2012-09-07.xsd")) {
			nature = "Compliance";

		}
		ArrayList<String> allRolesSorted = new ArrayList<String>();
		allRolesSorted.addAll(allRoles);
		RoleComparator roleComparator = new RoleComparator();
		if(nature.contains("Cost")) {
			roleComparator.balanceSheet = true;
		}
		else {
			roleComparator.balanceSheet = false;
		}
		roleComparator.taxonomyParser = taxonomyParser;
		roleComparator.instanceReader = instanceReader;
		roleComparator.init();
		Collections.sort(allRolesSorted, roleComparator);
		ArrayList<String> roleLocations = new ArrayList<String>();
		for(String role : allRolesSorted) {
			hugeHTMLs.clear();
			if(rolesNotToInclude.contains(role)) {
				continue;
			}
			HashMap<QName, ArrayList<DisplayEntry>> entries =  instanceReader.presentationEntries.get(role);
			if(entries == null)
				entries = new HashMap<QName, ArrayList<DisplayEntry>>();
			
			ArrayList<DisplayEntry> values = new ArrayList<DisplayEntry>();
			for(QName qName : entries.keySet()) {
				values.addAll(entries.get(qName));
			}
			
			if(instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2011/08/27/Taxonomy/CnI/ci/in-gaap-ci-2011-03-31.xsd")) {
				boolean drawnValues = drawValuesOld(document,presentationEntryComparator,role, values,"Presentation", false);
				for(HugeHTMLDisplay hugeHTMLDisplay : hugeHTMLs) {
					document.write(getCell("Textual information (" + hugeHTMLDisplay.id + ")","font-size:20px; text-align:center; margin-bottom:0; margin-top:20px; page-break-after:avoid;page-break-before:avoid;"));
					drawHugeHTML(document, hugeHTMLDisplay.de, hugeHTMLDisplay.value);
				}
				TreeSet<ContextModel> tupleContexts = new TreeSet<ContextModel>();
				for(String contextID : instanceReader.tuples.keySet()) {
					for(QName name : instanceReader.tuples.get(contextID).keySet()) {
					}
					tupleContexts.add(instanceReader.idContextMap.get(contextID));
				}
				for(ContextModel contextModel : tupleContexts) {
					String contextID = contextModel.id;
					HashMap<QName, ArrayList<TupleFactDetails>> tuplesForContext =  instanceReader.tuples.get(contextID);
					for(QName d : tuplesForContext.keySet()) {
						for(TupleFactDetails details : tuplesForContext.get(d)) {
						}
					}
					try {
						drawnValues = writeTuples(document,presentationEntryComparator, role, contextID,false, tuplesForContext,0, drawnValues);
					} catch (XMLStreamException e) {
						e.printStackTrace();
					}
				}
				
				
			} else if(instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CnI/in-ci-ent-2012-03-31.xsd")) {
			
				boolean drawnValues = drawValues(document,presentationEntryComparator,role, values,"Presentation", false);
			
				for(HugeHTMLDisplay hugeHTMLDisplay : hugeHTMLs) {
					document.write(getCell("Textual information (" + hugeHTMLDisplay.id + ")","font-size:20px; text-align:center; margin-bottom:0; margin-top:20px; page-break-after:avoid;"));
					drawHugeHTML(document, hugeHTMLDisplay.de, hugeHTMLDisplay.value);
				}
			
				TreeSet<ContextModel> tupleContexts = new TreeSet<ContextModel>();
			
				for(String contextID : instanceReader.tuples.keySet()) {
					for(QName name : instanceReader.tuples.get(contextID).keySet()) {
					}
					tupleContexts.add(instanceReader.idContextMap.get(contextID));
				}
			
				for(ContextModel contextModel : tupleContexts) {
					String contextID = contextModel.id;
					HashMap<QName, ArrayList<TupleFactDetails>> tuplesForContext =  instanceReader.tuples.get(contextID);
					for(QName d : tuplesForContext.keySet()) {
						for(TupleFactDetails details : tuplesForContext.get(d)) {
						}
					}
					try {
						drawnValues = writeTuples(document,presentationEntryComparator, role, contextID,false, tuplesForContext,0, drawnValues);
					} catch (XMLStreamException e) {
						e.printStackTrace();
					}
				}
			
			}
			else if(instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-aud-2012-09-07.xsd") 
					|| instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-com-2012-09-07.xsd")
					|| instanceReader.schemeURI.equals("http://www.welrono.gov.in/XBRL/2015/04/01/Taxonomy/CAR/in-cost-aud-2015-04-01.xsd")) {
			
				boolean drawnValues = drawValuesForCAR(document,presentationEntryComparator,role, values,"Presentation", false);
			
				for(HugeHTMLDisplay hugeHTMLDisplay : hugeHTMLs) {
					document.write(getCell("Textual information (" + hugeHTMLDisplay.id + ")","font-size:20px; text-align:center; margin-bottom:0; margin-top:20px; page-break-after:avoid;"));
					drawHugeHTML(document, hugeHTMLDisplay.de, hugeHTMLDisplay.value);
				}
			
				TreeSet<ContextModel> tupleContexts = new TreeSet<ContextModel>();
			
				for(String contextID : instanceReader.tuples.keySet()) {
					for(QName name : instanceReader.tuples.get(contextID).keySet()) {
					}
					tupleContexts.add(instanceReader.idContextMap.get(contextID));
				}
			
				for(ContextModel contextModel : tupleContexts) {
					String contextID = contextModel.id;
					HashMap<QName, ArrayList<TupleFactDetails>> tuplesForContext =  instanceReader.tuples.get(contextID);
					for(QName d : tuplesForContext.keySet()) {
						for(TupleFactDetails details : tuplesForContext.get(d)) {
						}
					}
					try {
						drawnValues = writeTuples(document,presentationEntryComparator, role, contextID,false, tuplesForContext,0, drawnValues);
					} catch (XMLStreamException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	private static class HugeHTMLDisplay {
		public DisplayEntry de;
		public FormattedValueAtts value;
		public int id;
	}
}
