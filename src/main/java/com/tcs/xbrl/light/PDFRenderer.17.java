package com.tcs.xbrl.light;
import com.tcs.xbrl.light.formatter.DateValueFormatter;
import com.tcs.xbrl.light.formatter.FormattedValueAtts;
import com.tcs.xbrl.light.formatter.MonetaryValueFormatter;
import com.tcs.xbrl.light.formatter.ValueFormatter;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import javax.xml.namespace.QName;

public class PDFRenderer {
	
	public LinkProcessor linkProcessor;
	public InstanceReader instanceReader;
	
	public MonetaryValueFormatter monetaryValueFormatter = new MonetaryValueFormatter();
	public DateValueFormatter dateValueFormatter = new DateValueFormatter();
	
	private void addPDFCellsForFootNote(HTMLTable table, String value, int footNoteCount) {
		
		String footContent ="";
		
		try {
			footContent+= getParagraph("("+turnToIndexFace(footNoteCount)+")  ","font-size: 12px; font-weight: normal;");
			footContent+=getParagraph(value,"font-size: 12px; font-weight: normal;");
			
			table.addCell(footContent);
			
			
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public static class FootnoteFact {
		public FormattedValueAtts formattedValueAtts;
		public String id;
		public List<Integer> footnoteIDs=new ArrayList<Integer>();
		public HashMap<String, String> dimensionPrint=new HashMap<String, String>();
		public String Dimcheck,Dimvalue;
	}
	
	private static class HugeHTMLDisplay {
		public DisplayEntry de;
		public FormattedValueAtts value;
		public int id;
	}
	
	public static int k=0;
	
	private String getLabelForDim(String elemName) {
		for(String role: linkProcessor.organizedLabelArcs.keySet()) {
			for(QName qName: linkProcessor.organizedLabelArcs.get(role).keySet()) {
				if(qName.getLocalPart().equals(elemName.trim())) {
					for(String lang : linkProcessor.organizedLabelArcs.get(role).get(qName).keySet()) {
						if(lang.equalsIgnoreCase("en")) {
							for(String labelRole : linkProcessor.organizedLabelArcs.get(role).get(qName).get(lang).keySet()) {
								return linkProcessor.organizedLabelArcs.get(role).get(qName).get(lang).get(labelRole);
							}
						}
					}
				}
			}
		}
		return null;
	}
	
	private ArrayList<String> breakMyLabel(String label){
		String[] words = label.split(" ");
		ArrayList<String> allWords = new ArrayList<>();
		int count = 0;
		for(String word : words) {
			count = increamentCounter(count, word);
			if(count < 20) {
				allWords.add(word+" ");
			} else {
				count = 0;
				allWords.add("<br>");
			}
		}
		return allWords;
	}
	
	private Integer increamentCounter(int count, String word) {
		for(Character ch: word.toCharArray()) {
			count ++;
		}
		return count;
	}
	
	public static class IntexHolder	{
		public int index = 1;
	}
	
	private boolean drawTuplesTable(PrintWriter document, PresentationEntryComparator presentationEntryComparator, String contextId, boolean wroteDates, ArrayList<TupleFactDetails> currentTuples, HashMap<QName, ArrayList<DisplayEntry>> tupleDisplayDetails, int colCount, int colHead) {
		
		
		ArrayList<DisplayEntry> tupleSubValues = new ArrayList<DisplayEntry>();
		boolean isFootnote=false;
		if(tupleDisplayDetails != null) {
			
			for(QName subQName : tupleDisplayDetails.keySet()) {
				tupleSubValues.addAll(tupleDisplayDetails.get(subQName));
			}
			Collections.sort(tupleSubValues, presentationEntryComparator);
			
			HTMLTable tupleHeaderTable = new HTMLTable();
			tupleHeaderTable.addHeader("");
			
			
			ArrayList<String> factIds=new ArrayList<String>();
			Locale locale=Locale.getDefault();
			HTMLTable footnoteTable=new HTMLTable();
			footnoteTable.addHeader("");
			footnoteTable.displayHeader=false;
			
			HashMap<String,ArrayList<Integer>> footnoteIndexHash=new HashMap<String,ArrayList<Integer>>();
			IntexHolder i=new IntexHolder();
			
			ArrayList<FootnoteFact> arrFactValueTuple=new ArrayList<FootnoteFact>();
			for(TupleFactDetails tupleFact: currentTuples) {
				
					if(tupleFact!=null) {
							
							  FootnoteFact ff=new FootnoteFact();
							  ff.id=tupleFact.id;
							  if(ff.id!=null) {
								  arrFactValueTuple.add(ff);
								  factIds.add(ff.id);}
					} 
			}
			
			isFootnote|=findFootnotes(factIds, locale, footnoteTable, footnoteIndexHash,i,arrFactValueTuple);
			
			
			
			
			for(int j=0;j<currentTuples.size();j++) {
				
				TupleFactDetails tupleFact = currentTuples.get(j);
				ArrayList<Integer> footnoteIndexes = footnoteIndexHash.get(tupleFact.id);
				colHead++;
				
				if(footnoteIndexes != null) {
					StringBuilder sb = new StringBuilder();
					for(int x: footnoteIndexes) {
						sb.append(turnToIndexFace(x)).append(",");
					}
					String footNoteValues = sb.toString().substring(0, sb.length()-1);
					String footnoteFace = getParagraph("("+footNoteValues+")","font-size:8px; vertical-align:text-top; ");
					tupleHeaderTable.addHeader(getCell(footnoteFace+(colHead-currentTuples.size()+1),"text-align:center;"));
					
				} else {
					String temp = "";
					tupleHeaderTable.addHeader(getCell(temp+(colHead-currentTuples.size()+1),"text-align:center;"));
										
				}
			}
			
			for(DisplayEntry pe : tupleSubValues) {
				ArrayList<FootnoteFact> arrFactValue=new ArrayList<FootnoteFact>();
				if(pe.isTuple) {
					
					document.print("<div style='margin-top:20px; page-break-after:avoid; page-break-inside:avoid;'>");
					
					if(!wroteDates) {
						
						String content = null;
						
						ContextModel context = instanceReader.idContextMap.get(contextId);
						
						if(context.periodType == ContextModel.PeriodType.DURATION ) {
							content = 
									dateValueFormatter.formatValue(context.startDate, null).formattedValue + 
									" to " +
									dateValueFormatter.formatValue(context.endDate, null).formattedValue;
						}else if(context.periodType == ContextModel.PeriodType.INSTANT) {
							content = dateValueFormatter.formatValue(context.instant, null).formattedValue;
						} else {
							content = "for ever";
						}
						
						String dateCell = getCell(content,"font-size:14px; text-align:center; font-weight:bold;");
						document.print(dateCell);
						
						
						
						wroteDates = true;
					}
					
					String tupleLabelCell = getCell(pe.label,"font-size:14px; text-align:center; font-weight:bold;");
					document.print(tupleLabelCell);
				
					document.print("</div>");
					
					continue;
				}
				
				if(pe.tupleChild) {
					String spacedLabel = getSpacedLabel(pe);
					if(currentTuples != null) {
						for(TupleFactDetails tupleFact: currentTuples) {
							
								FactDetails itemFact = tupleFact.memberFacts.get(pe.qName);
								if (itemFact != null) {
				
								FootnoteFact ff=new FootnoteFact();
								ff.id=itemFact.id;
				
								if(ff.id!=null) {
									arrFactValue.add(ff);
									factIds.add(ff.id);
								}
								}
							 
						}
						
						isFootnote|=findFootnotes(factIds, locale, footnoteTable, footnoteIndexHash,i,arrFactValue);
						
						drawRowForTuples(tupleHeaderTable, currentTuples, pe, spacedLabel, colCount, contextId, footnoteIndexHash);
					}
					
				}
			}

			tupleHeaderTable.displayHeader = true;
			String note = null;
			if(!monetaryValueFormatter.getLevelOfRounding().equals("Actual")) {
				note =  "Unless otherwise specified, all monetary values are in " + monetaryValueFormatter.getLevelOfRounding() + " of INR";
			}else {
				note ="Unless otherwise specified, all monetary values are in INR";
			}

			String noteCell = getCell(note,"font-size:12px; text-align:right; color:#555555; page-break-after:avoid; padding-right:50px;  margin-top: 20px;");
			document.write(noteCell);
			
			
			tupleHeaderTable.print(document,"page-break-before:avoid; page-break-inside:avoid; width:95%; border-collapse:collapse; margin-left:auto; margin-right:auto; margin-bottom: 50px;","","border-width:0.5px; border-collapse:collapse; border-style:solid; font-size:14px;");
			checkPrintFootnoteTable(document,footnoteTable,isFootnote);
			
			
			
		}
		return wroteDates;
	}

	private void drawRowForTuples(HTMLTable tupleRowTable, ArrayList<TupleFactDetails> currentTuples, DisplayEntry pe, String spacedLabel, int colCount, String contextId,  HashMap<String,ArrayList<Integer>> footnoteIndexHash) {
		
		String labelCell = getCell(spacedLabel,"font-size:12px; font-weight:normal;");
		
		
		tupleRowTable.addCellNew(labelCell);
		
		for(TupleFactDetails tupleFact: currentTuples) {
			
			FactDetails itemFact = tupleFact.memberFacts.get(pe.qName);

			if (tupleFact.qName.getLocalPart().equals("DetailsOfRelatedPartyTransactions")) {
				if (pe.qName.getLocalPart().equals("DetailsOfAmountAndNatureOfRelatedPartyTransactions"));
			}
			String value = null;

			if (itemFact != null) {
				FormattedValueAtts formatValue = ValueFormatter.formatValue(pe.type, itemFact.value,
						instanceReader.idUnitMap.get(itemFact.unitID));

				String align = "left";

				switch (formatValue.prefferedAlignment) {
				case LEFT:
					align = "left";
					break;
				case CENTER:
					align = "center";
					break;
				case RIGHT:
					align = "right";
					break;
				case JUSTIFIED:
					align = "justify";
					break;
				default:
					break;
				}

				ArrayList<Integer> footnotes = footnoteIndexHash.get(itemFact.id);
				String footnoteFace = "";
				if (footnotes != null) {
					StringBuilder sb = new StringBuilder();
					for (int i : footnotes) {
						sb.append(turnToIndexFace(i)).append(",");
					}
					footnoteFace = sb.substring(0, sb.length() - 1);
					footnoteFace = getParagraph("(" + footnoteFace + ")",
							"font-size:8px; vertical-align:text-top; ");
				}

				if (itemFact.value != null && itemFact.value.length() > 0)
					value = footnoteFace + formatValue.formattedValue;
				else
					value = " ";
				
				String valueCell = getCell(value,"font-size:12px; text-align:"+align+";");
				
				tupleRowTable.addCellNew(valueCell);
			} else if(tupleFact.subTuples!=null) {
				
				HashMap<QName, ArrayList<TupleFactDetails>> subTupleFacts = tupleFact.subTuples.get(contextId);
				if(subTupleFacts!=null && subTupleFacts.get(pe.qName)!=null) {
					String valueCell = getCell("Table"+" "+"["+ (colCount+1)+"]"+" "+"[See Below]","font-size:12px;");
					tupleRowTable.addCellNew(valueCell);
				} else {tupleRowTable.addCellNew(" ");}
				colCount++;
			} else {
				tupleRowTable.addCellNew(" ");
			}
			
		}
	}

	// Pairs adjacent contexts sharing scenario and period type, ordering each pair latest date first
	private LinkedHashSet<ContextModel> sortScenarioCurrentPrev(LinkedHashSet<ContextModel> linkedSet) {
		ArrayList<ContextModel> allContext = new ArrayList<ContextModel>();
		LinkedHashSet<ContextModel> returnSet = new LinkedHashSet<ContextModel>();
		for(ContextModel cm : linkedSet) {
			allContext.add(cm);
		}
		for(int k = 0; k < allContext.size(); k++) {
			ArrayList<ContextModel> twoContext = new ArrayList<ContextModel>();
			twoContext.add(allContext.get(k));
			if(k < allContext.size()-1 && allContext.get(k).scenario.equals(allContext.get(k+1).scenario)
					&& allContext.get(k).periodType.equals(allContext.get(k+1).periodType)) {
				twoContext.add(allContext.get(k+1));
				k++;
			}
			ContextModel temp = null;
			int n = twoContext.size();
			if(twoContext.get(0).instant != null) {
				for(int i = 0; i < n; i++) {
					for(int j = 1; j < n-i; j++) {
						if(twoContext.get(j-1).instant != null && twoContext.get(j).instant != null
								&& stringToDate(twoContext.get(j-1).instant).before(stringToDate(twoContext.get(j).instant))) {
							temp = twoContext.get(j-1);
							twoContext.set(j-1, twoContext.get(j));
							twoContext.set(j, temp);
						}
					}
				}
			} else {
				for(int i = 0; i < n; i++) {
					for(int j = 1; j < n-i; j++) {
						if(stringToDate(twoContext.get(j-1).endDate).before(stringToDate(twoContext.get(j).endDate))) {
							temp = twoContext.get(j-1);
							twoContext.set(j-1, twoContext.get(j));
							twoContext.set(j, temp);
						}
					}
				}
			}
			for(ContextModel cm : twoContext) {
				returnSet.add(cm);
			}
		}
		return returnSet;
	}

	public static Date stringToDate(String strDate) {
		Date date = null;
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {
			date = formatter.parse(strDate);
		} catch(ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	
}
