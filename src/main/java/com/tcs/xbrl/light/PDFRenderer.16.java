package com.tcs.xbrl.light;

import com.tcs.xbrl.light.formatter.FormattedValueAtts;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

public class PDFRenderer {
	public TaxonomyParser taxonomyParser;
	public LinkProcessor linkProcessor;
	public InstanceReader instanceReader;
	private ArrayList<HugeHTMLDisplay> hugeHTMLs = new ArrayList<HugeHTMLDisplay>();
	private int hugeHtmlIndex = 0;

	public static class FootnoteFact
	{
		public FormattedValueAtts formattedValueAtts;
		public String id;
		public List<Integer> footnoteIDs = new ArrayList<Integer>();
		public HashMap<String, String> dimensionPrint = new HashMap<String, String>();
		public String Dimcheck;
		public String Dimvalue;
	}
	private static class HugeHTMLDisplay
	{
		public DisplayEntry de;
		public FormattedValueAtts value;
		public int id;
	}
	private void addPDFTableHeaderCell(HTMLTable table,ArrayList<String> content)
	{
		String headerCell = null;
		headerCell = getCell("", "");
		table.addHeader(headerCell);
		for (int i = 0; i < content.size(); i++) {
			headerCell = getCell(content.get(i), "font-size:11px;text-align:center; font-weight:bold;");
			table.addHeader(headerCell);
		}
	}
	
	//previous logic
	private void addPDFTableHeaderCellOld(HTMLTableOld table,ArrayList<String> content)
	{
		String headerCell = null;
		headerCell = getCell("", "");
		table.addHeader(headerCell);
		for (int i = 0; i < content.size(); i++) {
			headerCell = getCell(content.get(i), "font-size:11px;text-align:center; font-weight:bold;");
			table.addHeader(headerCell);
		}
	}
	private void addPDFCellsForValuesNew(QName elementName,String role,HTMLTable table,String displayEntryVal,ArrayList<FootnoteFact> content,int depth,double weight,Map<String,ArrayList<Integer>> footnoteIndexHash, DisplayEntry de)
	{
		String headerCell = null;
		try
		{
			headerCell = getCell(displayEntryVal, "font-size:11px;");
			table.addCell(headerCell);
					
			for(int i=0; i<content.size();i++)
			{
				if(content.get(i) == null)
				{
					headerCell = getCell("", "");
					table.addCell(headerCell);
				}
				else
				{
					String align = "left";
					switch (content.get(i).formattedValueAtts.prefferedAlignment)
					{
					case LEFT:
						align = "left";
						break;
					case CENTER:
						align = "center";
						break;
					case RIGHT:
						align = "right";
						break;
					case JUSTIFY:
						align = "justify";
						break;
					}
					String value = content.get(i).formattedValueAtts.formattedValue;
					if(value!= null && value.length() > 200)
					{
						hugeHtmlIndex++;
						value = "Textual information ("+hugeHtmlIndex+") [See below]";
						HugeHTMLDisplay hugeHTMLDisplay = new HugeHTMLDisplay();
						hugeHTMLDisplay.de = de;
						hugeHTMLDisplay.value = content.get(i).formattedValueAtts;
						hugeHTMLDisplay.id = hugeHtmlIndex;
						hugeHTMLs.add(hugeHTMLDisplay);
					}
					if (weight<0)
						value ="-  "+value;
					if (weight>0)
						value ="+  "+value;
				
					if(footnoteIndexHash.get(content.get(i).id)!=null) {
						String indexList="";
						ArrayList<Integer> arrIndex=footnoteIndexHash.get(content.get(i).id);
						for(int indexsize =0;indexsize<arrIndex.size();indexsize++)
						{
							indexList+=arrIndex.get(indexsize)+",";
						}
						indexList=indexList.substring(0, indexList.length()-1);
						value="("+turnToIndexFace(indexList)+")"+"&nbsp;&nbsp;&nbsp;"+value;
					}
					String valueCell = null;
					
					HashSet<QName> topsInRole = linkProcessor.topCalculationElementsInRole.get(role);
					if (topsInRole != null && topsInRole.contains(elementName))
					{
						valueCell = getCell(value, "background-color:#dddddd; font-size: 10px; text-align:" + align + "; ");    					
					}
					else
					{
						valueCell = getCell(value, "font-size: 10px; text-align:" + align + "; ");    										
					}
					table.addCell(valueCell);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	//Each value is split with breakMe() and joined again before it is added as a cell
	private void addPDFCellsForValues(QName elementName,String role,HTMLTable table,String displayEntryVal,ArrayList<FootnoteFact> content,int depth,double weight,Map<String,ArrayList<Integer>> footnoteIndexHash, DisplayEntry de)
	{
		String headerCell = null;
		try
		{
			headerCell = getCell(displayEntryVal, "font-size:11px;");
			table.addCell(headerCell);
					
			for(int i=0; i<content.size();i++)
			{
				if(content.get(i) == null)
				{
					headerCell = getCell("", "");
					table.addCell(headerCell);
				}
				else
				{
					String align = "left";
					switch (content.get(i).formattedValueAtts.prefferedAlignment)
					{
					case LEFT:
						align = "left";
						break;
					case CENTER:
						align = "center";
						break;
					case RIGHT:
						align = "right";
						break;
					case JUSTIFY:
						align = "justify";
						break;
					}
					String value = content.get(i).formattedValueAtts.formattedValue;
					if(value!= null && value.length() > 200)
					{
						hugeHtmlIndex++;
						value = "Textual information ("+hugeHtmlIndex+") [See below]";
						HugeHTMLDisplay hugeHTMLDisplay = new HugeHTMLDisplay();
						hugeHTMLDisplay.de = de;
						hugeHTMLDisplay.value = content.get(i).formattedValueAtts;
						hugeHTMLDisplay.id = hugeHtmlIndex;
						hugeHTMLs.add(hugeHTMLDisplay);
					}
					if (weight<0)
						value ="-  "+value;
					if (weight>0)
						value ="+  "+value;
				
					if(footnoteIndexHash.get(content.get(i).id)!=null) {
						String indexList="";
						ArrayList<Integer> arrIndex=footnoteIndexHash.get(content.get(i).id);
						for(int indexsize =0;indexsize<arrIndex.size();indexsize++)
						{
							indexList+=arrIndex.get(indexsize)+",";
						}
						indexList=indexList.substring(0, indexList.length()-1);
						value="("+turnToIndexFace(indexList)+")"+"&nbsp;&nbsp;&nbsp;"+value;
					}
					String valueCell = null;
					
					HashSet<QName> topsInRole = linkProcessor.topCalculationElementsInRole.get(role);
					if (topsInRole != null && topsInRole.contains(elementName))
					{
						ArrayList<String> allwords = breakMe(value,20);
						String joined = "";
						for (String word : allwords)
						  joined += word;
						valueCell = getCell(joined, "background-color:#dddddd; font-size: 10px; text-align:" + align + "; ");
						
					}
					else
					{
						ArrayList<String> allwords = breakMe(value,20);
						String joined = "";
						for (String word : allwords)
						  joined += word;
						valueCell = getCell(joined, "font-size: 10px; text-align:" + align + "; ");
						
						
					}
					table.addCell(valueCell);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void addPDFCellsForValuesOld(QName elementName,String role,HTMLTableOld table,String displayEntryVal,ArrayList<FootnoteFact> content,int depth,double weight,Map<String,ArrayList<Integer>> footnoteIndexHash, DisplayEntry de)
	{
		String headerCell = null;
		try
		{
			headerCell = getCell(displayEntryVal, "font-size:11px;");
			table.addCell(headerCell);
					
			for(int i=0; i<content.size();i++)
			{
				if(content.get(i) == null)
				{
					headerCell = getCell("", "");
					table.addCell(headerCell);
				}
				else
				{
					String align = "left";
					switch (content.get(i).formattedValueAtts.prefferedAlignment)
					{
					case LEFT:
						align = "left";
						break;
					case CENTER:
						align = "center";
						break;
					case RIGHT:
						align = "right";
						break;
					case JUSTIFY:
						align = "justify";
						break;
					}
					String value = content.get(i).formattedValueAtts.formattedValue;
					if(value!= null && value.length() > 200)
					{
						hugeHtmlIndex++;
						value = "Textual information ("+hugeHtmlIndex+") [See below]";
						HugeHTMLDisplay hugeHTMLDisplay = new HugeHTMLDisplay();
						hugeHTMLDisplay.de = de;
						hugeHTMLDisplay.value = content.get(i).formattedValueAtts;
						hugeHTMLDisplay.id = hugeHtmlIndex;
						hugeHTMLs.add(hugeHTMLDisplay);
					}
					if (weight<0)
						value ="-  "+value;
					if (weight>0)
						value ="+  "+value;
				
					if(footnoteIndexHash.get(content.get(i).id)!=null) {
						String indexList="";
						ArrayList<Integer> arrIndex=footnoteIndexHash.get(content.get(i).id);
						for(int indexsize =0;indexsize<arrIndex.size();indexsize++)
						{
							indexList+=arrIndex.get(indexsize)+",";
						}
						indexList=indexList.substring(0, indexList.length()-1);
						indexList = "("+turnToIndexFace(indexList)+")";
						value = getParagraph(indexList,"font-size:10px; vertical-align:text-top; ") + value;

					}
					String valueCell = null;
					
					HashSet<QName> topsInRole = linkProcessor.topCalculationElementsInRole.get(role);
					if (topsInRole != null && topsInRole.contains(elementName))
					{
						valueCell = getCell(value, "background-color:#dddddd; font-size: 10px; text-align:" + align + "; ");    					
					}
					else
					{
						valueCell = getCell(value, "font-size: 10px; text-align:" + align + "; ");    										
					}
					table.addCell(valueCell);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static String turnToIndexFace(String indexList)
	{
		String[] indices=indexList.split("\\,");
		StringBuilder sb=new StringBuilder();
		
		for(String index:indices)
		{
			String faceValue= turnToIndexFace(Integer.parseInt(index));
			sb.append(faceValue).append(",");
		}
		if(sb.toString().endsWith(","))
			return sb.substring(0, sb.length()-1);
		return sb.toString();
	}
	public static String turnToIndexFace(int index)
	{
		StringBuilder sb=new StringBuilder();
		do
		{
			sb.append((char)(65+(index-1)%26));
			index=(index-1)/26;
		
		}while(index>0);
		return sb.reverse().toString();
	}
     
	//Writes the tuples of a context in tables of up to three, then recurses into their subtuples
	private boolean writeTuples(PrintWriter document, PresentationEntryComparator presentationEntryComparator,
			String role, String contextID, boolean wroteDates, HashMap<QName, ArrayList<TupleFactDetails>> tuplesForContext,
			int tupleNumber, boolean drawnValues) throws XMLStreamException
	{
		for (QName tupleQName : tuplesForContext.keySet())
		{
			ArrayList<TupleFactDetails> currentTuples = tuplesForContext.get(tupleQName);
			HashMap<QName, ArrayList<DisplayEntry>> tupleDisplayDetails = instanceReader.tupleSubPresentationEntries.get(tupleQName).get(role);
			ArrayList<TupleFactDetails> currentTuplesGroup = new ArrayList<TupleFactDetails>();
			if (drawnValues == false && currentTuples.size() > 0)
			{
				String roleDef = taxonomyParser.roleTypeDefs.get(role);		
				String roleHeader = getRoleHeaderPara(roleDef);
				document.print(roleHeader);
				drawnValues = true;
			}
			
			for (int i = 0; i < currentTuples.size(); i++)
			{
				currentTuplesGroup.add(currentTuples.get(i));
				if (i % 3 == 2 || i == currentTuples.size() - 1)
				{
					wroteDates = drawTuplesTable(document, presentationEntryComparator, contextID, wroteDates,
							currentTuplesGroup, tupleDisplayDetails, (i/3) * 3, i);
					currentTuplesGroup.clear();					
				}
			}
			
			int tupleCount = 0;
			for (TupleFactDetails tupleFact : currentTuples)
			{
				if (tupleFact.subTuples != null)
				{
					for (String subContext : tupleFact.subTuples.keySet())
					{
						HashMap<QName, ArrayList<TupleFactDetails>> subTuples = tupleFact.subTuples.get(subContext); 
						
		                if(subTuples != null && subTuples.size()>0 && instanceReader.tupleSubPresentationEntries.get(tupleQName).get(role)!=null)
		                {
		    				String tupleNumPara = getCell("Table [" + (tupleCount + 1) + "]", "margin-top:50px; page-break-after:avoid; ");
		    				document.print(tupleNumPara);
		                }						
						writeTuples(document, presentationEntryComparator, role, subContext, wroteDates, subTuples, tupleCount, drawnValues);
					}
				}
				tupleCount++;
			}
		}
		return drawnValues;
	}
}
