package com.tcs.xbrl.light;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

public class PDFRenderer {

	public HashMap<String, HashMap<String, String>> tableAxisFreezedMap = new HashMap<>();
	public HashMap<String,HashMap<String,HashMap<String,String>>> itemAxisDefaultMap = new HashMap<>(); 
	public InstanceReader instanceReader;
	HashMap<String, HashMap<String, String>> ContextRefAxisMemberMap = new HashMap<String, HashMap<String, String>>();

	// Adds the hypercube's default members to the contexts of the given entries where an axis has no member yet
	public void addDefault(String role, ArrayList<DisplayEntry> values, String hyper) {

		for (DisplayEntry dentry : values) {
			HashMap<String,HashMap<String,String>> HyperAxisDefaultMap = new HashMap<String,HashMap<String,String>>();
			if(dentry.facts.keySet().isEmpty())
				continue;
			
			if(dentry.qName.getLocalPart().equalsIgnoreCase("typeofshare"))
			{
			
			
			}
			 if(!itemAxisDefaultMap.containsKey(dentry.qName.getLocalPart()) || !itemAxisDefaultMap.get(dentry.qName.getLocalPart()).containsKey(hyper))
				continue;
			else{
				HyperAxisDefaultMap = itemAxisDefaultMap.get(dentry.qName.getLocalPart());
			}
			for (String conRef : dentry.facts.keySet()) {
				ContextModel context = instanceReader.idContextMap.get(conRef);
				HashMap <String,String> tempAxisMemMap = new HashMap<>();
				if (context.scenario != null && !context.scenario.explicitDimension.isEmpty()) {
					for (String sa : context.scenario.explicitDimension.keySet()) {
						String sa1 = sa;
						String sa2 = context.scenario.explicitDimension.get(sa);
						tempAxisMemMap.put(sa1, sa2);
					}
				}
				boolean check = false;
				boolean last = false;
				String hypercube = hyper;
				
				HashMap<String,String> AxisDefaultMap = new HashMap<>();
				int flag = 0;
				// Skip contexts that use an axis outside this hypercube
				if (tempAxisMemMap.size()>0 ){
					ArrayList <String> axisInHypercube= new ArrayList<>();
					for(String ss:HyperAxisDefaultMap.get(hypercube).keySet())
					{
						if(!HyperAxisDefaultMap.get(hypercube).get(ss).equals("empty"))
						{
							String instancePre = instanceReader.nameSpacePrefixMap.get(ss.substring(0,ss.lastIndexOf(":")));
							String ss1 = instancePre+ss.substring(ss.lastIndexOf(":"));
							axisInHypercube.add(ss1);
						}
					}
					for(String tempaxis:tempAxisMemMap.keySet()){
						if(!axisInHypercube.contains(tempaxis))
						{
							flag = flag+1;
						}
					}
				}
				if(flag>0)
					continue;
				
				AxisDefaultMap = HyperAxisDefaultMap.get(hypercube);
				for(String ss:AxisDefaultMap.keySet()){
					if(!AxisDefaultMap.get(ss).equals("empty")){
						String instancePre = instanceReader.nameSpacePrefixMap.get(ss.substring(0,ss.lastIndexOf(":")));
						String ss1 = instancePre+ss.substring(ss.lastIndexOf(":"));
						if(tempAxisMemMap.containsKey(ss1)){
							if(tempAxisMemMap.get(ss1)!= null && !tempAxisMemMap.get(ss1).trim().isEmpty())
								continue;
							boolean flag1 = false;
							if(tableAxisFreezedMap.containsKey(hypercube)){
								HashMap<String, String> axisDefaultToRemove = tableAxisFreezedMap.get(hypercube);
								if(axisDefaultToRemove.containsKey(ss.split(":")[2])){
									continue;
								}
							}
							context.scenario.explicitDimension.put(instanceReader.nameSpacePrefixMap.get(ss.substring(0,ss.lastIndexOf(":")))+ss.substring(ss.lastIndexOf(":")), instanceReader.nameSpacePrefixMap.get(AxisDefaultMap.get(ss).substring(0,AxisDefaultMap.get(ss).lastIndexOf(":")))+AxisDefaultMap.get(ss).substring(AxisDefaultMap.get(ss).lastIndexOf(":")));
							HashMap <String,String> toBePut ;
							if(ContextRefAxisMemberMap.containsKey(context.id)){
								toBePut = ContextRefAxisMemberMap.get(context.id);
								toBePut.put(instanceReader.nameSpacePrefixMap.get(ss.substring(0,ss.lastIndexOf(":")))+ss.substring(ss.lastIndexOf(":")), instanceReader.nameSpacePrefixMap.get(AxisDefaultMap.get(ss).substring(0,AxisDefaultMap.get(ss).lastIndexOf(":")))+AxisDefaultMap.get(ss).substring(AxisDefaultMap.get(ss).lastIndexOf(":")));
							}
							else {
								toBePut = new HashMap<>();
								toBePut.put(instanceReader.nameSpacePrefixMap.get(ss.substring(0,ss.lastIndexOf(":")))+ss.substring(ss.lastIndexOf(":")), instanceReader.nameSpacePrefixMap.get(AxisDefaultMap.get(ss).substring(0,AxisDefaultMap.get(ss).lastIndexOf(":")))+AxisDefaultMap.get(ss).substring(AxisDefaultMap.get(ss).lastIndexOf(":")));
							}
							ContextRefAxisMemberMap.put(context.id, toBePut);		
							continue;
						}
						Scenario sc = context.scenario;
						if(sc == null){
							sc = new Scenario();
							context.scenario = sc;
						}
						boolean flag1 = false;
						if(tableAxisFreezedMap.containsKey(hypercube)){
							HashMap<String, String> axisDefaultToRemove = tableAxisFreezedMap.get(hypercube);
							if(axisDefaultToRemove.containsKey(ss.split(":")[2])){
								continue;
							}
						}
						context.scenario.explicitDimension.put(instanceReader.nameSpacePrefixMap.get(ss.substring(0,ss.lastIndexOf(":")))+ss.substring(ss.lastIndexOf(":")), instanceReader.nameSpacePrefixMap.get(AxisDefaultMap.get(ss).substring(0,AxisDefaultMap.get(ss).lastIndexOf(":")))+AxisDefaultMap.get(ss).substring(AxisDefaultMap.get(ss).lastIndexOf(":")));
						HashMap <String,String> toBePut ;
						if(ContextRefAxisMemberMap.containsKey(context.id)){
							toBePut = ContextRefAxisMemberMap.get(context.id);
							toBePut.put(instanceReader.nameSpacePrefixMap.get(ss.substring(0,ss.lastIndexOf(":")))+ss.substring(ss.lastIndexOf(":")), instanceReader.nameSpacePrefixMap.get(AxisDefaultMap.get(ss).substring(0,AxisDefaultMap.get(ss).lastIndexOf(":")))+AxisDefaultMap.get(ss).substring(AxisDefaultMap.get(ss).lastIndexOf(":")));
						}
						else {
							toBePut = new HashMap<>();
							toBePut.put(instanceReader.nameSpacePrefixMap.get(ss.substring(0,ss.lastIndexOf(":")))+ss.substring(ss.lastIndexOf(":")), instanceReader.nameSpacePrefixMap.get(AxisDefaultMap.get(ss).substring(0,AxisDefaultMap.get(ss).lastIndexOf(":")))+AxisDefaultMap.get(ss).substring(AxisDefaultMap.get(ss).lastIndexOf(":")));
						}
						ContextRefAxisMemberMap.put(context.id, toBePut);
					}
				}
			}
		}
	}
	
	private String findAxis(String ss,HashMap<String, String> axisDefaultMap){
		String ff = null;
		for(String axis : axisDefaultMap.keySet()){
			if(axis.contains(":")){
				String[] arr = axis.split(":");
				String dd = arr[2];
				if(dd.equals(ss)){
					ff = axis;
				}
			}
		}
		return ff;
	}

	private void processForcar(String role, Set<ContextModel> contextList, ArrayList<DisplayEntry> displayEntriesofcurrent) {
	
		HashMap<QName, ArrayList<DisplayEntry>> entries = instanceReader.presentationEntries.get("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup");
		if(entries ==null ){
			entries = new HashMap<>();
		}
		ArrayList<DisplayEntry> previousroleentry = new ArrayList<>();
		for(QName qName  :entries.keySet()){
			previousroleentry.addAll(entries.get(qName));
		}
		if (role
				.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/AbridgedCostStatementOfProductGroup")
				|| role
						.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/QuantitativeInformationOfProductGroup")
				|| role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/OperatingRatioAnalysisOfProductGroup")) {

			String roletocheck = "http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup";
			String corresponding = "";
			HashMap<String, ArrayList<String>> dataUnderInspect = new HashMap<>();
			for (DisplayEntry de : displayEntriesofcurrent) {
				for (String contid : de.facts.keySet()) {
					ArrayList<String> datainContext = dataUnderInspect.get(contid);
					if (datainContext == null) {
						datainContext = new ArrayList<>();
						dataUnderInspect.put(contid, datainContext);
					}
					datainContext.add(de.qName.getLocalPart().trim());
				}
			}
			ArrayList<ContextModel> contexttoremove = new ArrayList<>();
			for (ContextModel context : contextList) {
				if (dataUnderInspect.get(context.id).size() > 2) {
					continue;
				}
				ArrayList<String> dataincontext = dataUnderInspect.get(context.id);
				if (dataincontext.size() == 2 && dataincontext.contains("ProductOrActivityGroupCode")
						&& dataincontext.contains("NameOfProductOrActivityGroup")) {
					if (checkinotherrole(roletocheck, role, context, previousroleentry))
						contexttoremove.add(context);
				}
			}

			for (ContextModel cont : contexttoremove) {
				contextList.remove(cont);
			}
			

		}
	}

	private boolean checkinotherrole(String roletocheck, String role, ContextModel correspondingcontext,
			ArrayList<DisplayEntry> previousRoleentry) {

		Set<String> contextinwhether = new HashSet<>();
		for (DisplayEntry de : previousRoleentry) {
			if (de.qName.getLocalPart().equals("WhetherProductOrActivityGroupCoveredUnderCostAudit")) {
				for (String id : de.facts.keySet()) {
					if (de.facts.get(id).value.trim().equals("false") || de.facts.get(id).value.trim().equals("0")) {
						contextinwhether.add(id);
					}
				}
			}
		}

		for (String uc : contextinwhether) {
			if (uc.equals(correspondingcontext.id)) {
				return true;
			}

		}

		return false;
	}
}
