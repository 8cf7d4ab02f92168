package com.tcs.xbrl.light;

import com.tcs.xbrl.light.formatter.DateValueFormatter;
import com.tcs.xbrl.light.formatter.FormattedValueAtts;
import com.tcs.xbrl.light.formatter.MonetaryValueFormatter;
import com.tcs.xbrl.light.formatter.ValueFormatter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import javax.xml.namespace.QName;

/**
 * This class is responsible for writing the XBRL processed data to HTML presentation form
 * so that it can be viewed as a normal webpage.
 */
public class PDFRenderer {
	
	public InstanceReader instanceReader;
	public MonetaryValueFormatter monetaryValueFormatter = new MonetaryValueFormatter();
	public DateValueFormatter dateValueFormatter = new DateValueFormatter();
	public String tdValWidth = "";
	public String tdLabelWidth = "";
	

	private TwoCounters createRegularViewTypedDimensionForCar(PrintWriter document,
				ArrayList<DisplayEntry> values, LinkedHashSet<ContextModel> allContexts, String roleDef, String role, boolean isCalc, ArrayList<String> sortedAxis, int K, HashMap<String, HashMap<String, ArrayList<ContextModel>>> mapForAxisAndMembers, String hypercube,TwoCounters twocounters) {
		
		if(twocounters.getJ() == 0) {
				String header = getRoleHeaderPara(roleDef);
				document.print(header);
				twocounters.setJ(twocounters.getJ()+1);
		} else {
				twocounters.setJ(twocounters.getJ()+1);
		}
	
		String hype = getLabelForDim(hypercube.trim());
		twocounters.setK(twocounters.getK()+1);
		String headNo = getCell("..("+twocounters.getK()+")", "font-family:\"Times New Roman\"; font-size:11px; font-weight:bold; text-align:right;    page-break-after:avoid;");
	
		String headTable = getCell(hype , "font-family:\"Times New Roman\"; font-size:11px; font-weight:bold; text-align:left;   page-break-after:avoid;");
		String htm = "<html><body><table style='page-break-after:avoid; width:95%; margin-left:auto; margin-right:auto; margin-bottom: 2px; margin-top:16px;'><tr><td>"+headTable+"</td><td>"+headNo+"</td></tr></table></body></html>";
		document.print(htm);

		LinkedHashSet<ContextModel> allContexts1  = new LinkedHashSet<ContextModel>();
			List<ContextModel> temp = consolidateContexts(allContexts);
			for(ContextModel cc : temp) {
				allContexts1.add(cc);
			}
		allContexts = allContexts1;
		
							
		HTMLTable roleTable = null;
		
		
		roleTable = new HTMLTable();
		roleTable.displayHeaderForDimensionandNormal = true;
		roleTable.displayHeader = false;
		
		HashMap<String, HashMap<String, String>> axisMapp = new HashMap<String, HashMap<String, String>>();
		
		
		int contextSize = allContexts1.size();

		if(contextSize ==  4) {
			tdValWidth = "13.5"; tdLabelWidth = "46";
		} else
		if(contextSize ==  3) {
			tdValWidth = "13.5"; tdLabelWidth = "59.5";
		}
		else
		if(contextSize ==  2) {
			tdValWidth = "13.5"; tdLabelWidth = "73";
		} 
		else
		if(contextSize ==  1) {
			tdValWidth = "13.5"; tdLabelWidth = "86.5";
		}
		else
		if(contextSize ==  5) {
			tdValWidth = "11"; tdLabelWidth = "45";
		} else
		if(contextSize ==  6) {
			tdValWidth = "11"; tdLabelWidth = "35";
		}
		
		int currentrow = 0;

		HashMap<String, HashMap<String, Integer>> dataStructur = populateDataStructure(allContexts1, sortedAxis);
		ArrayList<String> toGiveAxis = new ArrayList<String>();
		for(String axis : sortedAxis) {
			getAxisname(roleTable, axis, currentrow);
			toGiveAxis.add(axis);
			getHeaderFordimension(axis, allContexts1, roleTable, currentrow, toGiveAxis, dataStructur);
			currentrow++;
		}
		 String prevAxis = "First";
		 String prevAxisType = "";
		 ArrayList<HashMap<String, String>> forTrack = new ArrayList<HashMap<String,String>>();
		
								
		roleTable.addHeaderFordimensionAndNormal(" ", ""+currentrow);
		for (ContextModel context : allContexts) {
					String date;
					
					if (context.periodType == ContextModel.PeriodType.DURATION) {
						date = dateValueFormatter.formatValue(context.startDate, null).formattedValue + 
									"<br/> to <br/>" + dateValueFormatter.formatValue(context.endDate, null).formattedValue;
					} else if (context.periodType == ContextModel.PeriodType.INSTANT) {
						date = "" + dateValueFormatter.formatValue(context.instant, null).formattedValue;
					} else  {
						date = "forever";
					}
					String NewString = null;
					if(XBRLProcessorForPDF.contextRefListforProductLight != null && XBRLProcessorForPDF.contextRefListforServiceLight != null) {
						if(    ((role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfManufacturedProduct") || role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfManufacturedProduct")) && XBRLProcessorForPDF.contextRefListforServiceLight.contains(context.id) )
						    || (role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfService") || role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfService"))
								&& XBRLProcessorForPDF.contextRefListforProductLight.contains(context.id) ) {
							NewString = "";
						} else  {
							NewString = "  ><div style='font-size:11px;text-align:center; font-weight:bold;'>" + date + "</div>";
						}
					} else  {
						NewString = "  ><div style='font-size:11px;text-align:center; font-weight:bold;'>" + date + "</div>";
					}
				
					roleTable.addHeaderFordimensionAndNormal(NewString, ""+currentrow);
					roleTable.addHeader(""+context.id);
		}
		
		roleTable.addHeader("sa");
		
				
		List<ContextModel> disContexts = consolidateContexts(allContexts);
		ArrayList<String> headers = new ArrayList<String>();
		ArrayList<String> factIds = new ArrayList<String>();
		
		Locale locale = Locale.getDefault(); 
		HTMLTable footnoteTable = new HTMLTable();
		footnoteTable.addHeader("");
		footnoteTable.displayHeader = false;

		HashMap<String, ArrayList<Integer>> footnoteIndexHash = new HashMap<String, ArrayList<Integer>>();
		IntexHolder i = new IntexHolder();
		
		HashMap<QName, Boolean> footnotesProcessed = new HashMap<QName, Boolean>();
		boolean isFootnote = false;
	
				
		for (ContextModel context : disContexts) {
			if (context.periodType == ContextModel.PeriodType.DURATION) {
				headers.add(dateValueFormatter.formatValue(context.startDate, null).formattedValue + "<br/> to <br/>" + 
								dateValueFormatter.formatValue(context.endDate, null).formattedValue);
			} else if (context.periodType == ContextModel.PeriodType.INSTANT) {
				headers.add(dateValueFormatter.formatValue(context.instant, null).formattedValue);
			} else {
				headers.add("for ever");
			}
		}
		
		headers.add("sd");
		incrementCountCol(roleTable, headers);

		ArrayList<DisplayEntry> val = new ArrayList<DisplayEntry>();
		val = createDisplayValues(hypercube, values, role);
		val = processValForEmpty(val, disContexts);
		
		// Several passes, since removing an empty abstract can leave its parent empty
			ArrayList<DisplayEntry> toremoveList = new ArrayList<DisplayEntry>();
		for(DisplayEntry dd : val) {
		 processValForAbstracts(dd, val, toremoveList);
		}
		
		for(DisplayEntry ff : toremoveList) {
			 val.remove(ff);
		}
		
		 toremoveList = new ArrayList<DisplayEntry>();
		for(DisplayEntry dd : val) {
		 processValForAbstracts(dd, val, toremoveList);
		}
		
		for(DisplayEntry ff : toremoveList) {
			 val.remove(ff);
		}
		
		 toremoveList = new ArrayList<DisplayEntry>();
		for(DisplayEntry dd : val) {
		 processValForAbstracts(dd, val, toremoveList);
		}
		
		for(DisplayEntry ff : toremoveList) {
			 val.remove(ff);
		}
		
		 toremoveList = new ArrayList<DisplayEntry>();
		for(DisplayEntry dd : val) {
		 processValForAbstracts(dd, val, toremoveList);
		}
		
		for(DisplayEntry ff : toremoveList) {
			 val.remove(ff);
		}
		
		
		role.contains("Tangible");
		
		
		
		if(role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup") || 
			role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/QuantitativeInformation")	) {
			ArrayList<Integer> list = new ArrayList<Integer>();
			for(int p = 0 ; p < val.size(); p++) {
				DisplayEntry de = val.get(p);
				if(de.qName.getLocalPart().equals("NetOperationalRevenueOfProductOrActivityGroup")) {
					list.add(p);
				} 
			}
			if(hypercube.equals("ProductOrActivityGroupTable")) {
				if(list.size() > 1) {
					val.remove(list.get(1).intValue());
				}
			}
		}
		
		boolean color = false;
		for (DisplayEntry pe : val) {
			if(pe.isTuple || pe.tupleChild) continue;
			ArrayList<FootnoteFact> arrFactValue = new ArrayList<FootnoteFact>();
			int currentColumn = 0;
			
			for(ContextModel currentContext : disContexts) {
				boolean found = false;
				for (String contextID : pe.facts.keySet()) {
					ContextModel context = instanceReader.idContextMap.get(contextID);
					if (areContextEquivalent(context,currentContext)) {
						FactDetails fact = pe.facts.get(contextID);
						if(pe.labelRole != null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE) && 
									isEndContext(context, allContexts)) {
								continue;
						}
						if(fact.id != null) {
							factIds.add(fact.id);
						}

						pe.qName.getLocalPart().equals("LeaseHoldLandGross");
						FootnoteFact footnoteFact = new FootnoteFact();
	
						footnoteFact.formattedValueAtts = ValueFormatter.formatValue(pe.type, fact.value, instanceReader.idUnitMap.get(fact.unitID));
								
								footnoteFact.id = fact.id;
								String contextref = fact.contextID;
								if(XBRLProcessorForPDF.contextRefListforProductLight != null && XBRLProcessorForPDF.contextRefListforServiceLight != null) {
									if(    ((role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfManufacturedProduct") || role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfManufacturedProduct")) && XBRLProcessorForPDF.contextRefListforServiceLight.contains(contextID) )
									    || (role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfService") || role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfService"))
											&& XBRLProcessorForPDF.contextRefListforProductLight.contains(contextID) ) {
										arrFactValue.add(null);
									} else  {
										arrFactValue.add(footnoteFact);
										}
								} else  {
									arrFactValue.add(footnoteFact);
									}
	
										found = true;
										currentColumn++;
										disContexts.size();
					 }
				}
				if(!found) {
					 arrFactValue.add(null);
				 } 
		}
			color = !color;
							String label = pe.label;
							label = label.replaceAll("Line Items", "LineItems");
							label = label.replaceAll("Text Block", "TextBlock");
							String spaces = getSpaces(pe);
							Double eatIt  = Double.parseDouble(tdLabelWidth); 
							eatIt = eatIt*1.26d; 
							eatIt = Math.round((eatIt*1))/1d;
							
							int r = countSpaces(label);
							
							ArrayList<String> allwordsTemp = breakMe(label, eatIt.intValue() - spaces.length());
							int tp = 0;
							for(String dd : allwordsTemp) {
								if(dd.contains("<br>")) tp++;
							}
							if(tp != 0)
							r = r / tp;
							
							ArrayList<String> allwords = breakMe(label, eatIt.intValue() - spaces.length() - r);
							
							String str = "";
							for(String ss : allwords) {
								str += ss;
							}
							
							String[] allString = str.split("<br>");
							String finalStr = "";
							for(String ss : allString) {
								finalStr += getSpacedLabelForBreak(pe, ss) + "<br>";
							}
							
							label = finalStr;
							
							if (footnotesProcessed.containsKey(pe.qName)) {
								isFootnote = footnotesProcessed.get(pe.qName);
							} else {
								isFootnote = findFootnotes(factIds, locale, footnoteTable, footnoteIndexHash,i, arrFactValue);
								footnotesProcessed.put(pe.qName, isFootnote);
							}
							
							if (pe.labelRole != null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE)) {
								arrFactValue = new ArrayList<PDFRenderer.FootnoteFact>();
								for(ContextModel cm : disContexts) {
									arrFactValue.add(null);
								}
							}
						

							if (pe.labelRole != null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE) ||
										pe.labelRole != null && pe.labelRole.equals(InstanceReader.PERIOD_END_LABEL_ROLE)) {
									boolean isNull = true;
									for(FootnoteFact fact : arrFactValue) {
										if(fact != null) {
											isNull = false;
											break;
										}
									}
									if(isNull)continue;
							}
					
							if(isCalc) {
								addPDFCellsForValuesNew(pe.qName, role, roleTable, label, arrFactValue,pe.depth, pe.weight, footnoteIndexHash, pe);	
							} else {
								addPDFCellsForValuesNew(pe.qName, role, roleTable, label, arrFactValue, 3, 0.0, footnoteIndexHash, pe);
							}
		}		 
		String note = null;
		if(!monetaryValueFormatter.getLevelOfRounding().equals("Actual")) {
			note =  "Unless otherwise specified, all monetary values are in "+monetaryValueFormatter.getLevelOfRounding()+ " of INR";
		} else {
			note =  "Unless otherwise specified, all monetary values are in INR";
		}
		
		String noteCell = getCell(note, "font-size:12px; text-align:right; color:#555555; page-break-after:avoid; padding-right:50px;");
		document.write(noteCell);
		roleTable.print(document, "page-break-before:avoid; width:95%; border-collapse:collapse; margin-left:auto; margin-right:auto; margin-bottom: 10px;", "page-break-inside:avoid;", "border-width:0.5px; border-collapse:collapse; border-style:solid;");
		checkPrintFootnoteTable(document, footnoteTable,isFootnote);
		return twocounters;
	}
	
	private void processValForAbstracts(DisplayEntry target, ArrayList<DisplayEntry> val, ArrayList<DisplayEntry> toremoveList) {
		if(target.facts.size() == 0) {
			int temp = 0;
			DisplayEntry toremove = null;
			
			for(int i = 0 ; i < val.size(); i++) {
				if(val.get(i).equals(target)) {
					temp = i; break;
				}
			}
			
			int depth = val.get(temp).depth;
			
			if(temp + 1 <= val.size()-1) {
				if(val.get(temp+1).depth > val.get(temp).depth ) {
					
				} else {
					toremove = target;
					toremoveList.add(toremove);
				}
			} else 
			if(temp == val.size()-1 ) {
				toremove = target;
				toremoveList.add(toremove);
				
			}
		}
	}
	
	
	private ArrayList<DisplayEntry> processValForEmpty( ArrayList<DisplayEntry> val, List<ContextModel> disContexts ) {
		 ArrayList<DisplayEntry> toremove = new ArrayList<DisplayEntry>();
		if(!val.isEmpty()){
			for (DisplayEntry value  : val) {
				boolean flag = true;
				for (String contextId : value.facts.keySet()) {
					FactDetails valuesForContext = value.facts.get(contextId);
					if (valuesForContext != null && valuesForContext.value != null && valuesForContext.value.length() > 0) {
						ContextModel context = instanceReader.idContextMap.get(contextId);
						for(ContextModel cc : disContexts) {
							if(areContextEquivalent(cc,context)) {
								flag = false;
								break;
							}
						}
						if (disContexts.contains(context)) {
							flag = false;
							break;	
						}
						continue;
					}
				}
				
				if (value.facts.size() == 0){
					flag = false;
					continue;
				}
				if(flag) {
					toremove.add(value);
				}
			
			}
		}
		
		for(DisplayEntry dd : toremove) {
			val.remove(dd);
		}
		
		
		return val;
	}
	
	public ArrayList<QName> getDownLineItemsOfTable(QName parent,
			ArrayList<ArcModel> arcs) {
		ArrayList<QName> list = new ArrayList<QName>();
		ArrayList<QName> orderList = new ArrayList<QName>();
		for(ArcModel arc  : arcs ) {
			if(arc.from.get(0).qName.equals(parent)) {
				orderList.add(arc.to.get(0).qName);
			}
		}
		
		for(int i = 0 ; i < orderList.size(); i++) {
			list.add(orderList.get(i));
			ArrayList<QName> childList =  getDownLineItemsOfTable(orderList.get(i) , arcs);
			if(childList.size() > 0) {
				list.addAll(childList);
			}
		}
		return list;
	}
	
	
	// Splits the text into words and inserts "<br>" markers once the running length reaches tot
	public ArrayList<String> breakMe(String str, int tot) {
		 String[] words = str.split(" ");
		 ArrayList<String> allWords = new ArrayList<String>();
		 int i;
		 int count = 0;
		 for(String ss : words) {
			 count =increamentCounter(count, ss);
			 if(count < tot)
			 {
				 allWords.add(ss+" ");
			 } else {
				 i = ss.length();
				 System.out.println(i);
				 if(2 >= (count - tot)) {
					 allWords.add(ss+" ");
					 allWords.add("<br>");
					 count = 0;
				 }
				 else {
					 allWords.add("<br>");
					 allWords.add(ss+" ");
					 count = i;
				 }
			 }
		 } 
		 
		 		
		 return allWords;
	}
	
	private Integer increamentCount(int count, String ss) {
		 for(Character c : ss.toCharArray())
		 {
			 count++;
		 }
		 return count;
	}
	
	private Integer countSpaces(String ss) {
		 int count = 0;
		 for(Character c : ss.toCharArray()) {
			 if(c.equals(' ')) {
				 count++;
			 }
		 }
		 return count;
	}

	private String getSpaces(DisplayEntry pe) {
		String label = "";
		for(int ii = 0 ; ii < pe.depth; ii++) {
			label += "111";
		}
		
		return label;
		
	}
	
	private String getSpacedLabelForBreak(DisplayEntry pe, String breakPart) {
		String label = "";
		for(int ii = 0 ; ii < pe.depth; ii++) {
			label += "&nbsp;&nbsp;&nbsp;";
		}
		label += breakPart;
		return label;
	}


	public static class FootnoteFact {
		public FormattedValueAtts formattedValueAtts;
		public String id;
		public List<Integer> footnoteIDs = new ArrayList<Integer>();
		public HashMap<String, String> dimensionPrint = new HashMap<String, String>();
		public String Dimcheck;
		public String Dimvalue;
	}

	public static class IntexHolder {
			public int index = 1;
	}

}
