package com.tcs.xbrl.light;
import com.tcs.xbrl.light.formatter.DateValueFormatter;
import com.tcs.xbrl.light.formatter.FormattedValueAtts;
import com.tcs.xbrl.light.formatter.MonetaryValueFormatter;
import com.tcs.xbrl.light.formatter.ValueFormatter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.namespace.QName;

public class PDFRenderer {

	/** the taxonomy parser.  */
	public TaxonomyParser taxonomyParser;
	/** the xbrl instance document read in.  */
	public InstanceReader instanceReader;
	
	public MonetaryValueFormatter monetaryValueFormatter = new MonetaryValueFormatter();
	public DateValueFormatter dateValueFormatter = new DateValueFormatter();

	Properties dimensionProp = new Properties();
	
	public String con = "";
	private int createRegularViewDimension(PrintWriter document, ArrayList<DisplayEntry> values, LinkedHashSet<ContextModel> allContexts, String roleDef, String role, boolean isCalculation, ArrayList<String> sortedAxis,int K) {

		  LinkedHashSet<ContextModel> allContexts1=new LinkedHashSet<ContextModel>();
		   List<ContextModel> temp=consolidateContexts(allContexts);
		     for(ContextModel cc :temp){
		      allContexts1.add(cc);
		     }
		   allContexts=allContexts1;
		   
		   
		   
		   
		  HashMap<ContextModel,Integer> contextHashMap=new HashMap<ContextModel,Integer>();
		  int k=1;
		  for(ContextModel cc:allContexts){
		   for(String ss:cc.scenario.explicitDimension.keySet()){
		       k*= cc.scenario.explicitDimension.get(ss).hashCode();
		   }  
		      
		      contextHashMap.put(cc,k);
		  }
		   
		   
		   TreeSet<ContextModel> treeCon=new TreeSet<ContextModel>();
		  for(ContextModel model:allContexts){
		  }
		   
		
		HTMLTable roleTable = null;

		roleTable =new HTMLTable();
			roleTable.displayHeaderForDimensionandNormal=true;
			roleTable.displayHeader=false;
		
		  // per axis: member -> number of contexts carrying it (used as colspan)
		  HashMap<String,HashMap<String,Integer>> headSpanForMultiAxis=new  HashMap<String,HashMap<String,Integer>>();
		  for(String axis:sortedAxis){
		   HashMap<String,Integer> countheadmap=new HashMap<String,Integer>();
		   for(ContextModel cm:allContexts){
		  if(cm.scenario!=null&& cm.scenario.explicitDimension!=null){
		    for(String ss:cm.scenario.explicitDimension.keySet()){
		     if(ss.equals(axis)){
		      if(countheadmap.containsKey(cm.scenario.explicitDimension.get(ss))){
		        int i=countheadmap.get(cm.scenario.explicitDimension.get(ss));
		        i++;
		        countheadmap.put(cm.scenario.explicitDimension.get(ss),i );
		      }else{
		       countheadmap.put(cm.scenario.explicitDimension.get(ss),1);
		      }
		      
		     }
		    }
		  }
		   }
		   headSpanForMultiAxis.put(axis,countheadmap);
		  }

		
		String finalHTMLHead="";
		int currentrow=0;
		for(String axis:sortedAxis){
			String axisTemp=axis;
			if(axis.contains(":")){
			 String [] ss=axis.split(":");
			 axisTemp=ss[1];
			}
			axisTemp=dimensionProp.getProperty(axisTemp.trim());
			
		roleTable.addHeaderFordimensionAndNormal("font-size:10px;text-align:center; font-weight:bold;' bgcolor='#CDCDCD'>"+axisTemp, currentrow+"" );
			Set<String> completedHead=new HashSet<String>();
			ArrayList<String> header1=new ArrayList<String>();
			header1.add(axis);
			
			for(ContextModel cm:allContexts){
				if(cm.scenario.explicitDimension.get(axis)!=null){
		   
		   int span=headSpanForMultiAxis.get(axis).get(cm.scenario.explicitDimension.get(axis));
		   String head=cm.scenario.explicitDimension.get(axis);
		   if(head.contains(":")){
			   String [] ss=head.split(":");
				 head=ss[1];
		   }
			if(completedHead.contains(head))
			   continue;
		   String head1=dimensionProp.getProperty(head.trim());
		   String NewString=" font-size:10px;text-align:center; font-weight:bold;' colspan ="+span+" bgcolor='#CDCDCD' >"+"<div>"+head1+"</div>";
			
			   roleTable.addHeaderFordimensionAndNormal(NewString, currentrow+"" );
			   header1.add(NewString);
			   completedHead.add(head);
			}
			}
	 
			currentrow++;
		}
		String NewString="";
	NewString=" ";
			roleTable.addHeaderFordimensionAndNormal(NewString, currentrow+"" );
	NewString="";
	for(ContextModel context:allContexts){
		String date ="";
		if (context.periodType == ContextModel.PeriodType.DURATION) {
			date= dateValueFormatter.formatValue(context.startDate,null).formattedValue
					+ "<br> to <br>"
					+ dateValueFormatter.formatValue(context.endDate,null).formattedValue;
		} else if (context.periodType == ContextModel.PeriodType.INSTANT) {
			date= dateValueFormatter.formatValue(context.instant,null).formattedValue;

		} else {
			date ="forever";
		} 
		
		
 NewString="  ><div style='font-size:11px;text-align:center; font-weight:bold;'>"+date+"</div>";
		
		roleTable.addHeaderFordimensionAndNormal(NewString, currentrow+"");

		roleTable.addHeader(context.id+"");
	}
		roleTable.addHeader("sa");

		
		
		// consolidated contexts, one value column each
		List<ContextModel> disContexts = consolidateContexts(allContexts);

		ArrayList<String> headers = new ArrayList<String>();

		ArrayList<String> factIds = new ArrayList<String>();
		HTMLTable footnoteTable; 
		HashMap<String,ArrayList<Integer>> footnoteIndexHash; 
		Locale locale;
		locale = Locale.getDefault();
 
		footnoteTable = new HTMLTable();
		footnoteTable.addHeader("");
		footnoteTable.displayHeader=false;
		footnoteIndexHash = new HashMap<String,ArrayList<Integer>>();
		IntexHolder i = new IntexHolder();
		HashMap<QName,Boolean> footnotesProcessed = new HashMap<QName,Boolean>();
		boolean isFootnote = false;
		ArrayList<FootnoteFact> arrFactValue ;
		for (ContextModel context : disContexts) {
			if (context.periodType == ContextModel.PeriodType.DURATION) {
				headers.add(dateValueFormatter.formatValue(context.startDate,null).formattedValue +  "<br/> to <br/>" + 
						dateValueFormatter.formatValue(context.endDate,null).formattedValue);
			} else if (context.periodType == ContextModel.PeriodType.INSTANT) {
				headers.add(dateValueFormatter.formatValue(context.instant,null).formattedValue);

			} else {
				headers.add("for ever");
			}

		}
		headers.add("sd");
		incrementCountCol(roleTable, headers);

		boolean color = false;
		for (DisplayEntry pe : values) {

			if (pe.isTuple || pe.tupleChild) 
			{
				System.out.println("Is A tuple!!!!!!!!!!!!!!!!!");
			} else
				
				if (pe != null) {
					arrFactValue  = new ArrayList<FootnoteFact>();
					int currentColumn = 0;
					for (ContextModel currentContext : disContexts) {

						boolean found = false;
						for (String contextID:pe.facts.keySet()) {
							ContextModel context = instanceReader.idContextMap.get(contextID);
							if (!areContextEquivalent(context, currentContext))
								continue;
						FactDetails fact = pe.facts.get(contextID);
							
							if (pe.labelRole != null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE) && isEndContext(context, allContexts)) 
								continue;
							else if (pe.labelRole != null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE) && context.instant!=null) 
								continue;
							else if (pe.labelRole != null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE) && !isEndContext(context, allContexts)) 
							{}
							else if (isBeginContext(context, allContexts)) 
								continue;
							 
							if(fact.id!=null)factIds.add(fact.id);

							
 //current context and key context are similar matches the fact. so set value


								if (pe.qName.getLocalPart().equals("LeaseHoldLandGross")) {
								}
								FootnoteFact footnoteFact = new FootnoteFact();
								footnoteFact.formattedValueAtts = ValueFormatter.formatValue(pe.type, fact.value, instanceReader.idUnitMap.get(fact.unitID));
								footnoteFact.id = fact.id;
								String contextref = fact.contextID;
								found=true;
								
								arrFactValue.add(footnoteFact);

								currentColumn++;
								if (currentColumn > disContexts.size()) {
									throw new ArrayIndexOutOfBoundsException("fact:"
											+ fact + "   context:" + contextID + "  all:" + pe.facts);
								}

						}
						if (!found) {
							arrFactValue.add(null);
						}
					}

					color = !color;
						 
						String label = getSpacedLabel(pe);
					
					isFootnote = findFootnotes(factIds, locale, footnoteTable, footnoteIndexHash, i, arrFactValue);
					footnotesProcessed.put(pe.qName, isFootnote);
					
					if((pe.labelRole != null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE)) || (pe.labelRole != null && pe.labelRole.equals(InstanceReader.PERIOD_END_LABEL_ROLE))){
						boolean isNull=true;
						for(FootnoteFact fact:arrFactValue){
							if(fact!=null){
								isNull=false;
								break;
							}
						}
						if(isNull){
							continue;
						}
											}
					
					for(FootnoteFact fact:arrFactValue){
					}
					
					// print data row cells!
					if (isCalculation) {
						addPDFCellsForValues(pe.qName, role, roleTable,
								label, arrFactValue, pe.depth,
								pe.weight, footnoteIndexHash, pe);
					}
					else {
						addPDFCellsForValues(pe.qName, role, roleTable,
								label, arrFactValue, 3,
								0.0, footnoteIndexHash, pe);
					}
				} 
	   
	
			
			
		}
		
String note=null;
if(!monetaryValueFormatter.getLevelOfRounding().equals("Actual")){
			note = "Unless otherwise specified, all monetary values are in "+ monetaryValueFormatter.getLevelOfRounding() + " of INR";
}
else{
			note = "Unless otherwise specified, all monetary values are in INR";
}
//1. Print Note
String noteCell=getCell(note, "font-size:12px; text-align:right; color:#555555; page-break-after:avoid; padding-right:50px;");
document.write(noteCell);


//2. print main Table
roleTable.print(document, 
		"page-break-before:avoid; width:95%; border-collapse:collapse; margin-left:auto; margin-right:auto; margin-bottom: 10px;" ,"page-break-inside:avoid;",
		"border-width:0.5px; border-collapse:collapse; border-style:solid;");



checkPrintFootnoteTable(document, footnoteTable, isFootnote);
return K;

	}

	private void checkPrintFootnoteTable(PrintWriter document, HTMLTable footnoteTable, boolean isFootnote) {
		if(isFootnote){
			String para = getCell("Footnotes", 
					"text-align:left; font-size:14px; page-break-after:avoid; padding-left:50px; font-weight:bold;");
			document.print(para);
		}
		footnoteTable.print(document, "width:95%; margin-left:auto; margin-right:auto; ");
		
	}

	// Adds the footnotes of the given facts to the separate footnote table (footnoteTable)
	// arrFactValue - contains facts for a particular record
	// factIds - contains all fact ids for all the matching records
	private boolean findFootnotes(ArrayList<String> factIds, Locale locale, HTMLTable footnoteTable,
			HashMap<String, ArrayList<Integer>> footnoteIndexHash, IntexHolder i,
			ArrayList<FootnoteFact> arrFactValue) {
		boolean isFootnote= false;
		// check for footnotes
		for (String roles : instanceReader.organizedFootnoteArcs.keySet()) {
			HashMap<String, HashMap<String, HashMap<String, String>>> idMap = instanceReader.organizedFootnoteArcs.get(roles);

			for (String factId : factIds) { // all fact ids
				if (factId.equals("TAGBS12")) {

				}
				HashMap<String, HashMap<String, String>> langMap = idMap.get(factId); // footnotes of this fact by language
				if (langMap != null) {

					HashMap<String, String> cntryMap = langMap.get(locale.getLanguage().toLowerCase());
					if (cntryMap != null) {

						String value = cntryMap.get(locale.getCountry().toUpperCase());
						if (value == null) {
							value = cntryMap.get("");
						}
						
						// check for all fact.id
						for (FootnoteFact footnoteFact : arrFactValue) {
							
							if (factId != null && footnoteFact != null && factId.equalsIgnoreCase(footnoteFact.id)) {
								addPDFCellsForFootNote(footnoteTable, value, i.index);
								

								ArrayList<Integer> footnoteIndexes = footnoteIndexHash.get(factId);

								if (footnoteIndexes == null || footnoteIndexes.size() <= 0) {
									footnoteIndexes = new ArrayList<Integer>();
								}
								footnoteIndexes.add(i.index);

								footnoteIndexHash.put(factId, footnoteIndexes);

								footnoteFact.footnoteIDs.add(i.index);

								i.index++;
							}

						}
						isFootnote = true;

					}
				}
			}
		}
		return isFootnote;
	}

	
	
	
	private String getSpacedLabel(DisplayEntry pe) {
		String label = "";
		for (int ii=0;ii<pe.depth;ii++) {
			label+="&nbsp;&nbsp;&nbsp;";
		}
		label += pe.label;
		return label;
	}

	private String getRoleHeaderPara(String content) {
		String headerPara=null;
		try {
			headerPara = getCell(content, 
				"font-family:\"Times New Roman\"; font-size:15px; font-weight:bold; text-align:center; margin-top:50px; margin-bottom:12px; page-break-after:avoid;");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return headerPara;
	}
	
	// use div to form cell content
	private String getCell(String cellContent, String style){
		return "<div style='" + style + "'>" + cellContent + "</div>";
	} private String getCell1(String cellContent, String style){
		return cellContent;
	}
	
	// use span to form paragraph content
	private String getParagraph(String content, String style){
		return "<span style='" + style + "'>" + content + "</span>";
	}

	/**
	 * increment column count in the table for each value.
	 * @param table   output table 
	 * @param noUse   header values, one column each 
	 */
	private void incrementCountCol(HTMLTable table, ArrayList<String> noUse) {
		String headerCell=null;
		for (int i = 0; i < noUse.size(); i++) {
			headerCell = getCell(noUse.get(i), "");
			table.incrementColCount(headerCell);
		}
	}


	private void addDimensionHeaderCell(HTMLTable table, ArrayList<String> DimensionName, ArrayList<String> content) {
	
	}

	private void addExplicitDimensionHeaderCell(HTMLTable table, HashSet<String> DimensionName,
			ArrayList<String> content) {
	
	}

	
	public static class FootnoteFact {
		public FormattedValueAtts formattedValueAtts;
		public String id;
		public List<Integer> footnoteIDs = new ArrayList<>();
		public HashMap<String,String> dimensionPrint = new HashMap<>();
		public String Dimcheck;
		public String Dimvalue;
	}


	public static class IntexHolder{
		public int index=1;
	}

		
		private ArrayList<DisplayEntry> createDisplayValues(String hypercube,ArrayList<DisplayEntry> values,String role) {
			ArrayList<ArcModel> arcs = null;
			QName AbstractBeforeTable = null;
			for(LinkModel link : taxonomyParser.presentationLinks){
				if(link.role.equals(role)){
					arcs = link.arcs;
				}
			}
			
			
			for(ArcModel arc : arcs){
				if(arc.to.get(0).qName.getLocalPart().equals(hypercube)){
					AbstractBeforeTable = arc.from.get(0).qName;
					break;
				}
			}
			
			ArrayList<QName> allchildsOfAbstract = new ArrayList<QName>();
			for(ArcModel arc : arcs){
				if(arc.from.get(0).qName.equals(AbstractBeforeTable)){
					boolean check  = false;
					
					
					for(ElementDefModel ed : arc.to){
						if(ed.qName.getLocalPart().equals(hypercube)){
						}else{
							allchildsOfAbstract.add(ed.qName);
						}
					}
				}
			}
			
			ArrayList<QName> finalLineItemsForTable  = new ArrayList<QName>();
			for(QName LineItemQname : allchildsOfAbstract){
				ArrayList<QName> lineItems = getDownLineItemsOfTable(LineItemQname,arcs);
				
				ArrayList<QName> aboveLineItems = getAboveDisclouseres(LineItemQname,arcs);
				
				
				ArrayList<QName> toremovee = new ArrayList<QName>();
				
				for(QName qn : aboveLineItems){
					if(qn.getLocalPart().contains("TextBlock"))
						toremovee.add(qn);
				}
				aboveLineItems.removeAll(toremovee);
				
				ArrayList<QName> Reverselist = new ArrayList<QName>();
				
				for(int i =aboveLineItems.size()-1;i>=0;i--){
					Reverselist.add(aboveLineItems.get(i));
				}
				finalLineItemsForTable.addAll(Reverselist);
				finalLineItemsForTable.add(LineItemQname);
				finalLineItemsForTable.addAll(lineItems);
			}
			ArrayList<DisplayEntry> returnValuesForTable = getvalueDisplayEntries(finalLineItemsForTable,values);
			return returnValuesForTable;
		}

		private ArrayList<DisplayEntry> getvalueDisplayEntries(ArrayList<QName> finalLineItemsForTable,ArrayList<DisplayEntry> values) {
             ArrayList<DisplayEntry> returnList = new ArrayList<DisplayEntry>();
			for(DisplayEntry de : values){
				boolean flag = foundMe(finalLineItemsForTable,de.qName);
				if(flag)
				    returnList.add(de);
			}
			return returnList;
		}

		private boolean foundMe(ArrayList<QName> finalLineItemsForTable, QName qName) {
			for(QName temp : finalLineItemsForTable){
				
				if(temp.equals(qName))
					return true;
					
			}
			return false;
		}

		public DisplayEntry found(ArrayList<DisplayEntry> values, QName temp) {
			
			boolean flag=false;
			DisplayEntry foundde = new DisplayEntry();
			for(DisplayEntry de :values){
				if(temp.equals(de.qName)){
					flag = true;
					foundde = de;
					break;
				}
			}
			
			if(flag)
				return foundde;
			return null;
		}

		private ArrayList<QName> getAboveDisclouseres(QName lineItemQname, ArrayList<ArcModel> arcs) {
			ArrayList<QName> list = new ArrayList<QName>();
			ArrayList<QName> orderList = new ArrayList<QName>();
			for(ArcModel arc : arcs){
			    if(arc.to.get(0).qName.equals(lineItemQname))
			    	orderList.add(arc.from.get(0).qName);
			}
			if(orderList.size()>0){
				list.add(orderList.get(0));
				ArrayList<QName> childList  = getAboveDisclouseres(orderList.get(0),arcs);
				if(childList.size()>0){
					list.addAll(childList);
				}
			}
			return list;
		}

		public ArrayList<ContextModel> getListToOperateForSpan(HashMap<String, ArrayList<ContextModel>> prevoius, String previousAxis, String previousaxisType,Boolean typedOrExplicit,Object CurrentUpperValue,int maxSizeofPrevious) {
		HashMap<String,ArrayList<ContextModel>> previous =prevoius;	
		ArrayList<ContextModel> returnList = new ArrayList<ContextModel>();
		String toremoveFrom="";
		    ArrayList<ContextModel> finalList = new ArrayList<ContextModel>();
			for(int i =0;i<maxSizeofPrevious;i++){
				if(previous.containsKey(i+"")){
					ArrayList<ContextModel> list = previous.get(i+"");
					ContextModel con = list.get(0);
					if(typedOrExplicit){
						if(previousaxisType.equals("typed")){
							if(con.scenario.typedDimension.get(previousAxis).equals(CurrentUpperValue)){
								toremoveFrom = i+"";
								returnList=  list;
								break;
							}
						}else if(previousaxisType.equals("explicit")){
							if(con.scenario.explicitDimension.get(previousAxis).equals(CurrentUpperValue.toString())){
							toremoveFrom = i+"";
							returnList=  list;
							break;
							}
						}
					}
					else{
						if(previousaxisType.equals("typed")){
							if(con.scenario.typedDimension.get(previousAxis).equals(CurrentUpperValue)){
								toremoveFrom = i+"";
								returnList=  list;
								break;
							}
						}else if(previousaxisType.equals("explicit")){
							if(con.scenario.explicitDimension.get(previousAxis).equals(CurrentUpperValue.toString())){
							toremoveFrom = i+"";
							returnList=  list;
							break;
							}
						}
					}
				}
				
			}
			previous.remove(toremoveFrom);
			return returnList;
		}

}
