package com.tcs.xbrl.light;
import com.tcs.xbrl.light.formatter.DateValueFormatter;
import com.tcs.xbrl.light.formatter.FormattedValueAtts;
import com.tcs.xbrl.light.formatter.MonetaryValueFormatter;
import com.tcs.xbrl.light.formatter.ValueFormatter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.namespace.QName;

/**
 * PDFRenderer renders the data in an XBRL Instance according to the presentation model 
 * from the taxonomy.
 */

public class PDFRenderer {
	public MonetaryValueFormatter monetaryValueFormatter = new MonetaryValueFormatter();
	public DateValueFormatter dateValueFormatter = new DateValueFormatter();
	/**
	 * The presentation model and label model to be used during rendering
	 */
	public TaxonomyParser taxonomyParser;
	/**
	 * Model of the instance that will be rendered
	 */
	public InstanceReader instanceReader;
	
	public HashMap<String,HashSet<String>> roleSimpleItems;

	public static class IntexHolder{
		public int index =1;
	}
	private int createRegularViewOld(PrintWriter document, ArrayList<DisplayEntry> values, TreeSet<ContextModel> allContexts, String roleDef, String role, boolean isCalc, int j) {
		List<ContextModel> disContexts = consolidateContexts(allContexts);
		ArrayList<String> headers = new ArrayList<String>();
		ArrayList<String> factIds = new ArrayList<String>();
		Locale locale = Locale.getDefault();
		HTMLTable footnoteTable = new HTMLTable();
		footnoteTable.addHeader("");
		footnoteTable.displayHeader=false;
     	HashMap<String,ArrayList<Integer>> footnoteIndexHash = new HashMap<String,ArrayList<Integer>>();
		IntexHolder i = new IntexHolder();
		HashMap<QName,Boolean> footnotesProcessed = new HashMap<QName,Boolean>();
		boolean isFootnote = false;
		for(ContextModel context : disContexts) {
			if(context.periodType == ContextModel.PeriodType.DURATION) {
				headers.add(dateValueFormatter.formatValue(context.startDate, null).formattedValue + "<br/> to <br/>" +dateValueFormatter.formatValue(context.endDate, null).formattedValue  );
			} else if ( context.periodType == ContextModel.PeriodType.INSTANT) {
				headers.add(dateValueFormatter.formatValue(context.instant, null).formattedValue);
			} else {
				headers.add("for ever");
			}
		}
		HTMLTable roleTable = null;	
		roleTable = new HTMLTable();
	    addPDFTableHeaderCell(roleTable, headers);
		boolean color=false;
		if(values.size() > 0){
			if(j==0)
			{
				String roleHeader = getRoleHeaderPara(roleDef);
				document.print(roleHeader);
				j++;
			}
			for(DisplayEntry pe : values) {
				if (!(pe.isTuple || pe.tupleChild)){
					ArrayList<FootnoteFact> arrFactValue = new ArrayList<FootnoteFact>();
					int currentColumn = 0;
					if(pe.qName.getLocalPart().equals("LeaseHoldLandGross")){
						
					}
					for(ContextModel currentContext : disContexts) {
						boolean found=false;
						for(String contextID : pe.facts.keySet()) {
							ContextModel context = instanceReader.idContextMap.get(contextID);
							if(PDFRenderer.areContextEquivalent(context, currentContext)){
								FactDetails fact = pe.facts.get(contextID);
								if(pe.labelRole!=null &&  pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE) ? isEndContext(context, allContexts) : isBeginContext(context,allContexts)){
									continue;
								}else{
									if(fact.id != null){
										factIds.add(fact.id);
									}
								}
								if(pe.qName.getLocalPart().equals("LeaseHoldLandGross")){
									
								}
								FootnoteFact footnoteFact = new FootnoteFact();
								footnoteFact.formattedValueAtts = ValueFormatter.formatValue(pe.type, fact.value, instanceReader.idUnitMap.get(fact.unitID));
								footnoteFact.id = fact.id;
								arrFactValue.add(footnoteFact);
								found=true;
								currentColumn++;
								if(currentColumn >disContexts.size()){
									throw new ArrayIndexOutOfBoundsException("fact:"+fact+"   context:"+contextID+"  all:"+pe.facts);
								}
							}
						}
						if(!found){
							arrFactValue.add(null);
						}
					}
					color=!color;
					String label=pe.label;
					String spaces=getSpaces(pe);
					label=label.replaceAll("Line Items","LineItems");
					label=label.replaceAll("Text Block","TextBlock");
					int r = countSpaces(label);
					int t = 76;
					ArrayList<String> allwords = breakMe(label,t-spaces.length()-r);
					String str = "";
					for(String ss : allwords){
						str += ss;
					}
					String allString[] = str.split("<br>");
					String finalStr = "";
					for(String ss : allString){
						finalStr += getSpacedLabelForBreak(pe, ss) + "<br>";
					}
					label=finalStr;
					if(footnotesProcessed.containsKey(pe.qName)) {
						isFootnote = footnotesProcessed.get(pe.qName);
					}else {
						isFootnote = findFootnotes(factIds,locale,footnoteTable,footnoteIndexHash,i,arrFactValue);
						footnotesProcessed.put(pe.qName, isFootnote);	
					}
					if((pe.labelRole !=null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE)) || (pe.labelRole !=null && pe.labelRole.equals(InstanceReader.PERIOD_END_LABEL_ROLE))){
						boolean isNull = true;
						for(FootnoteFact fact : arrFactValue) {
							if(fact!=null){
								isNull = false;
								break;
							}
						}
						if(isNull){
							continue;
						}
					}
					if(isCalc){
						addPDFCellsForValues(pe.qName, role, roleTable, label, arrFactValue, pe.depth, pe.weight,footnoteIndexHash,pe);
					}else{
						addPDFCellsForValues(pe.qName, role, roleTable, label, arrFactValue, 3, 0.0,footnoteIndexHash,pe);
					}
				}
			}

			String note = null;
			if(!monetaryValueFormatter.getLevelOfRounding().equals("Actual")){
				note="Unless otherwise specified, all monetary values are in " + monetaryValueFormatter.getLevelOfRounding() + " of INR";
			} else{
				note="Unless otherwise specified, all monetary values are in INR";
			}
			String noteCell = getCell(note, "font-size:12px; text-align:right; color:#555555; page-break-after:avoid; padding-right:50px;");
			document.write(noteCell);
			roleTable.print(document,"page-break-before:avoid; width:95%; border-collapse:collapse; margin-left:auto; margin-right:auto; margin-bottom: 10px;", "page-break-inside:avoid;", "border-width:0.5px; border-collapse:collapse; border-style:solid;");
			checkPrintFootnoteTable(document,footnoteTable,isFootnote);
		}
		return j;
	}
	
	public static class FootnoteFact{
		public FormattedValueAtts formattedValueAtts;
		public String id;
		public List<Integer> footnoteIDs = new ArrayList<Integer>();
		public HashMap<String, String> dimensionPrint= new HashMap<String,String>();
		public String Dimcheck;
		public String Dimvalue;
		
	}

	private TwoCounters createRegularView(PrintWriter document, ArrayList<DisplayEntry> values, TreeSet<ContextModel> allContexts, String roleDef, String role, boolean isCalc, TwoCounters twocounters) {
		
		for(ContextModel cc : allContexts){
			if(cc.scenario!=null){
				if(cc.scenario.typedDimension.isEmpty() && cc.scenario.explicitDimension.isEmpty()){
					cc.scenario = null;
				}
			}
		}
		List<ContextModel> disContexts = consolidateContexts(allContexts);
		boolean founddata = true;
		ArrayList<String> headers = new ArrayList<String>();
		ArrayList<String> factIds = new ArrayList<String>();
		Locale locale = Locale.getDefault();
		HTMLTable footnoteTable = new HTMLTable();
		footnoteTable.addHeader("");
		footnoteTable.displayHeader=false;
     	HashMap<String,ArrayList<Integer>> footnoteIndexHash = new HashMap<String,ArrayList<Integer>>();
		IntexHolder i = new IntexHolder();
		HashMap<QName,Boolean> footnotesProcessed = new HashMap<QName,Boolean>();
		boolean isFootnote = false;
		ArrayList<DisplayEntry> finalDE = new ArrayList<DisplayEntry>();
		finalDE = values;
		HashSet<String> rolesForDefault = new HashSet<String>();
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesFinancialInstruments");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/StatementOfProfitAndLoss");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesRevenue");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesSubclassificationAndNotesOnIncomeAndExpenses");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesDisclosureOfAccoutingPoliciesChangesInAccountingPoliciesAndEstimates");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesEarningsPerShare");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesEventsOccuringAfterTheBalanceSheetDate");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesBorrowingCost");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementIndirect");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/BalanceSheet");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesEffectsOfChangesInForeignExchangeRates");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesConstructionContracts");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesCashFlowStatements");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementDirect");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesDisclosuresPertaningToRealEstateEnterprises");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesGovernmentGrants");
		rolesForDefault.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesIncomeTaxes");
		if(rolesForDefault.contains(role)){	
		}else{
			// keep only the simple items of this role
			ArrayList<ArcModel> arcs = null;
			for(LinkModel link : taxonomyParser.presentationLinks ) {
				if(link.role.equals(role)) {
					arcs = link.arcs;
				}
			}
			HashSet<QName> DisclosersAbovelineItemSet = new HashSet<QName>();
			if(roleSimpleItems.containsKey(role)){
				HashSet<String> simpleItems = roleSimpleItems.get(role);
				for(String si : simpleItems){
					QName siQname = null;
					for(ArcModel arc : arcs){
						if(arc.to.get(0).qName.getLocalPart().equals(si)){
							siQname = arc.to.get(0).qName;
							break;
						}else if(arc.from.get(0).qName.getLocalPart().equals(si)){
							siQname = arc.from.get(0).qName;
							break;
						}
					}
					ArrayList<QName> aboveLineItems = getAboveDisclouseres(siQname, arcs);
					for(QName qn : aboveLineItems){
						DisclosersAbovelineItemSet.add(qn);
					}
					DisclosersAbovelineItemSet.add(siQname);
				}
			}
			finalDE = new ArrayList<DisplayEntry>();
			for(DisplayEntry pe : values){
				if(DisclosersAbovelineItemSet.contains(pe.qName) ){
					if(roleSimpleItems.get(role).contains(pe.qName.getLocalPart())){
						finalDE.add(pe);
					}
				}
			}
				
			
		}
		boolean pQuan = role.contains("SubclassificationAndNotesOnLiabilitiesAndAssets");
		Set<ContextModel> usableCon = new HashSet<ContextModel>();
		if(!finalDE.isEmpty()){
			for(DisplayEntry value:finalDE){
				for(String contextId :value.facts.keySet()){
					FactDetails valuesForContext = value.facts.get(contextId);
					if(valuesForContext!=null){
				        if(valuesForContext.value != null && valuesForContext.value.length() >0){
			        	  ContextModel context = instanceReader.idContextMap.get(contextId);
			        	 if(disContexts.contains(context)){
	      						usableCon.add(context);
					         }
				        	 for(ContextModel ccm : disContexts) {
				        		 if(PDFRenderer.areContextEquivalent(ccm, context)){
				     						usableCon.add(ccm);
				        		 }
				        	 }
				          }
			      }
				}
			}
		}
		ArrayList<ContextModel> conToRemove = new ArrayList<ContextModel>();
		for(ContextModel ccc : disContexts){
			if(!usableCon.contains(ccc)){
				conToRemove.add(ccc);	
				
			}
		}
		disContexts.removeAll(conToRemove);
		boolean fg=false;
		if(!finalDE.isEmpty()){
				for(DisplayEntry value:finalDE){
					for(String contextId :value.facts.keySet()){
						FactDetails valuesForContext = value.facts.get(contextId);
						if(valuesForContext!=null){
					        if(valuesForContext.value != null && valuesForContext.value.length() >0){
				        	 fg=true;
				        	 break;
	
					        
					          }
				      }
					}
				}
		}
		else{
			return twocounters;
		}
		if(!(fg))
			return twocounters;
		if(!finalDE.isEmpty()&&fg){
		
		if(twocounters.getJ()==0)
		{
			String roleHeader = getRoleHeaderPara(roleDef);
			document.print(roleHeader);
			twocounters.setJ(twocounters.getJ()+1);
		}
		
		for(ContextModel context : disContexts) {
			if(context.periodType == ContextModel.PeriodType.DURATION) {
				headers.add(dateValueFormatter.formatValue(context.startDate, null).formattedValue + "<br/> to <br/>" +dateValueFormatter.formatValue(context.endDate, null).formattedValue  );
			} else if ( context.periodType == ContextModel.PeriodType.INSTANT) {
				headers.add(dateValueFormatter.formatValue(context.instant, null).formattedValue);
			} else {
				headers.add("for ever");
			}
		}
		
		HTMLTable roleTable = null;	
		roleTable = new HTMLTable();
		roleTable.displayHeader=true;
		roleTable.displayHeaderForDimensionandNormal= false;
	    addPDFTableHeaderCell(roleTable, headers);
		boolean color=false;
		for(DisplayEntry pe : finalDE) {
			if (!(pe.isTuple || pe.tupleChild)){
				ArrayList<FootnoteFact> arrFactValue = new ArrayList<FootnoteFact>();
				int currentColumn = 0;
				if(pe.qName.getLocalPart().equals("LeaseHoldLandGross")){
					
				}
				for(ContextModel currentContext : disContexts) {
					boolean found=false;
					for(String contextID : pe.facts.keySet()) {
						ContextModel context = instanceReader.idContextMap.get(contextID);
						if(PDFRenderer.areContextEquivalent(context, currentContext)){
							FactDetails fact = pe.facts.get(contextID);
							if(pe.labelRole !=null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE) && isEndContext(context, disContexts)){
								continue;
							}else{
								if(fact.id != null){
									factIds.add(fact.id);
								}
							}
							if(pe.qName.getLocalPart().equals("LeaseHoldLandGross")){
								
							}
							FootnoteFact footnoteFact = new FootnoteFact();
							footnoteFact.formattedValueAtts = ValueFormatter.formatValue(pe.type, fact.value, instanceReader.idUnitMap.get(fact.unitID));
							footnoteFact.id = fact.id;
							arrFactValue.add(footnoteFact);
							found=true;
							currentColumn++;
							if(currentColumn >disContexts.size()){
								throw new ArrayIndexOutOfBoundsException("fact:"+fact+"   context:"+contextID+"  all:"+pe.facts);
							}
						}
					}
					if(!found){
						arrFactValue.add(null);
					}
				}
				color=!color;
				String label=pe.label;
				label=label.replaceAll("Line Items","LineItems");
				label=label.replaceAll("Text Block","TextBlock");
				String spaces=getSpaces(pe);
				int r = countSpaces(label);
				int t = 76;
				ArrayList<String> allwords = breakMe(label,t-spaces.length()-r);
				String str = "";
				for(String ss : allwords){
					str += ss;
				}
				String allString[] = str.split("<br>");
				String finalStr = "";
				for(String ss : allString){
					finalStr += getSpacedLabelForBreak(pe, ss) + "<br>";
				}
				label=finalStr;
				if(footnotesProcessed.containsKey(pe.qName)) {
					isFootnote = footnotesProcessed.get(pe.qName);
				}else {
					isFootnote = findFootnotes(factIds,locale,footnoteTable,footnoteIndexHash,i,arrFactValue);
					footnotesProcessed.put(pe.qName, isFootnote);	
				}
				if(pe.labelRole !=null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE)){
					arrFactValue=new ArrayList<FootnoteFact>();
					for(ContextModel cm: disContexts){
						arrFactValue.add(null);
					}
					
					// no need to print, adding null values
				}
				if((pe.labelRole !=null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE)) || (pe.labelRole !=null && pe.labelRole.equals(InstanceReader.PERIOD_END_LABEL_ROLE))){
					boolean isNull = true;
					for(FootnoteFact fact : arrFactValue) {
						if(fact!=null){
							isNull = false;
							break;
						}
					}
					if(isNull){
						continue;
					}
				}
				if((pe.labelRole !=null && pe.labelRole.equals(InstanceReader.PERIOD_START_LABEL_ROLE)) || (pe.labelRole !=null && pe.labelRole.equals(InstanceReader.PERIOD_END_LABEL_ROLE))){
					boolean isNull = true;
					for(FootnoteFact fact : arrFactValue) {
						if(fact!=null){
							isNull = false;
							break;
						}
					}
					if(isNull){
						continue;
					}
				}

					if(isCalc){
						addPDFCellsForValues(pe.qName, role, roleTable, label, arrFactValue, pe.depth, pe.weight,footnoteIndexHash,pe);
					}else{
						addPDFCellsForValues(pe.qName, role, roleTable, label, arrFactValue, 3, 0.0,footnoteIndexHash,pe);
					}
				}
					
			}
		

		String note = null;
		if(!monetaryValueFormatter.getLevelOfRounding().equals("Actual")){
			note="Unless otherwise specified, all monetary values are in " + monetaryValueFormatter.getLevelOfRounding() + " of INR";
		} else{
			note="Unless otherwise specified, all monetary values are in INR";
		}
		String noteCell = getCell(note, "font-size:12px; text-align:right; color:#555555; page-break-after:avoid; padding-right:50px;");
		document.write(noteCell);
		roleTable.print(document,"page-break-before:avoid; width:95%; border-collapse:collapse; margin-left:auto; margin-right:auto; margin-bottom: 10px;", "page-break-inside:avoid;", "border-width:0.5px; border-collapse:collapse; border-style:solid;");
		checkPrintFootnoteTable(document,footnoteTable,isFootnote);
		return twocounters;
}
		else
			return twocounters;
}
	
}
