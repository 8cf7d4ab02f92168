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

public class PDFRenderer 
{	
	public static class FootnoteFact
	{
		public List<Integer> footnoteIDs = new ArrayList<Integer>();
		public String id;
		public FormattedValueAtts formattedValueAtts;
		public HashMap<String, String> dimensionPrint = new HashMap<String, String>();
		public String Dimcheck;
		public String Dimvalue;
	}
	public static class IntexHolder
	{
		public int index = 1;
	}
	public InstanceReader instanceReader;
	public MonetaryValueFormatter monetaryValueFormatter = new MonetaryValueFormatter();
	public DateValueFormatter dateValueFormatter = new DateValueFormatter();
	public String tdValWidth = "";
	public String tdLabelWidth = "";
	private TwoCounters createRegularViewTypedDimension(PrintWriter document, ArrayList<DisplayEntry> values, LinkedHashSet<ContextModel> allContexts, String roleDef,String role,boolean isCalc,ArrayList<String> sortedAxis,int K,HashMap<String,HashMap<String,ArrayList<ContextModel>>> mapForAxisAndMembers,String hypercube,TwoCounters twocounters)
{	
  if(twocounters.getJ()==0)
  {
  String roleHeader=getRoleHeaderPara(roleDef);	
  document.print(roleHeader);
  twocounters.setJ(twocounters.getJ()+1);
  }
  else
  {
	  twocounters.setJ(twocounters.getJ()+1);
  }
  
  String hype=getLabelForDim(hypercube.trim());
  twocounters.setK(twocounters.getK()+1);
  String headNo=getCell("..("+twocounters.getK()+")", "font-family:\"Times New Roman\"; font-size:11px; font-weight:bold; text-align:right;    page-break-after:avoid;");  
   
	
  String headTable=getCell(hype, "font-family:\"Times New Roman\"; font-size:11px; font-weight:bold; text-align:left;   page-break-after:avoid;");
  String htm="<html><body><table style='page-break-after:avoid; width:95%; margin-left:auto; margin-right:auto; margin-bottom: 2px; margin-top:16px;'><tr><td>"+headTable+"</td><td>"+headNo+"</td></tr></table></body></html>";
  document.print(htm);

		LinkedHashSet<ContextModel> allContexts1 = new LinkedHashSet<ContextModel>();
		List<ContextModel> temp = consolidateContexts(allContexts);

		for (ContextModel cc : temp) {

			allContexts1.add(cc);

		}

		allContexts = allContexts1;

    
		HTMLTable roleTable = null;
		roleTable = new HTMLTable();
		roleTable.displayHeaderForDimensionandNormal = true;
		roleTable.displayHeader=false;

		HashMap<String, ContextModel> consolidatingContext = new HashMap<String, ContextModel>();

		String prevAxis = "First";
		String prevAxisType = "";

		int contextSize = allContexts1.size();

     if(contextSize==4)
		{
			tdValWidth="13.5";
			tdLabelWidth="46";
		}
		else if(contextSize==3)
		{
			tdValWidth="13.5";
			tdLabelWidth="59.5";
		}
		
		else if(contextSize==2)
		{
			tdValWidth="13.5";
			tdLabelWidth="73";
		}
		
		else if(contextSize==1)
		{
			tdValWidth="13.5";
			tdLabelWidth="86.5";
		}
		else if(contextSize==5)
		{
			tdValWidth="11";
			tdLabelWidth="45";
		}
		else if(contextSize==6)
		{
			tdValWidth="11";
			tdLabelWidth="35";
		}
		
	

		int currentrow = 0;

		HashMap<String, HashMap<String, Integer>> dataStructur = populateDataStructure(allContexts1, sortedAxis);

		ArrayList<String> toGiveAxis = new ArrayList<String>();

		for (String axis : sortedAxis) {

		// Get Axis Name 
		getAxisname(roleTable, axis, currentrow);

		toGiveAxis.add(axis);

		// Get All the Members
			getHeaderFordimension(axis, allContexts1, roleTable, currentrow, toGiveAxis, dataStructur);

		currentrow++;

		}

		prevAxis = "First";
		prevAxisType = "";
		ArrayList<String> headAxis = new ArrayList<String>();

		roleTable
				.addHeaderFordimensionAndNormal(" ", currentrow + "");

		for (ContextModel context : allContexts) {
			String NewString;
			String date = "";

			if (context.periodType == ContextModel.PeriodType.DURATION) {
				
				date = dateValueFormatter.formatValue(context.startDate, null).formattedValue
						+ "<br/> to <br/>" + dateValueFormatter.formatValue(context.endDate, null).formattedValue;
			} else if (context.periodType == ContextModel.PeriodType.INSTANT) {
				date = dateValueFormatter.formatValue(context.instant, null).formattedValue + ""; 
			} else {
				date = "forever";
			}

			NewString = "  >"
					+ "<div style='font-size:11px;text-align:center; font-weight:bold;'>"
					+ date + "</div>";

				roleTable.addHeaderFordimensionAndNormal(NewString, currentrow
						+ "");
			
			roleTable.addHeader(context.id + "");
		}

		roleTable.addHeader("sa");
		
		  List<ContextModel> disContexts = PDFRenderer.consolidateContexts(
                  allContexts);
          ArrayList<String> headers = new ArrayList<String>();
          ArrayList<String> factIds = new ArrayList<String>();
          Locale locale = Locale.getDefault();
          HTMLTable footnoteTable = new HTMLTable();
          footnoteTable.addHeader("");
		  footnoteTable.displayHeader=false;
      
          HashMap<String, ArrayList<Integer>> footnoteIndexHash = new HashMap<String, ArrayList<Integer>>();
          IntexHolder i = new IntexHolder();
          HashMap<QName, Boolean> footnotesProcessed = new HashMap<QName, Boolean>();
          boolean isFootnote = false;

          for (ContextModel context : disContexts) {
                  if (context.periodType == ContextModel.PeriodType.DURATION) {
                      headers.add(dateValueFormatter.formatValue(context.startDate, null).formattedValue
                              + "<br/> to <br/>" + 	dateValueFormatter.formatValue(context.endDate, null).formattedValue);
                  }

                  else if (context.periodType == ContextModel.PeriodType.INSTANT) {

                      headers.add(dateValueFormatter.formatValue(context.instant, null).formattedValue
                      );
                  } else {

                      headers.add("for ever");
                  }
          }

          headers.add("sd");
          incrementCountCol(roleTable, headers);
          ArrayList<DisplayEntry> val = new ArrayList<DisplayEntry>();
      	 
			val=createDisplayValues(hypercube, values, role);		

			
			val=processValForEmpty(val,disContexts);	  

		ArrayList<DisplayEntry> toremoveList = new ArrayList<DisplayEntry>();

      for (DisplayEntry dd : val) {
              processValForAbstracts(dd, val,toremoveList);
      }

      for(DisplayEntry ff : toremoveList)
      {
    	  val.remove(ff);
      }
		// Remove

      toremoveList = new ArrayList<DisplayEntry>();
	  

    for (DisplayEntry dd : val) {
            processValForAbstracts(dd, val,toremoveList);
    }

    for(DisplayEntry ff : toremoveList)
    {
  	  val.remove(ff);
    }

		// Remove

    toremoveList = new ArrayList<DisplayEntry>();
	  

			
  for (DisplayEntry dd : val) {
          processValForAbstracts(dd, val,toremoveList);
  }

  for(DisplayEntry ff : toremoveList)
  {
	  val.remove(ff);
  }

    
    toremoveList = new ArrayList<DisplayEntry>();

for (DisplayEntry dd : val) {
      processValForAbstracts(dd, val,toremoveList);
}

for(DisplayEntry ff : toremoveList)
{
  val.remove(ff);
}
		        if(role.contains("Tangible"))
		        {

		        }

		        if(role.equals("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesShareCapital"))
		        {
		        	ArrayList<Integer> list=new ArrayList<Integer>();
		        	
		        	for(int p=0; p<val.size(); p++)
	        		{
	        			DisplayEntry de=val.get(p);
	        			
	        			if(de.qName.getLocalPart().equals("TypeOfShare"))
	             		{
	        				list.add(p);	        				
	             		}
	        		}
		        	
		        	if(hypercube.equals("DisclosureOfClassesOfShareCapitalTable"))
		        	{
		        	
	        				if(list.size()>1)
	        				{
	        					val.remove((list.get(1)).intValue());
	        					
	        					
	        				}
		        	}
		        
		        	else if(hypercube.equals("DisclosureOfShareholdingMoreThanFivePerCentInCompanyTable"))
		        	{
		        		if(list.size()>1)
	    				{
	    					val.remove((list.get(0)).intValue());    					
	    					
	    				}
		        	}

		        }

		        if(role.equals("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesImpairment"))
		        {
		        	{
			        	ArrayList<Integer> list=new ArrayList<Integer>();
			        	
			        	for(int p=0; p<val.size(); p++)
		        		{
		        			DisplayEntry de=val.get(p);
		        			
		        			if(de.qName.getLocalPart().equals("ImpairmentLossRecognisedInProfitOrLoss"))
		             		{
		        				list.add(p);	        				
		             		}
		        		}
			        	
			        	if(hypercube.equals("DisclosureOfImpairmentLossAndReversalOfImpairmentLossTable"))
			        	{
			        	
		        				if(list.size()>1)
		        				{
		        					val.remove((list.get(1)).intValue());
		        					
		        					
		        				}
			        	}
			        
			        	else if(hypercube.equals("DisclosureOfImpairmentOfAssetsInPrimarySegmentDisclosureFormatTable"))
			        	{
			        		if(list.size()>1)
		    				{
		    					val.remove((list.get(0)).intValue());    					
		    					
		    				}
			        	}
		        }
		        
		        {
		        	ArrayList<Integer> list=new ArrayList<Integer>();
		        	
		        	for(int p=0; p<val.size(); p++)
	        		{
	        			DisplayEntry de=val.get(p);
	        			
	        			if(de.qName.getLocalPart().equals("ReversalOfImpairmentLossRecognisedInProfitOrLoss"))
	             		{
	        				list.add(p);	        				
	             		}
	        		}
		        	
		        	if(hypercube.equals("DisclosureOfImpairmentLossAndReversalOfImpairmentLossTable"))
		        	{
		        	
	        				if(list.size()>1)
	        				{
	        					val.remove((list.get(1)).intValue());
	        					
	        					
	        				}
		        	}
		        
		        	else if(hypercube.equals("DisclosureOfImpairmentOfAssetsInPrimarySegmentDisclosureFormatTable"))
		        	{
		        		if(list.size()>1)
	    				{
	    					val.remove((list.get(0)).intValue());    					
	    					
	    				}
		        	}
	        }
		        
		        {
		        	ArrayList<Integer> list=new ArrayList<Integer>();
		        	
		        	for(int p=0; p<val.size(); p++)
	        		{
	        			DisplayEntry de=val.get(p);
	        			
	        			if(de.qName.getLocalPart().equals("ImpairmentLossDirectlyRecognisedInRevaluationSurplus"))
	             		{
	        				list.add(p);	        				
	             		}
	        		}
		        	
		        	if(hypercube.equals("DisclosureOfImpairmentLossAndReversalOfImpairmentLossTable"))
		        	{
		        	
	        				if(list.size()>1)
	        				{
	        					val.remove((list.get(1)).intValue());
	        					
	        					
	        				}
		        	}
		        
		        	else if(hypercube.equals("DisclosureOfImpairmentOfAssetsInPrimarySegmentDisclosureFormatTable"))
		        	{
		        		if(list.size()>1)
	    				{
	    					val.remove((list.get(0)).intValue());    					
	    					
	    				}
		        	}
	        }
		        
		        { 
		        	ArrayList<Integer> list=new ArrayList<Integer>();
		        	
		        	for(int p=0; p<val.size(); p++)
	        		{
	        			DisplayEntry de=val.get(p);
	        			
	        			if(de.qName.getLocalPart().equals("ReversalOfImpairmentLossDirectlyRecognisedInRevaluationSurplus"))
	             		{
	        				list.add(p);	        				
	             		}
	        		}
		        	
		        	if(hypercube.equals("DisclosureOfImpairmentLossAndReversalOfImpairmentLossTable"))
		        	{
		        	
	        				if(list.size()>1)
	        				{
	        					val.remove((list.get(1)).intValue());
	        					
	        					
	        				}
		        	}
		        
		        	else if(hypercube.equals("DisclosureOfImpairmentOfAssetsInPrimarySegmentDisclosureFormatTable"))
		        	{
		        		if(list.size()>1)
	    				{
	    					val.remove((list.get(0)).intValue());    					
	    					
	    				}
		        	}
	        }

		    }
		   

	    		 	
	
		
	boolean color=false;
    for (DisplayEntry pe : val) {
            if (pe.isTuple || pe.tupleChild)
                    continue;
            ArrayList<FootnoteFact> arrFactValue = new ArrayList<FootnoteFact>();
            int currentColumn = 0;
            for (ContextModel currentContext : disContexts) {
                    boolean found = false;

                    for (String contextID : pe.facts.keySet()) {
                            ContextModel context = instanceReader.idContextMap.get(contextID);					

                            if (areContextEquivalent(context, currentContext)) {

                                    FactDetails fact = pe.facts.get(contextID);
                                    
                                    if (pe.labelRole != null && pe.labelRole
                                            .equals(InstanceReader.PERIOD_START_LABEL_ROLE))
                                    {
                                    	if(isEndContext(context,allContexts))
                                    		continue;
                                    }

                                    if(fact.id!=null)
                                    {
                                    factIds.add(fact.id);
                                    }

                                    if (pe.qName.getLocalPart().equals("LeaseHoldLandGross"))
                                    {
                                    	
                                    }
                                     

                                    FootnoteFact footnoteFact = new FootnoteFact();
                                    footnoteFact.formattedValueAtts = ValueFormatter
                                                    .formatValue(pe.type, fact.value,
                                                                    instanceReader.idUnitMap
                                                                                    .get(fact.unitID));
                                    footnoteFact.id = fact.id;
                                    String contextref = fact.contextID;
                                    
                                    
                                    arrFactValue.add(footnoteFact);
                                    found = true;
                                    currentColumn++;

                            }

                    }

                    if (!found) {
                            arrFactValue.add(null);
                    }
            }
            color=!color;
            
            
            
            String label=pe.label;
            label = label.replaceAll("Line Items", "LineItems");
            label = label.replaceAll("Text Block", "TextBlock");
          

            String spaces=getSpaces(pe);
            Double eatIt=Double.parseDouble(tdLabelWidth);
            
            eatIt=(eatIt*1.26);
            			
            eatIt=Math.round(eatIt*1)/1d;         
			
			int r=countSpaces(label);
			
			ArrayList<String> allwordsTemp = breakMe(label,eatIt.intValue()-spaces.length());
			
			  
  		  int tp = 0;        		
  		  
  		  for(String dd : allwordsTemp)
  		  {
  			  if(dd.contains("<br>"))
  			  {
  				  tp++;
  			  }
  		  }
  		  
  		  if(tp!=0)
  		  {
  		  r=r/tp;
  		  }

  		final ArrayList<String> allwords=breakMe(label,eatIt.intValue()-spaces.length()-r);
			
			 	
            String str="";
            
            for(String ss : allwords)
            {
            	str=str+ss;
            }
            
            String[] allString=str.split("<br>");
            
            String finalStr="";
            
            for(String ss : allString)
            {
            	ss=getSpacedLabelForBreak(pe,ss);
            	finalStr=finalStr+ss+"<br>";
            }
            
            label=finalStr;
            

            if(footnotesProcessed.containsKey(pe.qName))
            {
                    isFootnote = footnotesProcessed.get(pe.qName);
            }
            else
            {
                    isFootnote = findFootnotes(factIds,locale,footnoteTable,footnoteIndexHash,i,arrFactValue);
                    footnotesProcessed.put(pe.qName, isFootnote);
            }

            
            
            
            if (pe.labelRole != null && pe.labelRole
                    .equals(InstanceReader.PERIOD_START_LABEL_ROLE)) {
            arrFactValue = new ArrayList<FootnoteFact>();
            
            for(ContextModel cm : disContexts)
            {
            	arrFactValue.add(null);
            }

            
           
            }

            if (pe.labelRole != null
                            && (pe.labelRole
                                            .equals(InstanceReader.PERIOD_START_LABEL_ROLE))
                            || (pe.labelRole != null 		&& pe.labelRole
            .equals(InstanceReader.PERIOD_END_LABEL_ROLE))) {
            boolean isNull = true;
            for (FootnoteFact fact : arrFactValue) {
                    if (fact != null) {
                            isNull = false;
                            break;
                    }
            }
            if (isNull) {
                    continue;
            }
}
            for(FootnoteFact fact : arrFactValue)
            {
            }
            
            if(isCalc)
            {
            	addPDFCellsForValuesNew(pe.qName, role, roleTable, label, arrFactValue,pe.depth,pe.weight,footnoteIndexHash,pe);
            }
            else
            {
            	addPDFCellsForValuesNew(pe.qName, role, roleTable, label, arrFactValue,3,0.0,footnoteIndexHash,pe);
            }

    }
	
	String note=null;
	if(!monetaryValueFormatter.getLevelOfRounding().equals("Actual"))
	{
		note="Unless otherwise specified, all monetary values are in "+monetaryValueFormatter.getLevelOfRounding()+" of INR";
		
	}
	else
	{
		note="Unless otherwise specified, all monetary values are in INR";
	}
	
	String noteCell=getCell(note, "font-size:12px; text-align:right; color:#555555; page-break-after:avoid; padding-right:50px;");
	document.write(noteCell);

    roleTable
                          .print(document,
                                          "page-break-before:avoid; width:95%; border-collapse:collapse; margin-left:auto; margin-right:auto; margin-bottom: 10px;",
                                          "page-break-inside:avoid;",
                                          "border-width:0.5px; border-collapse:collapse; border-style:solid;");
 
 checkPrintFootnoteTable(document, footnoteTable, isFootnote);
 return twocounters;
}	 
}
