package com.tcs.xbrl.light;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

public class PDFRenderer {

	public HashMap<String, ArrayList<String>> presRolesHypercubes;
	public HashMap<String, HashMap<String, HashMap<String, String>>> itemAxisDefaultMap  = new HashMap<String, HashMap<String, HashMap<String, String>>>();

	public TaxonomyParser taxonomyParser;
	public InstanceReader instanceReader;

	Properties dimensionProp=new Properties();
	public static int k = 0;
	public TwoCounters twoCounters =new TwoCounters();
	HashMap<String, HashMap<String, String>> ContextRefAxisMemberMap = new HashMap<String, HashMap<String, String>>();
	InputStream input = PDFRenderer.class.getResourceAsStream("/in/gov/welrono/resources/DimensionElemLabel.properties");

	/*
	 * Gathers the contexts that carry values, then renders the role either as a regular view of
	 * the non-dimensional contexts or table by table in groups of contexts.
	 */
	private boolean drawValues(PrintWriter document, PresentationEntryComparator presentationEntryComparator, String role, ArrayList<DisplayEntry> values, final String head, boolean isCalc) {
		Set<ContextModel> allContexts=new HashSet<ContextModel>();

		ArrayList<String> sixRoles=new ArrayList<String>();
		sixRoles.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesTangibleAssets");
		sixRoles.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesIntangibleAssets");
			boolean twentySeven =!role.contains("NotesTangibleAssets");
		int noOfcontextTosend=0;
		if(sixRoles.contains(role))
		{
			noOfcontextTosend=6;
		}else
		{
			noOfcontextTosend=4;
		}
		int j=0;
		twoCounters.setJ(j);
		try {
			dimensionProp.load(input);
		} catch (IOException e) {
			e.printStackTrace();
		}
		ArrayList<ContextModel> lisContext=new ArrayList<ContextModel>();
		boolean forES=role.contains("SubclassificationAndNotesOnLiabilitiesAndAssets");
		if (!values.isEmpty()) {
			for(DisplayEntry value:values)
			{
				
				for(String contextId:value.facts.keySet())
				{
					FactDetails fd=value.facts.get(contextId);
					if(fd !=null && fd.value!=null && fd.value.length()>0){
					ContextModel context=instanceReader.idContextMap.get(contextId);
					System.out.println(allContexts.add(context));
					}
				}
			}
			for(ContextModel cm:allContexts)
			{
				lisContext.add(cm);
			}
		String roleDef=taxonomyParser.roleTypeDefs.get(role);

			Collections.sort(values, presentationEntryComparator);
		Set<ContextModel> newAllContext=allContexts;

			Set<ContextModel> simpleContext=new HashSet<ContextModel>();
			for(ContextModel cc:newAllContext)
			{
				if(cc.scenario==null)
				{
					simpleContext.add(cc);
				}else if(!cc.scenario.explicitDimension.isEmpty() || !cc.scenario.typedDimension.isEmpty()){
					continue;
				}else
				simpleContext.add(cc);
			}
			HashSet<String> rolesForDefault=new HashSet<String>();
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
	if(rolesForDefault.contains(role))
			{
				newAllContext=simpleContext;
				ArrayList<String> refToRemove=new ArrayList<String>();
				for(DisplayEntry dentry:values){
					if(!dentry.facts.keySet().isEmpty())
					{
						for(String conRef:dentry.facts.keySet())
						{
							ContextModel context=instanceReader.idContextMap.get(conRef);
							if(context.scenario==null)
							{
								
							}
							else if(!context.scenario.explicitDimension.isEmpty() || !context.scenario.typedDimension.isEmpty())
							{
								refToRemove.add(conRef);
							}
						}
					}
				}
				for(String ref:refToRemove)
				{
					for(DisplayEntry dentry:values){
						if(dentry.facts.containsKey(ref))
						{
							dentry.facts.remove(ref);
						}
					}
				}
				TreeSet<ContextModel> newAllContext1=new TreeSet<ContextModel>();
			
				if(!simpleContext.isEmpty())
				{
					for(ContextModel cc:simpleContext)
					{
						newAllContext1.add(cc);
					}
					 twoCounters = createRegularView(document, values, newAllContext1, roleDef, role, true,twoCounters);
					return true;
				}else	
				{
					return true;}
			}else if(role.equals("http://www.icai.org/xbrl/taxonomy/role/in-ca/DisclosureOfGeneralInformationAboutCompany"))
			{TreeSet<ContextModel> newAllContext1=new TreeSet<ContextModel>();
			if(!simpleContext.isEmpty())
			{
				for(ContextModel cc:simpleContext)
				{
					newAllContext1.add(cc);
				}
				 twoCounters =createRegularView(document, values, newAllContext1, roleDef, role, true,twoCounters);
					}
			ArrayList<String> tables=new ArrayList<String>(); 
			HashSet<String> tables1=new HashSet<String>();	
			for(DisplayEntry de:values)
			{
				if(itemAxisDefaultMap.containsKey(de.qName.getLocalPart()))
				{
					for(String hyper:itemAxisDefaultMap.get(de.qName.getLocalPart()).keySet())
					{
						if(presRolesHypercubes.containsKey(role)){
							if(presRolesHypercubes.get(role).contains(hyper))
							{
								tables1.add(hyper);
							}
						}
						
					}
				}
			}
			
			
			boolean newFlage=role.contains("NotesTangibleAssets");
			ArrayList<String> Alltables=presRolesHypercubes.get(role);
			for(String dd:Alltables)
			{
				if(tables1.contains(dd))
				{
					tables.add(dd);
				}
			}
			
			for(String table:tables)
			{
				HashMap<String, ArrayList<ContextModel>> AxiswiseContextList=new HashMap<String, ArrayList<ContextModel>>();
				
				ArrayList<ContextModel> lis=new ArrayList<ContextModel>();
				ArrayList<ContextModel> lis1=new ArrayList<ContextModel>();
				for(ContextModel cm:newAllContext)
				{
					lis1.add(cm);
				}
				Set<ContextModel> allcon=new HashSet<ContextModel>();
				for(ContextModel cm:newAllContext)
				{
					allcon.add(cm);
				}
				boolean sa=table.equals("DisclosureOfAdditionalInformationTangibleAssetsTable");
				
				ContextRefAxisMemberMap=new HashMap<String, HashMap<String,String>>();
				addDefault(role, values, table);			
				for(ContextModel cm:allcon)
				{
					lis.add(cm);
				}
				Set<ContextModel> simpleContext2=new HashSet<ContextModel>();
				for(ContextModel cc:allcon)
				{
					if(cc.scenario==null)
					{
						simpleContext2.add(cc);
					}else if(!cc.scenario.explicitDimension.isEmpty() || !cc.scenario.typedDimension.isEmpty()){
						continue;
					}else
					simpleContext2.add(cc);
				}
				allcon.removeAll(simpleContext2);
				
				// Group dimensional contexts by the product of their axis name hash codes
				for(ContextModel cc:allcon)
				{
					int i=1;
					if(cc.scenario !=null)
					{
						if(!cc.scenario.explicitDimension.isEmpty()){
							for(String ss:cc.scenario.explicitDimension.keySet())
							{
								i=i*ss.hashCode();
							}
						}
						if(!cc.scenario.typedDimension.isEmpty()){
							for(String ss:cc.scenario.typedDimension.keySet())
							{
								i=i*ss.hashCode();
							}
						}
					}			
					if(AxiswiseContextList.containsKey(i+""))
					{
						AxiswiseContextList.get(i+"").add(cc);
					}else{
						ArrayList<ContextModel> startArr=new ArrayList<ContextModel>();
						startArr.add(cc);
						AxiswiseContextList.put(i+"",startArr);
					}
				}
				
				int i=1;
				for(String f:itemAxisDefaultMap.keySet())
				{
					if(itemAxisDefaultMap.get(f).containsKey(table))
					{
						for(String axis:itemAxisDefaultMap.get(f).get(table).keySet())
						{
							axis=instanceReader.nameSpacePrefixMap.get(axis.substring(0, axis.lastIndexOf(":")))+axis.substring(axis.lastIndexOf(":"));
							i=i*axis.hashCode();
						}
						break;
					}
				}
				String tablei=i+"";
				allcon.clear();
				if(AxiswiseContextList.containsKey(tablei))
				{
					for(ContextModel cont:AxiswiseContextList.get(tablei))
					{
				allcon.add(cont);
					}
				}
				boolean flagForExplicitSorting=false;
				boolean flagForTypedSorting=false;
				for(ContextModel cm:allcon)
				{
					if(cm.scenario!=null)
					{
						 flagForTypedSorting=true;
					}
					
				}
				
				ArrayList<String> axisWhereUsed=new ArrayList<String>();
				
				boolean hyma=table.contains("ClassificationOfBorrowingsTable");
			
			
				HashMap<String, HashMap<String, ArrayList<ContextModel>>> mapForAxisAndMembers = new HashMap<String, HashMap<String, ArrayList<ContextModel>>>();
				LinkedHashSet<ContextModel> LinkedSet=TypedSortedContext(allcon, mapForAxisAndMembers, role,table);
			
				List<ContextModel> linkedSet1 = consolidateContexts (LinkedSet);
				
				List<ContextModel> disContexts=linkedSet1;
				ArrayList<DisplayEntry> val=new ArrayList<DisplayEntry>();
				
				val=createDisplayValues(table,values,role);
				val=processValForEmpty(val, disContexts);
				
				ArrayList<DisplayEntry> toremoveList=new ArrayList<DisplayEntry>();
				for(DisplayEntry dd:val)
				{
						
						processValForAbstracts(dd, val,toremoveList);
					
				}
				for(DisplayEntry ff:toremoveList)
				{
					val.remove(ff);
				}
				 toremoveList=new ArrayList<DisplayEntry>();
				 for(DisplayEntry dd:val)
					{
							
							processValForAbstracts(dd, val,toremoveList);
						
					}
					for(DisplayEntry ff:toremoveList)
					{
						val.remove(ff);
					}
				 toremoveList=new ArrayList<DisplayEntry>();
				 for(DisplayEntry dd:val)
					{
							
							processValForAbstracts(dd, val,toremoveList);
						
					}
					for(DisplayEntry ff:toremoveList)
					{
						val.remove(ff);
					}
				 toremoveList=new ArrayList<DisplayEntry>();
				 for(DisplayEntry dd:val)
					{
							
							processValForAbstracts(dd, val,toremoveList);
						
					}
					for(DisplayEntry ff:toremoveList)
					{
						val.remove(ff);
					}
			Set<ContextModel> usableCon =new HashSet<ContextModel>();
			if (!val.isEmpty()) {

				for (DisplayEntry value : val) {
					
					for (String contextId : value.facts.keySet()) {
						
						
						FactDetails valuesForContext = value.facts.get(contextId);
						
						if(valuesForContext !=null && valuesForContext.value!=null && valuesForContext.value.length()>0){
						ContextModel context=instanceReader.idContextMap.get(contextId);
						
							if(disContexts.contains(context)){
								usableCon.add(context);
							}
						
						
							for(ContextModel ccm:disContexts){
							if(areContextEquivalent(ccm, context)){
								usableCon.add(ccm);
							}
							}
						}
						}
					}
				}
		
			ArrayList<ContextModel>conToRemove =new ArrayList<ContextModel>();
			for(ContextModel ccc:disContexts){
				if(!usableCon.contains(ccc)){
					conToRemove.add(ccc);
				}
			}
			disContexts.removeAll(conToRemove);
			
				linkedSet1 = disContexts;
			
				HashMap<String, ArrayList<ContextModel>> alltreeSet=new HashMap<String, ArrayList<ContextModel>>();
				int allSize=linkedSet1.size();
				
				int remain=allSize%noOfcontextTosend;
				if(remain==0)
				{
					int ques=allSize/noOfcontextTosend;
					for(int n=0;n<ques;n++)
					{
						String s=n+"";
						ArrayList<ContextModel> t=new ArrayList<ContextModel>();
						ArrayList<ContextModel> toRemove=new ArrayList<ContextModel>();
						for(int p=0;p<noOfcontextTosend;p++)
						{
							ContextModel m=linkedSet1.get(p);
							t.add(m);
							toRemove.add(m);
						}
						for(ContextModel cc:toRemove){
							linkedSet1.remove(cc);
						}
						alltreeSet.put(s, t);
					}
				}else
				{
					int ques=allSize/noOfcontextTosend;
					for(int n=0;n<ques;n++)
					{
						String s=n+"";
						ArrayList<ContextModel> t=new ArrayList<ContextModel>();
						ArrayList<ContextModel> toRemove=new ArrayList<ContextModel>();
						for(int p=0;p<noOfcontextTosend;p++)
						{
							ContextModel m=linkedSet1.get(p);
							t.add(m);
							toRemove.add(m);
						}
						for(ContextModel cc:toRemove){
							linkedSet1.remove(cc);
						}
						alltreeSet.put(s, t);
					}
					String s1="last";
					ArrayList<ContextModel> t1=new ArrayList<ContextModel>();
					ArrayList<ContextModel> toRemove=new ArrayList<ContextModel>();
					for(int p=0;p<remain;p++)
					{
						ContextModel m=linkedSet1.get(p);
						t1.add(m);
						toRemove.add(m);
					}
					for(ContextModel cc:toRemove){
						linkedSet1.remove(cc);
					}
					alltreeSet.put(s1, t1);
				}
				ArrayList<String> sortedAxis=new ArrayList<String>();
				sortedAxis=sortAxislist(allcon, true);
				sortedAxis=sortAccordingToorder(role, sortedAxis, table);
				
				k=0;
				twoCounters.setK(k);
				for(int m=0;m<alltreeSet.size();m++)
				{
					LinkedHashSet<ContextModel> t=new LinkedHashSet<ContextModel>();
					if(alltreeSet.containsKey(m+""))
					{
						
						for(ContextModel cc:alltreeSet.get(m+""))
						{
							t.add(cc);
						}				
						twoCounters =createRegularViewTypedDimension(document, values, t, roleDef, role, true,sortedAxis, j,mapForAxisAndMembers,table,twoCounters);
					}else
					{
						for(ContextModel cc:alltreeSet.get("last"))
						{
							t.add(cc);
						}				
						twoCounters	=createRegularViewTypedDimension(document, values, t, roleDef, role, true,sortedAxis, j,mapForAxisAndMembers,table,twoCounters);
						}
					}
				
				for(String ref:ContextRefAxisMemberMap.keySet())
				{
					ContextModel context=instanceReader.idContextMap.get(ref);
					if(context.scenario!=null)
					{
						if(!context.scenario.explicitDimension.isEmpty()){
						for(String axis:ContextRefAxisMemberMap.get(ref).keySet())
						{
						
							context.scenario.explicitDimension.remove(axis);
							
						}
					}
				}
					if(context.scenario.explicitDimension.isEmpty() && context.scenario.typedDimension.isEmpty()){
						context.scenario=null;
					}
				}
			}
			return true;
			}
			
			
			
			ArrayList<String> tables=new ArrayList<String>(); 
			HashSet<String> tables1=new HashSet<String>();	
			for(DisplayEntry de:values)
			{
				if(itemAxisDefaultMap.containsKey(de.qName.getLocalPart()))
				{
					for(String hyper:itemAxisDefaultMap.get(de.qName.getLocalPart()).keySet())
					{
						if(presRolesHypercubes.containsKey(role)){
							if(presRolesHypercubes.get(role).contains(hyper))
							{
								tables1.add(hyper);
							}
						}
					}
				}
			}
			ArrayList<String> Alltables=presRolesHypercubes.get(role);
			for(String dd:Alltables)
			{
				if(tables1.contains(dd))
				{
					tables.add(dd);
				}
			}
			for(String table:tables)
			{
				HashMap<String, ArrayList<ContextModel>> AxiswiseContextList=new HashMap<String, ArrayList<ContextModel>>();
				
				ArrayList<ContextModel> lis=new ArrayList<ContextModel>();
				ArrayList<ContextModel> lis1=new ArrayList<ContextModel>();
				for(ContextModel cm:newAllContext)
				{
					lis1.add(cm);
				}
				Set<ContextModel> allcon=new HashSet<ContextModel>();
				for(ContextModel cm:newAllContext)
				{
					allcon.add(cm);
				}
				boolean sa=table.equals("DisclosureOfAdditionalInformationTangibleAssetsTable");
				
				ContextRefAxisMemberMap=new HashMap<String, HashMap<String,String>>();
				addDefault(role, values, table);			
				for(ContextModel cm:allcon)
				{
					lis.add(cm);
				}
				Set<ContextModel> simpleContext2=new HashSet<ContextModel>();
				for(ContextModel cc:allcon)
				{
					if(cc.scenario==null)
					{
						simpleContext2.add(cc);
					}else if(!cc.scenario.explicitDimension.isEmpty() || !cc.scenario.typedDimension.isEmpty()){
						continue;
					}else
					simpleContext2.add(cc);
				}
				allcon.removeAll(simpleContext2);
				
				// Group dimensional contexts by the product of their axis name hash codes
				for(ContextModel cc:allcon)
				{
					int i=1;
					if(cc.scenario !=null)
					{
						if(!cc.scenario.explicitDimension.isEmpty()){
							for(String ss:cc.scenario.explicitDimension.keySet())
							{
								i=i*ss.hashCode();
							}
						}
						if(!cc.scenario.typedDimension.isEmpty()){
							for(String ss:cc.scenario.typedDimension.keySet())
							{
								i=i*ss.hashCode();
							}
						}
					}			
					if(AxiswiseContextList.containsKey(i+""))
					{
						AxiswiseContextList.get(i+"").add(cc);
					}else{
						ArrayList<ContextModel> startArr=new ArrayList<ContextModel>();
						startArr.add(cc);
						AxiswiseContextList.put(i+"",startArr);
					}
				}
				
				int i=1;
				for(String f:itemAxisDefaultMap.keySet())
				{
					if(itemAxisDefaultMap.get(f).containsKey(table))
					{
						for(String axis:itemAxisDefaultMap.get(f).get(table).keySet())
						{
							axis=instanceReader.nameSpacePrefixMap.get(axis.substring(0, axis.lastIndexOf(":")))+axis.substring(axis.lastIndexOf(":"));
							i=i*axis.hashCode();
						}
						break;
					}
				}
				String tablei=i+"";
				allcon.clear();
				if(AxiswiseContextList.containsKey(tablei))
				{
					for(ContextModel cont:AxiswiseContextList.get(tablei))
					{
				allcon.add(cont);
					}
				}
				boolean flagForExplicitSorting=false;
				boolean flagForTypedSorting=false;
				for(ContextModel cm:allcon)
				{
					if(cm.scenario!=null)
					{
						 flagForTypedSorting=true;
					}
					
				}
				
				ArrayList<String> axisWhereUsed=new ArrayList<String>();
				
				boolean hyma=table.contains("ClassificationOfBorrowingsTable");
			
				
				HashMap<String, HashMap<String, ArrayList<ContextModel>>> mapForAxisAndMembers = new HashMap<String, HashMap<String, ArrayList<ContextModel>>>();
				LinkedHashSet<ContextModel> LinkedSet=TypedSortedContext(allcon, mapForAxisAndMembers, role,table);
			
				List<ContextModel> linkedSet1 = consolidateContexts (LinkedSet);
				
				List<ContextModel> disContexts=linkedSet1;
				ArrayList<DisplayEntry> val=new ArrayList<DisplayEntry>();
				
				val=createDisplayValues(table,values,role);
				val=processValForEmpty(val, disContexts);
				
				ArrayList<DisplayEntry> toremoveList=new ArrayList<DisplayEntry>();
				for(DisplayEntry dd:val)
				{
						
						processValForAbstracts(dd, val,toremoveList);
					
				}
				for(DisplayEntry ff:toremoveList)
				{
					val.remove(ff);
				}
				 toremoveList=new ArrayList<DisplayEntry>();
				 for(DisplayEntry dd:val)
					{
							
							processValForAbstracts(dd, val,toremoveList);
						
					}
					for(DisplayEntry ff:toremoveList)
					{
						val.remove(ff);
					}
				 toremoveList=new ArrayList<DisplayEntry>();
				 for(DisplayEntry dd:val)
					{
							
							processValForAbstracts(dd, val,toremoveList);
						
					}
					for(DisplayEntry ff:toremoveList)
					{
						val.remove(ff);
					}
				 toremoveList=new ArrayList<DisplayEntry>();
				 for(DisplayEntry dd:val)
					{
							
							processValForAbstracts(dd, val,toremoveList);
						
					}
					for(DisplayEntry ff:toremoveList)
					{
						val.remove(ff);
					}
			Set<ContextModel> usableCon =new HashSet<ContextModel>();
			if (!val.isEmpty()) {

				for (DisplayEntry value : val) {
					
					for (String contextId : value.facts.keySet()) {
						
						
						FactDetails valuesForContext = value.facts.get(contextId);
						
						if(valuesForContext !=null && valuesForContext.value!=null && valuesForContext.value.length()>0){
						ContextModel context=instanceReader.idContextMap.get(contextId);
						
							if(disContexts.contains(context)){
								usableCon.add(context);
							}
						
						
							for(ContextModel ccm:disContexts){
							if(areContextEquivalent(ccm, context)){
								usableCon.add(ccm);
							}
							}
						}
						}
					}
				}
		
			ArrayList<ContextModel>conToRemove =new ArrayList<ContextModel>();
			for(ContextModel ccc:disContexts){
				if(!usableCon.contains(ccc)){
					conToRemove.add(ccc);
				}
			}
			disContexts.removeAll(conToRemove);
			
				linkedSet1 = disContexts;
			
				HashMap<String, ArrayList<ContextModel>> alltreeSet=new HashMap<String, ArrayList<ContextModel>>();
				int allSize=linkedSet1.size();
				
				int remain=allSize%noOfcontextTosend;
				if(remain==0)
				{
					int ques=allSize/noOfcontextTosend;
					for(int n=0;n<ques;n++)
					{
						String s=n+"";
						ArrayList<ContextModel> t=new ArrayList<ContextModel>();
						ArrayList<ContextModel> toRemove=new ArrayList<ContextModel>();
						for(int p=0;p<noOfcontextTosend;p++)
						{
							ContextModel m=linkedSet1.get(p);
							t.add(m);
							toRemove.add(m);
						}
						for(ContextModel cc:toRemove){
							linkedSet1.remove(cc);
						}
						alltreeSet.put(s, t);
					}
				}else
				{
					int ques=allSize/noOfcontextTosend;
					for(int n=0;n<ques;n++)
					{
						String s=n+"";
						ArrayList<ContextModel> t=new ArrayList<ContextModel>();
						ArrayList<ContextModel> toRemove=new ArrayList<ContextModel>();
						for(int p=0;p<noOfcontextTosend;p++)
						{
							ContextModel m=linkedSet1.get(p);
							t.add(m);
							toRemove.add(m);
						}
						for(ContextModel cc:toRemove){
							linkedSet1.remove(cc);
						}
						alltreeSet.put(s, t);
					}
					String s1="last";
					ArrayList<ContextModel> t1=new ArrayList<ContextModel>();
					ArrayList<ContextModel> toRemove=new ArrayList<ContextModel>();
					for(int p=0;p<remain;p++)
					{
						ContextModel m=linkedSet1.get(p);
						t1.add(m);
						toRemove.add(m);
					}
					for(ContextModel cc:toRemove){
						linkedSet1.remove(cc);
					}
					alltreeSet.put(s1, t1);
				}
				ArrayList<String> sortedAxis=new ArrayList<String>();
				sortedAxis=sortAxislist(allcon, true);
				sortedAxis=sortAccordingToorder(role, sortedAxis, table);
				
				k=0;
				twoCounters.setK(k);
				for(int m=0;m<alltreeSet.size();m++)
				{
					LinkedHashSet<ContextModel> t=new LinkedHashSet<ContextModel>();
					if(alltreeSet.containsKey(m+""))
					{
						
						for(ContextModel cc:alltreeSet.get(m+""))
						{
							t.add(cc);
						}				
						twoCounters	=createRegularViewTypedDimension(document, values, t, roleDef, role, true,sortedAxis, j,mapForAxisAndMembers,table,twoCounters);
					}else
					{
						for(ContextModel cc:alltreeSet.get("last"))
						{
							t.add(cc);
						}				
						twoCounters	=createRegularViewTypedDimension(document, values, t, roleDef, role, true,sortedAxis, j,mapForAxisAndMembers,table,twoCounters);
						}
					}
				
				
				for(String ref:ContextRefAxisMemberMap.keySet())
				{
					ContextModel context=instanceReader.idContextMap.get(ref);
					if(context.scenario!=null)
					{
						if(!context.scenario.explicitDimension.isEmpty()){
						for(String axis:ContextRefAxisMemberMap.get(ref).keySet())
						{
							context.scenario.explicitDimension.remove(axis);
						}
					}
					}

					if(context.scenario.explicitDimension.isEmpty() && context.scenario.typedDimension.isEmpty()){
						context.scenario=null;
					}
				}
				TreeSet<ContextModel> newAllContext2=new TreeSet<ContextModel>();
			}
			TreeSet<ContextModel> newAllContext1=new TreeSet<ContextModel>();
			if(!simpleContext.isEmpty())
			{
				for(ContextModel cc:simpleContext)
				{
					newAllContext1.add(cc);
				}
				 twoCounters =createRegularView(document, values, newAllContext1, roleDef, role, true,twoCounters);
					return true;
			}else
			{
				return true;}
		}else
		{
			
			return false;
		}
		
	}
	
}
