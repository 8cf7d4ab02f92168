package com.tcs.xbrl.light;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfWriter;
import com.tcs.xbrl.light.ContextModel.PeriodType;
import com.tcs.xbrl.light.formatter.DateValueFormatter;
import com.tcs.xbrl.light.formatter.FormattedValueAtts;
import com.tcs.xbrl.light.formatter.MonetaryValueFormatter;
import com.tcs.xbrl.light.formatter.ValueFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.namespace.QName;

import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.DefaultTagProvider;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.PrettyHtmlSerializer;
import org.htmlcleaner.TagNode;

public class PDFRenderer {
	public InstanceReader instanceReader;
	public MonetaryValueFormatter monetaryValueFormatter = new MonetaryValueFormatter();
	public DateValueFormatter dateValueFormatter = new DateValueFormatter();
	private PdfWriter writer;
	private void drawHTML(Document document, File tempFile) throws Exception {
		String filename = "H" + System.currentTimeMillis();
		File tempCleanFile = new File(tempFile.getParentFile(), filename + "_clean");
		CleanerProperties props = new CleanerProperties();
		props.setTranslateSpecialEntities(true);
		props.setTransResCharsToNCR(true);
		props.setOmitComments(true);
		try{
			// do parsing
			HtmlCleaner cleaner = new HtmlCleaner(new DefaultTagProvider(), props);
			TagNode cleanedHTML = cleaner.clean(tempFile);
			PrettyHtmlSerializer serializer = new PrettyHtmlSerializer(props);
			FileOutputStream outputHtml = new FileOutputStream(tempCleanFile);
			outputHtml.write(serializer.getAsString(cleanedHTML,"UTF-8").getBytes("UTF-8"));
			outputHtml.flush();
			outputHtml.close();
			document.newPage();// start the rendered table on a new page
			org.xhtmlrenderer.simple.PDFRenderer.renderToPDF(tempCleanFile.toURI().toURL().toExternalForm(),document, writer);
			File ff = new File("check.html");
			ff.createNewFile();
			CopyFile.copyfile("demo.html", "check.html");

			tempFile.deleteOnExit();
			tempCleanFile.deleteOnExit();
			tempFile.delete();
			tempCleanFile.delete();
		}catch(Exception ex){
			ex.printStackTrace();
			throw ex;
		}
	}

	public static class FootnoteFact {
		public FormattedValueAtts formattedValueAtts;
		public String id;
		public List<Integer> footnoteIDs = new ArrayList<Integer>();
		public HashMap<String,String> dimensionPrint=new HashMap<String,String>();
		public String Dimcheck;
		public String Dimvalue;
	}

	public HashMap<String,Integer> columnheaderForDuplicate=new HashMap<String,Integer>();
	public String con="";
	private void  createRegularViewOldest(PrintWriter document, ArrayList<DisplayEntry> values, TreeSet<ContextModel> allContexts,String roleDef, String role,boolean isCalc) {

		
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
		HTMLTableOld roleTable=null;
		roleTable = new HTMLTableOld();
		
		for (ContextModel context : disContexts) {
			if (context.periodType == ContextModel.PeriodType.DURATION) {
				headers.add(dateValueFormatter.formatValue(context.startDate,null).formattedValue
						+ "<br/> to <br/>" + dateValueFormatter.formatValue(context.endDate,null).formattedValue);
			} else if (context.periodType == ContextModel.PeriodType.INSTANT) {
				headers.add(dateValueFormatter.formatValue(context.instant,null).formattedValue);
			} else {
				headers.add("for ever");
			}
		}
		addPDFTableHeaderCellOld(roleTable, headers);
		boolean color=false;
		for (DisplayEntry pe : values) {
			if (false == pe.isTuple && false == pe.tupleChild) {
				ArrayList<FootnoteFact> arrFactValue = new ArrayList<FootnoteFact>();
				int currentColumn = 0;
				
				pe.qName.getLocalPart().equals("LeaseHoldLandGross");
				for (ContextModel currentContext : disContexts) {
					boolean found = false;
					for (String contextID : pe.facts.keySet()) {
						ContextModel context = instanceReader.idContextMap.get(contextID);
						if (areContextEquivalent(context, currentContext)) {
							FactDetails fact = pe.facts.get(contextID);
							// period start labels skip end and instant contexts; all other labels skip begin contexts
							if ((pe.labelRole != null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE))) {
								if (isEndContext(context, allContexts) || context.instant != null) {
									continue;
								}
							} else if (isBeginContext(context, allContexts)) {
								continue;
							}
							
							if (fact.id != null) {
								factIds.add(fact.id);
							}
							
							pe.qName.getLocalPart().equals("LeaseHoldLandGross");
							
							FootnoteFact footnoteFact = new FootnoteFact();
							footnoteFact.formattedValueAtts = ValueFormatter.formatValue(pe.type, fact.value,
									instanceReader.idUnitMap.get(fact.unitID));
							footnoteFact.id = fact.id;
							arrFactValue.add(footnoteFact);
							found = true;
							currentColumn++;
							if(currentColumn>disContexts.size()){
								throw new ArrayIndexOutOfBoundsException("fact:"+fact+"   context:"+contextID+"  all:"+pe.facts);
							}
						}
					}
					if (found == false) {
						arrFactValue.add(null);
					}
				}
				color=!color;
				String label = pe.label;
				label= label.replaceAll("Line Items","LineItems");
				label= label.replaceAll("Text Block","TextBlock");
				String spaces = getSpaces(pe);
				int r=countSpaces(label);
				ArrayList<String> allwords=breakMe(label,76-spaces.length()-r);
				String str="";
				for(String ss:allwords)
				str=str+ss;
				String[] allString=str.split("<br>");
				String finalStr="";
				for(String ss:allString)
				finalStr=finalStr+getSpacedLabelForBreak(pe, ss)+"<br>";
				label=finalStr;
				isFootnote = findFootnotes(factIds, locale, footnoteTable, footnoteIndexHash, i, arrFactValue);
				footnotesProcessed.put(pe.qName, isFootnote);
				if (pe.labelRole != null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE)) {
					boolean isNull = true;
					for (FootnoteFact fact : arrFactValue) {
						if (fact != null) {
							isNull = false;
							break;
						}
					}
					if (isNull)
						continue;
				} else if (pe.labelRole != null && pe.labelRole.equals(InstanceReader.PERIOD_END_LABEL_ROLE)) {
					boolean isNull = true;
					for (FootnoteFact fact : arrFactValue) {
						if (fact != null) {
							isNull = false;
							break;
						}
					}
					if (isNull)
						continue;
				}
				if (isCalc) {
					
					addPDFCellsForValuesOld(pe.qName, role, roleTable, label, arrFactValue, pe.depth,
							pe.weight, footnoteIndexHash,pe);
				
				} else {
					addPDFCellsForValuesOld(pe.qName, role, roleTable, label, arrFactValue, 3, 0,
							footnoteIndexHash,pe);
					}
				}
			}
		
		String note = null;
		if(!(monetaryValueFormatter.getLevelOfRounding()).equals("Actual")){
	    note = "Unless otherwise specified, all monetary values are in " + monetaryValueFormatter.getLevelOfRounding() + " of INR";
		}
		else{
			note = "Unless otherwise specified, all monetary values are in INR";
		}
		String noteCell=getCell(note, "font-size:12px; text-align:right; color:#555555; page-break-after:avoid; padding-right:50px;");
		document.write(noteCell);
		roleTable.print(document, "page-break-before:avoid; width:95%; border-collapse:collapse; margin-left:auto; margin-right:auto; margin-bottom: 10px;",
				"page-break-inside:avoid;", "border-width:0.5px; border-collapse:collapse; border-style:solid;");
		checkPrintFootnoteTable(document, footnoteTable, isFootnote);


	}

public static class IntexHolder {
	public int index;
	public IntexHolder() {
		index = 1;
	}
}

public static boolean areContextEquivalent(ContextModel a, ContextModel b)
{
	boolean currval = true;
	if(a.periodType== PeriodType.INSTANT && b.periodType == PeriodType.DURATION)
	{
		ContextModel c = a;
		a=b;
		b=c;
	}
	if(a.periodType== PeriodType.INSTANT)
	{
		if(a.scenario!=null && b.scenario!=null)
		{
			if(!a.scenario.explicitDimension.isEmpty() && !b.scenario.explicitDimension.isEmpty())
				for(String ss:a.scenario.explicitDimension.keySet())
				{
					if(b.scenario.explicitDimension.containsKey(ss))
						{
							if(!b.scenario.explicitDimension.get(ss).equals(a.scenario.explicitDimension.get(ss)))
								currval = false;
						}
					else
						return false;
				}
				if(!a.scenario.typedDimension.isEmpty() && !b.scenario.typedDimension.isEmpty())
					for(String ss:a.scenario.typedDimension.keySet())
					{
					if(b.scenario.typedDimension.containsKey(ss))
						{
							for (String ss1 : a.scenario.typedDimension.get(ss).domainMembers.keySet())
								if(b.scenario.typedDimension.get(ss).domainMembers.containsKey(ss1))
									{if(!b.scenario.typedDimension.get(ss).domainMembers.get(ss1).equals(a.scenario.typedDimension.get(ss).domainMembers.get(ss1)))
										currval = false;}
								
						}
					else
						return false;
				}
		
			if((!a.scenario.typedDimension.isEmpty() && b.scenario.typedDimension.isEmpty() )|| (a.scenario.typedDimension.isEmpty() && !b.scenario.typedDimension.isEmpty()))
				currval = false;
			if((!a.scenario.explicitDimension.isEmpty() && b.scenario.explicitDimension.isEmpty() )|| (a.scenario.explicitDimension.isEmpty() && !b.scenario.explicitDimension.isEmpty()))
				currval = false;
			if(currval && a.instant.equals(b.instant))
				return true;
			else
				return false;
			}
			else
				if(a.scenario==null && b.scenario==null)
				return a.instant.equals(b.instant);
		else
			return false;
	}
	
	if(b.periodType== PeriodType.INSTANT)
	{
		if(a.scenario!=null && b.scenario!=null)
			{if(!a.scenario.explicitDimension.isEmpty() && !b.scenario.explicitDimension.isEmpty())
				{	for(String ss:a.scenario.explicitDimension.keySet())
				{
					if(b.scenario.explicitDimension.containsKey(ss))
						{
							if(!b.scenario.explicitDimension.get(ss).equals(a.scenario.explicitDimension.get(ss)))
								currval = false;
						}
					else
						return false;
				}
				
				}
			if(!a.scenario.typedDimension.isEmpty() && !b.scenario.typedDimension.isEmpty())
				{for(String ss:a.scenario.typedDimension.keySet())
				{
					if(b.scenario.typedDimension.containsKey(ss))
						{
							for(String ss1:a.scenario.typedDimension.get(ss).domainMembers.keySet())
								if(b.scenario.typedDimension.get(ss).domainMembers.containsKey(ss1))
									{if(!b.scenario.typedDimension.get(ss).domainMembers.get(ss1).equals(a.scenario.typedDimension.get(ss).domainMembers.get(ss1)))
										currval = false;}
							
						}
					else
						return false;
				}}
			if((!a.scenario.typedDimension.isEmpty() && b.scenario.typedDimension.isEmpty() )|| (a.scenario.typedDimension.isEmpty() && !b.scenario.typedDimension.isEmpty()))
				currval = false;
			if((!a.scenario.explicitDimension.isEmpty() && b.scenario.explicitDimension.isEmpty() )|| (a.scenario.explicitDimension.isEmpty() && !b.scenario.explicitDimension.isEmpty()))
				currval = false;
			if(currval &&a.endDate.equals(b.instant))
				return true;
			else
				return false;
			}
		else
			if(a.scenario==null && b.scenario==null)
				return a.endDate.equals(b.instant);
			else
				return false;
	}
	boolean andbequal = a.equals(b);
	boolean currentval = a.startDate.equals(b.startDate)|| a.endDate.equals(b.endDate);
	if(andbequal && currentval)
		return true;
	else
		return false;
}

public static List<ContextModel> consolidateContexts(Collection<ContextModel> contexts)
{
	List<ContextModel> ret = new ArrayList<ContextModel>();

	for(ContextModel c:contexts)
	{
		if(c.periodType == PeriodType.INSTANT)
		{
			boolean found = false;
			for(ContextModel c1:contexts)
			{
				if(c==c1)
					continue;
				else
					if(areContextEquivalent(c, c1))
						{found=true;break;}
			}
			if(!found)
				ret.add(c);
		}
		else
			ret.add(c);
	}
	return ret;
}

public static boolean isBeginContext(ContextModel b, Collection<ContextModel> allContexts)
{
	for(ContextModel con:allContexts){
		if(con.periodType == PeriodType.DURATION && con.startDate.equals(b.instant))
		{
			boolean currval = true;
			if(con.scenario!=null && b.scenario!=null)
			{
				if(!con.scenario.explicitDimension.isEmpty() && !b.scenario.explicitDimension.isEmpty())
					for(String ss:con.scenario.explicitDimension.keySet())
					{
						if(b.scenario.explicitDimension.containsKey(ss))
							{
								if(!b.scenario.explicitDimension.get(ss).equals(con.scenario.explicitDimension.get(ss)))
									currval = false;
							}
						else
							return false;
					}
				if(!con.scenario.typedDimension.isEmpty() && !b.scenario.typedDimension.isEmpty())
				{
					for(String ss:con.scenario.typedDimension.keySet())
					{
						if(b.scenario.typedDimension.containsKey(ss))
							{
								for(String ss1:con.scenario.typedDimension.get(ss).domainMembers.keySet())
									if(b.scenario.typedDimension.get(ss).domainMembers.containsKey(ss1))
										{if(!b.scenario.typedDimension.get(ss).domainMembers.get(ss1).equals(con.scenario.typedDimension.get(ss).domainMembers.get(ss1)))
											currval = false;}
								
							}
						else
							return false;
					}
					return currval;
				}
				return false;
				}
			else
				if(con.scenario==null && b.scenario==null)
					return true;
			}
	}
	return false;
}

public static boolean isEndContext(ContextModel b, Collection<ContextModel> allContexts)
{
	for(ContextModel con:allContexts){
		if(con.periodType == PeriodType.DURATION && con.endDate.equals(b.instant))
		{
			boolean currval=true;
			if(con.scenario!=null && b.scenario!=null)
			{
				if(!con.scenario.explicitDimension.isEmpty() && !b.scenario.explicitDimension.isEmpty())
					for(String ss:con.scenario.explicitDimension.keySet())
					{
						if(b.scenario.explicitDimension.containsKey(ss))
							{
								if(!b.scenario.explicitDimension.get(ss).equals(con.scenario.explicitDimension.get(ss)))
								 	currval =false;
							}
						else
							return false;
					}
				if(!con.scenario.typedDimension.isEmpty() && !b.scenario.typedDimension.isEmpty())
				{
					for(String ss:con.scenario.typedDimension.keySet())
				{
					if(b.scenario.typedDimension.containsKey(ss))
						{
							for(String ss1:con.scenario.typedDimension.get(ss).domainMembers.keySet())
								if(b.scenario.typedDimension.get(ss).domainMembers.containsKey(ss1))
									if(!b.scenario.typedDimension.get(ss).domainMembers.get(ss1).equals(con.scenario.typedDimension.get(ss).domainMembers.get(ss1)))
										currval =false;
								
						}
					else
						return false;
				}
			return currval;
				}
				return false;
				}
			else
				if(con.scenario==null && b.scenario==null)
					return true;
			}
	}
	return false;
}

public void getspan(String header)
{
	if( columnheaderForDuplicate.containsKey(header)){
		Integer i=columnheaderForDuplicate.get(header);
		i=i+1;
		 columnheaderForDuplicate.put(header, i);
			
	}
	else{
		
		 columnheaderForDuplicate.put(header, 1);
	}
}

private void getHeaderForGivencontext(TreeSet<ContextModel> allContexts){
	HashMap<ContextModel,HashMap<String,Object>> dimentionListOfContext=new HashMap<ContextModel,HashMap<String,Object>>();
	
	for(ContextModel t:allContexts){
		
		getDimensionAnddata(t);
		dimentionListOfContext.put(t, getDimensionAnddata(t));
	}
	
	Set<String>axisToInsertInRow= new HashSet<String>();

	int noOfRows=getNoofRowsToInsert(dimentionListOfContext,axisToInsertInRow);
	HashMap<ContextModel,QName>contextsDimension=new HashMap<ContextModel,QName>();
	
}

private int getNoofRowsToInsert( HashMap<ContextModel,HashMap<String,Object>> dimentionListOfContext,Set<String>axisToInsertInRow ){
	
	int noOfRows=0;
	
	for(ContextModel cm:dimentionListOfContext.keySet()){
		int t=dimentionListOfContext.get(cm).size();
		
		for(String s:dimentionListOfContext.get(cm).keySet())
			axisToInsertInRow.add(s);
		
		if(t>0)
			noOfRows=t;
	}
	
	return noOfRows;
	
	}

	private HashMap<String, Object> getDimensionAnddata(ContextModel cm) {
		HashMap<String, Object> details = new HashMap<>();
		Scenario scenario = cm.scenario;
		for (String dimensionName : scenario.explicitDimension.keySet()) {
			details.put(dimensionName, scenario.explicitDimension.get(dimensionName));
		}
		return details;
	}
	private HashMap<String, Object> getDimensionAnddata(ContextModel cm,Boolean Typed) {
		HashMap<String, Object> details = new HashMap<>();
		Scenario scenario= cm.scenario;
		if(!scenario.explicitDimension.isEmpty()){
		for (String dimensionName : scenario.explicitDimension.keySet()) {
			details.put(dimensionName, scenario.explicitDimension.get(dimensionName));
		}
		}
		if(!scenario.typedDimension.isEmpty()){
		for (String dimensionName : scenario.typedDimension.keySet()) {
			details.put(dimensionName, scenario.typedDimension.get(dimensionName));
		}
		return details;
		}
		else{
		return details;
		}
		
		
		}
}
