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
import java.util.Set;
import java.util.TreeSet;

import javax.xml.namespace.QName;

public class PDFRenderer {
	public TaxonomyParser		taxonomyParser;
	public HashMap<String, HashSet<String>>	roleSimpleItems;
	public InstanceReader		instanceReader;
	public MonetaryValueFormatter	monetaryValueFormatter	= new MonetaryValueFormatter();
	public DateValueFormatter	dateValueFormatter		= new DateValueFormatter();
	public String			tdValWidth				= "";
	public String			tdLabelWidth			= "";

	public static class FootnoteFact {
		public FormattedValueAtts		formattedValueAtts;
		public String				id;
		public List<Integer>			footnoteIDs		= new ArrayList<Integer>();
		public HashMap<String, String>	dimensionPrint	= new HashMap<String, String>();
		public String				Dimcheck;
		public String				Dimvalue;
	}

	public static class IntexHolder {
		public int	index	= 1;
	}

	private TwoCounters createRegularViewForCar(PrintWriter document, ArrayList<DisplayEntry> values, TreeSet<ContextModel> allContexts, String roleDef, String role, boolean isCalc, TwoCounters twocounters) {
		for( ContextModel cc : allContexts ) {
			if( cc.scenario != null && cc.scenario.typedDimension.isEmpty() && cc.scenario.explicitDimension.isEmpty() ) {
				cc.scenario = null;
			}
		}
		
		List<ContextModel> disContexts = consolidateContexts( allContexts );
		
		boolean founddata = true;
		
		ArrayList<String> headers = new ArrayList<String>();
		ArrayList<String> factIds = new ArrayList<String>();
		Locale locale = Locale.getDefault();
		HTMLTable footnoteTable = new HTMLTable();
		footnoteTable.addHeader( "" );
		footnoteTable.displayHeader = false;
		HashMap<String, ArrayList<Integer>> footnoteIndexHash = new HashMap<String, ArrayList<Integer>>();
		IntexHolder i = new IntexHolder();
		HashMap<QName, Boolean> footnotesProcessed = new HashMap<QName, Boolean>();
		boolean isFootnote=false;

		ArrayList<DisplayEntry> finalDE = new ArrayList<DisplayEntry>();
		finalDE = values;
		
		HashSet<String> rolesForDefault=new HashSet<String>();
		
		
		rolesForDefault.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/GeneralInformation");
		rolesForDefault.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/CostAccountingPolicy");
		rolesForDefault.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ProfitReconciliation");
		rolesForDefault.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ValueAdditionAndDistributionOfEarnings");
		rolesForDefault.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/FinancialPositionAndRatioAnalysis");
		
			rolesForDefault.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/GeneralInformationCompliance");
			rolesForDefault.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ReconciliationStatement");
			rolesForDefault.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ComplianceReportFormB");
			
		if(!rolesForDefault.contains(role)){
		ArrayList<ArcModel> arcs = null;
		for( LinkModel link : taxonomyParser.presentationLinks ) {
				if( link.role.equals( role ) ) {
					arcs = link.arcs;
				}
		}
		
		
			HashSet<QName> DisclosersAbovelineItemSet=new HashSet<QName>();	
			if(roleSimpleItems.containsKey(role)){
				HashSet<String> simpleItems=roleSimpleItems.get(role);
				for(String si:simpleItems){
					QName siQname=null;
					for( ArcModel arc : arcs ) {
						if(arc.to.get( 0 ).qName.getLocalPart().equals(si)){
							siQname=arc.to.get( 0 ).qName;
							break;
						}else if(arc.from.get( 0 ).qName.getLocalPart().equals(si)){
							siQname=arc.from.get( 0 ).qName;
							break;
						}
					}
					ArrayList<QName> aboveLineItems=getAboveDisclouseres(siQname,arcs);	
					for(QName qn:aboveLineItems){
						DisclosersAbovelineItemSet.add(qn);
					}	
					DisclosersAbovelineItemSet.add(siQname);	
				}
				
			}
			
			
			finalDE= new ArrayList<DisplayEntry>();
			for( DisplayEntry pe : values ) {
				if(DisclosersAbovelineItemSet.contains(pe.qName) && roleSimpleItems.get(role).contains(pe.qName.getLocalPart())){
					finalDE.add(pe);
				}
			}
		}
			
		if(role.contains("SubclassificationAndNotesOnLiabilitiesAndAssets"))
		{
		}
		
		if(role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup")
			|| role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/QuantitativeInformation")){ //For role "DetailsOfProductOrActivityGroup" or "QuantitativeInformation"
			ArrayList<Integer> list=new ArrayList<Integer>();
			for(int p=0;p<finalDE.size();p++){
				DisplayEntry de=finalDE.get(p);
				if(de.qName.getLocalPart().equals("NetOperationalRevenueOfProductOrActivityGroup")){
					list.add(p);
				}
			}
			
			if(list.size()>1){
				finalDE.remove((int)list.get(0));
			}
		}
		
		
		Set<ContextModel> usableCon=new HashSet<ContextModel>();
		
		for( DisplayEntry value : finalDE ) {
			
			for( String contextId : value.facts.keySet() ) {
				FactDetails valuesForContext = value.facts.get( contextId );
				if( valuesForContext != null && valuesForContext.value != null && valuesForContext.value.length() > 0 ) {
					ContextModel context = instanceReader.idContextMap.get( contextId );
					
					if( disContexts.contains( context ) ){
						usableCon.add(context);
					}
					for(ContextModel ccm :disContexts){
						if(areContextEquivalent(ccm, context)){
							usableCon.add(ccm);
						}
					}
				}
			}
			
		}
		//Removing unused context
		ArrayList<ContextModel> conToRemove=new ArrayList<ContextModel>();
		for(ContextModel ccc:disContexts){
			if(!usableCon.contains(ccc)){
				conToRemove.add(ccc);
			}
		}
		
		disContexts.removeAll(conToRemove);
		ArrayList<DisplayEntry> toremove=new ArrayList<DisplayEntry>();
		
		for( DisplayEntry value : finalDE ) {
			
			if(value.qName.getLocalPart().equals("NetOperationalRevenueOfProductOrActivityGroup")){
			boolean flag=false;	
			for( String contextId : value.facts.keySet() ) {
				FactDetails valuesForContext = value.facts.get( contextId );
				if( valuesForContext != null && valuesForContext.value != null && valuesForContext.value.length() > 0 ) {
					ContextModel context = instanceReader.idContextMap.get( contextId );
					if( disContexts.contains( context ) ) {
						flag=true;
						break;
					}
				}
			}
			if(!flag){
				toremove.add(value);
			}
			}
		}
		finalDE.removeAll(toremove);
		
		
		/**Find if any data to display*****/
		boolean fg=false;
		
		for( DisplayEntry value : finalDE ) {
			for( String contextId : value.facts.keySet() ) {
				FactDetails valuesForContext = value.facts.get( contextId );
				if( valuesForContext != null && valuesForContext.value != null && valuesForContext.value.length() > 0 ) {
					fg=true;
					break;
				}
			}
		}
		
		
		if(fg==false){
			return twocounters;
		}
		
		
		if( !finalDE.isEmpty() && fg ) {
		
			if( twocounters.getJ() == 0 ){//Print Role Header Once
				
				String roleHeader=getRoleHeaderPara(roleDef);
				document.print( roleHeader );
				twocounters.setJ( twocounters.getJ() + 1 );			
			}
			
			
			
			for( ContextModel context : disContexts ) {
				if( context.periodType == ContextModel.PeriodType.DURATION ) {
					headers.add( dateValueFormatter.formatValue( context.startDate, null ).formattedValue + "<br/> to <br/>" + dateValueFormatter.formatValue( context.endDate, null ).formattedValue );
				} else if( context.periodType == ContextModel.PeriodType.INSTANT ) {
					headers.add( dateValueFormatter.formatValue( context.instant, null ).formattedValue );
				} else {
					headers.add( "for ever" );
				}
			}
			
			HTMLTable roleTable = null;
			roleTable= new HTMLTable();
			roleTable.displayHeader=true;
			roleTable.displayHeaderForDimensionandNormal=false;
			
			addPDFTableHeaderCell( roleTable, headers );
			boolean color = false;
			for( DisplayEntry pe : finalDE ) {
				
				if( !pe.isTuple && !pe.tupleChild ) {
					ArrayList<FootnoteFact> arrFactValue = new ArrayList<FootnoteFact>();
					int currentColumn = 0;
					if(pe.qName.getLocalPart().equals("LeaseHoldLandGross")){
					}
					for( ContextModel currentContext : disContexts ){
						boolean found=false;
						for( String contextID : pe.facts.keySet() ){
							ContextModel context = instanceReader.idContextMap.get( contextID );
							if( areContextEquivalent(context, currentContext)){
								FactDetails fact = pe.facts.get( contextID );
								if( pe.labelRole != null && pe.labelRole.equals( InstanceReader.PERIOD_START_LABEL_ROLE ) ){
									if(isEndContext(context, disContexts)){
										continue;
									}
								}
								if(fact.id!=null){
									factIds.add( fact.id );
								}
								if(pe.qName.getLocalPart().equals("LeaseHoldLandGross")){
								}
								FootnoteFact footnoteFact = new FootnoteFact();
								
								footnoteFact.formattedValueAtts = ValueFormatter.formatValue( pe.type, fact.value, instanceReader.idUnitMap.get( fact.unitID ) );
								footnoteFact.id=fact.id;
								
								arrFactValue.add( footnoteFact );
								found=true;
								currentColumn++;
								if( currentColumn > disContexts.size() ) {
									throw new ArrayIndexOutOfBoundsException( "fact:" + fact + "   context:" + contextID + "  all:" + pe.facts );
								}
							}
						}
						if(!found){
							arrFactValue.add(null);
						}
					}
					
					color = !color;
					
					String label = pe.label;
					label=label.replaceAll("Line Items", "LineItems");
					label=label.replaceAll("Text Block", "TextBlock");
					String spaces = getSpaces(pe);
					int r=countSpaces(label);
					
					
					
					// Wrap the label and indent every wrapped line by the entry's depth
					ArrayList<String> allwords=breakMe(label,(76-spaces.length()-r));
					String str="";
					for(String ss:allwords){
						str+=ss;
					}
					String[] allString=str.split("<br>");
					String finalStr="";
					for(String ss:allString){
						finalStr=finalStr+getSpacedLabelForBreak(pe, ss)+"<br>";
					}
					label=finalStr;
					
					if( footnotesProcessed.containsKey( pe.qName ) ) {
						isFootnote = footnotesProcessed.get( pe.qName ).booleanValue();
					} else {
						isFootnote = findFootnotes( factIds, locale, footnoteTable, footnoteIndexHash, i, arrFactValue );	
						footnotesProcessed.put( pe.qName, isFootnote );
					}			

					if( pe.labelRole != null && pe.labelRole.equals( InstanceReader.PERIOD_START_LABEL_ROLE ) ) {
						arrFactValue = new ArrayList<FootnoteFact>();
						for( ContextModel cm : disContexts ) {
							arrFactValue.add( null );
						}
					}
					if( pe.labelRole != null && pe.labelRole.equals( InstanceReader.PERIOD_START_LABEL_ROLE ) || (pe.labelRole != null && pe.labelRole.equals( InstanceReader.PERIOD_END_LABEL_ROLE )) ) {
						boolean isNull = true;
						for( FootnoteFact fact : arrFactValue ) {
							if( fact != null ) {
								isNull = false;
								break;
							}
						}
						if( isNull ) {
							continue;
						}

					}
					if( pe.labelRole != null && pe.labelRole.equals( InstanceReader.PERIOD_START_LABEL_ROLE ) || (pe.labelRole != null && pe.labelRole.equals( InstanceReader.PERIOD_END_LABEL_ROLE )) ) {
						boolean isNull = true;
						for( FootnoteFact fact : arrFactValue ) {
							if( fact != null ) {
								isNull = false;
								break;
							}
						}
						if( isNull ) {
							continue;
						}
					}

						if( isCalc ) {
							addPDFCellsForValues( pe.qName, role, roleTable, label, arrFactValue, pe.depth, pe.weight, footnoteIndexHash, pe );
						} else {
							addPDFCellsForValues( pe.qName, role, roleTable, label, arrFactValue, 3, 0.0, footnoteIndexHash, pe );
						}
				}
			}
			String note = null;
			if( !monetaryValueFormatter.getLevelOfRounding().equals( "Actual" ) ) {
				note = "Unless otherwise specified, all monetary values are in " + monetaryValueFormatter.getLevelOfRounding() + " of INR";
			} else {
				note = "Unless otherwise specified, all monetary values are in INR";
			}
			String noteCell = getCell( note, "font-size:12px; text-align:right; color:#555555; page-break-after:avoid; padding-right:50px;" );
			
			document.write( noteCell );
			
			roleTable.print(document, "page-break-before:avoid; width:95%; border-collapse:collapse; margin-left:auto; margin-right:auto; margin-bottom: 10px;","page-break-inside:avoid;","border-width:0.5px; border-collapse:collapse; border-style:solid;");
			
			checkPrintFootnoteTable(document, footnoteTable, isFootnote);
			return twocounters;
		}
		return twocounters;
	}


	public boolean containsInSET(HashMap<DomainMember, Integer> val, DomainMember dom) {
		for(DomainMember domm:val.keySet()){
			if(domm.equals(dom)){
				return true;
			}
		}
		return false;
	}

	public String getValueoFDomainMembers(DomainMember dommem) {
		int i=1;
		for(String s:dommem.domainMembers.keySet()){
			 i=i*(dommem.domainMembers.get(s).hashCode());
		}
		return i+"";
	}



	public HashMap<String, HashMap<String, Integer>> populateDataStructure(
			LinkedHashSet<ContextModel> allContexts,
			ArrayList<String> sortedAxis) {
		 HashMap<String, HashMap<String,Integer>> dataStructur=new HashMap<String,HashMap<String,Integer>>();
		 ArrayList<String> toGiveForCalculatingAxis=new ArrayList<String>();
		for(String str:sortedAxis){
			
			 toGiveForCalculatingAxis.add(str);
			 dataStructur.put(str, null);
			 // Count how many contexts share each member combination of the axes seen so far
			 for(ContextModel con:allContexts){
				String returnString = returnMemberCombination(con, toGiveForCalculatingAxis);
				 HashMap<String,Integer> insideData=dataStructur.get(str);
				 if(insideData!=null){
					 Integer count=insideData.get(returnString);
					 if(count==null){
						count=1;
						insideData.put(returnString, count);
						  
					 }else{
						  count=count+1;
						  insideData.put(returnString, count);
					 }
					 dataStructur.put(str, insideData);
				 }else{
					 HashMap<String,Integer> inside=new HashMap<String, Integer>();
					 
					 inside.put(returnString, 1);
					 dataStructur.put(str, inside);
				 }
			 }
			 
		 }
			return dataStructur;
	}
	
	private void getHeaderFordimension(String currentAxis,LinkedHashSet<ContextModel> allContexts, HTMLTable roleTable,int currentrow,ArrayList<String> sortedAxisCount,HashMap<String, HashMap<String, Integer>> dataStructur) {
		
		Set<String> completed=new HashSet<String>();
		for(ContextModel Currentcontext:allContexts){
			String currentContextString=returnMemberCombination(Currentcontext,sortedAxisCount);
			if(completed.contains(currentContextString)){
				continue;
			}
			String head="";
			if(Currentcontext.scenario.explicitDimension.isEmpty() || !Currentcontext.scenario.explicitDimension.containsKey(currentAxis)){
			
			}else{
			head=Currentcontext.scenario.explicitDimension.get(currentAxis);
				if(head.contains(":")){
					String[] ss=head.split(":");
					head=ss[1];
				}
				head=getLabelForDim(head.trim());
			}
				if(Currentcontext.scenario.typedDimension.isEmpty() || !Currentcontext.scenario.typedDimension.containsKey(currentAxis)){
				}else{
					DomainMember dm=Currentcontext.scenario.typedDimension.get(currentAxis);
					for(String ss:dm.domainMembers.keySet()){
						head=escapeHtml(dm.domainMembers.get(ss));
					}
				}
			
				
				String span=dataStructur.get(currentAxis).get(currentContextString)+"";
				String str=head;
				
				int span2=Integer.parseInt(span);
				double width=Double.parseDouble(tdValWidth);
				double d=span2*width;
				
				// Cell attributes and content; the header cell spans one column per context in the combination
				String NewString="font-size:10px;text-align:center; font-weight:bold;' colspan ="+
								span+" bgcolor='#CDCDCD' width = '"+d+"%'>"+
						"<div>"+str+"</div>";
				
				
					
				roleTable.addHeaderFordimensionAndNormal(NewString,currentrow+"");
				 completed.add(currentContextString);
				 
			}
	}

	private static String escapeHtml(String text) {
		if(text==null){
			return null;
		}
		StringBuilder sb=new StringBuilder(text.length());
		for(int k=0;k<text.length();k++){
			char c=text.charAt(k);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public String con = "";
	private void getAxisname(HTMLTable roleTable, String currentAxis,
			int currentrow) {
		
		ArrayList<String> strings=new ArrayList<String>();
		
		
			String str=currentAxis;
			String axisTemp=currentAxis;
			if(currentAxis.contains(":")){
				
				String[] ss=currentAxis.split(":");
				axisTemp=ss[1];
			}	
			String axisTemp2=getLabelForDim(axisTemp.trim());
			str=axisTemp2;
			roleTable.addHeaderFordimensionAndNormal("font-size:10px;text-align:center; font-weight:bold;' bgcolor='#CDCDCD' width='"+tdLabelWidth+"%'>"+str,currentrow+"");
			
	}

	
}
