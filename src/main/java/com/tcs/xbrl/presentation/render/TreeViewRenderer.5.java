package com.tcs.xbrl.presentation.render;

import com.tcs.grouping.ColumnGroup;
import com.tcs.grouping.GroupableTableHeader;
import com.tcs.xbrl.UnitContextPair;
import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.dimension.ViewDomainMember;
import com.tcs.xbrl.org.apache.xerces.impl.xs.XSElementDecl;
import com.tcs.xbrl.presentation.PresentationTreeNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import org.w3c.dom.Element;

public class TreeViewRenderer extends GenericRenderer implements Renderer {

	public static  String selectedTaxonomy;

	//Public members
	public HashMap<String, HashMap<String, PresentationTreeNode>> treenodedata = new HashMap<String, HashMap<String, PresentationTreeNode>>();
	public HashMap<String, ArrayList<String>> presRolesHypercubes = new HashMap<String, ArrayList<String>>();

	// Private members
	private JTable valueTable;

	private static String name = null;
	private static String code = null;
	private static String coveredUnderCostAudit = null;

	/**
	 * TableModel for rendering values
	 *
	 */
	public class ValueTableModel extends AbstractTableModel {
		private JTable table;
		@SuppressWarnings("unchecked")

		private boolean checkinotherrole(String roletocheck, String role, ContextModel correspondingcontext) {
			Set<UnitContextPair> contextinwhether = new HashSet<UnitContextPair>();

			if (treenodedata.get(roletocheck).get(coveredUnderCostAudit)!= null)
			{
				for (UnitContextPair uc : treenodedata.get(roletocheck).get(coveredUnderCostAudit).getValues().keySet())
				{
					for (Element ee : treenodedata.get(roletocheck).get(coveredUnderCostAudit).getValues().get(uc))
					{

						if (ee.getTextContent() != null)
						{	if (ee.getTextContent().trim().equalsIgnoreCase("false") || ee.getTextContent().trim().equalsIgnoreCase("0"))
						{
							contextinwhether.add(uc);
						}
						}
					}
				}
			}
			if (treenodedata.get(roletocheck).get("क्या उत्पाद या कार्यकलाप समूह लागत लेखा परीक्षा में शामिल किया गया है ") != null)
			{
				for (UnitContextPair uc : treenodedata.get(roletocheck).get("क्या उत्पाद या कार्यकलाप समूह लागत लेखा परीक्षा में शामिल किया गया है ").getValues().keySet())
				{
					for (Element ee : treenodedata.get(roletocheck).get("क्या उत्पाद या कार्यकलाप समूह लागत लेखा परीक्षा में शामिल किया गया है ").getValues().get(uc))
					{
						if (ee.getTextContent() != null)
						{if (ee.getTextContent().trim().equalsIgnoreCase("false") || ee.getTextContent().trim().equalsIgnoreCase("0"))
						{
							contextinwhether.add(uc);
						}
						}
					}
				}
			}
			for (UnitContextPair uc : contextinwhether)
			{
				if (uc.getContext().equals(correspondingcontext))
				{
					return true;
				}
			}
			return false;

		}

		private boolean checkinotherroleSingleItem(String roletocheck, String role, ContextModel correspondingcontext) {
			Set<UnitContextPair> contextinwhether = new HashSet<UnitContextPair>();

			if (treenodedata.get(roletocheck).get(coveredUnderCostAudit)!= null)
			{
				for (UnitContextPair uc : treenodedata.get(roletocheck).get(coveredUnderCostAudit).getValues().keySet())
				{
					for (Element ee : treenodedata.get(roletocheck).get(coveredUnderCostAudit).getValues().get(uc))
					{
						if (ee.getTextContent() != null)
						{
							if (ee.getTextContent().trim().equalsIgnoreCase("false") || ee.getTextContent().trim().equalsIgnoreCase("0"))
							{
								treenodedata.get(role).keySet();
								boolean flag =true;
								for (String str : treenodedata.get(role).keySet())
								{
									if ((str.equals(code) || str.equals(name)))
									{
										continue;
									}
									PresentationTreeNode node = treenodedata.get(role).get(str);
									if (node.getValues().containsKey(uc))
									{
										flag = false;
										break;
									}

								}
								if (flag)
								{
									contextinwhether.add(uc);
								}

							}

						}
					}

				}
			}
			if (treenodedata.get(roletocheck).get("क्या उत्पाद या कार्यकलाप समूह लागत लेखा परीक्षा में शामिल किया गया है ") != null)
			{
				for (UnitContextPair uc : treenodedata.get(roletocheck).get("क्या उत्पाद या कार्यकलाप समूह लागत लेखा परीक्षा में शामिल किया गया है ").getValues().keySet())
				{
					for (Element ee : treenodedata.get(roletocheck).get("क्या उत्पाद या कार्यकलाप समूह लागत लेखा परीक्षा में शामिल किया गया है ").getValues().get(uc))
					{
						if (ee.getTextContent() != null)
						{
							if (ee.getTextContent().trim().equalsIgnoreCase("false") || ee.getTextContent().trim().equalsIgnoreCase("0"))
							{

								treenodedata.get(role).keySet();
								boolean flag =true;
								for (String str : treenodedata.get(role).keySet())
								{
									if ((str.equals(" उत्पाद या कार्यकलाप समूह का नाम ")) || str.equals("उत्पाद या कार्यकलाप समूह का कोड "))
									{
										continue;
									}
									PresentationTreeNode node = treenodedata.get(role).get(str);
									if (node.getValues().containsKey(uc))
									{
										flag = false;
										break;
									}

								}
								if (flag)
								{
									contextinwhether.add(uc);
								}
							}
						}
					}
				}
			}
			for (UnitContextPair uc : contextinwhether)
			{
				if (uc.getContext().equals(correspondingcontext))
				{
					return true;
				}
			}
			return false;

		}

		@SuppressWarnings("unchecked")
		public String getlabelFormembers(String localname) {
			String UID = null, label = null;

			for (String uid : linkBaseModel.getElemUIDDeclMap().keySet()) {

				XSElementDecl decl = (XSElementDecl) linkBaseModel
						.getElemUIDDeclMap().get(uid);
				if (decl.fName.equals(localname)) {
					UID = uid;
					break;
				}

			}
			boolean c = false;

			if (UID != null) {
				for (String ss : presentationProcessor.getLabelProcessor()
						.getFromLabelMap().keySet()) {
					if (presentationProcessor.getLocale().getLanguage().equalsIgnoreCase(ss)) {
						if (presentationProcessor.getLabelProcessor()
								.getFromLabelMap().get(ss)
								.containsKey(UID)) {
							for (String str : presentationProcessor
									.getLabelProcessor()
									.getFromLabelMap().get(ss).get(UID)
									.keySet()) {
								label = presentationProcessor
										.getLabelProcessor()
										.getFromLabelMap().get(ss).get(UID)
										.get(str);
								if (label != null) {
									c = true;
									break;
								}
							}

						}
						if (c) {
							break;
						}
					}

				}
			}
			if (label != null) {
				return label;
			} else {
				return localname;
			}

		}

		public ArrayList<ContextModel> drawHeader(String role,boolean getContextList)
		{

			HashMap<String,HashMap<String, HashMap<String, String>>> itemAxisDefaultMember; 
			if(selectedTaxonomy.equals("CAR2012")|| selectedTaxonomy.equals("COM2012")|| selectedTaxonomy.equals("CAR2015"))
				itemAxisDefaultMember = getDefinitionLinkProcessor().itemAxisDefaultMemberForCar;
			else
				itemAxisDefaultMember = getDefinitionLinkProcessor().itemAxisDefaultMember;

			HashMap<String,ArrayList<ContextModel>> AxiswiseContextList = new HashMap<String,ArrayList<ContextModel>>();

			for(ContextModel cc : contextList)
			{
				int i = 1;
				if(cc.viewScenario!=null)
				{
					if(!cc.viewScenario.explicitDimension.isEmpty())
					{
						for(String ss : cc.viewScenario.explicitDimension.keySet())
						{
							i = i*ss.hashCode();
						}
					}
					if(!cc.viewScenario.typedDimension.isEmpty())
					{
						for(String ss : cc.viewScenario.typedDimension.keySet())
						{
							i = i*ss.hashCode();
						}

					}
				}

				if(AxiswiseContextList.containsKey(i+""))
				{
					AxiswiseContextList.get(i+"").add(cc);
				}
				else
				{
					ArrayList<ContextModel> startArr = new ArrayList<ContextModel>();
					startArr.add(cc);
					AxiswiseContextList.put(i+"", startArr);
				}
			}

			ArrayList<ContextModel> arrangedContextListtableWise= new ArrayList<ContextModel>();
			int contextNumber = 0;


			GroupableTableHeader header = (GroupableTableHeader) valueTable
					.getTableHeader();
			header.basetabJTable = valueTable;

			header.setDefaultRenderer(new ViewHeaderRenderer());

			ArrayList<String> tables = new ArrayList<String>();
			HashSet<String> tables1 = new HashSet<String>();
			for(DisplayEntry de : displayEntries)
			{
				XSElementDecl nodeDecl = (XSElementDecl) linkBaseModel.getElemUIDDeclMap().get(de.getUniqueID());
				if(itemAxisDefaultMember.containsKey(nodeDecl.fName))
				{
					for(String hyper : itemAxisDefaultMember.get(nodeDecl.fName).keySet())
					{
						if(presRolesHypercubes.containsKey(role) && presRolesHypercubes.get(role).contains(hyper))
						{
							tables1.add(hyper);
						}
					}
				}
			}
			ArrayList<String> Alltables = presRolesHypercubes.get(role);
			for(String dd : Alltables)
			{
				if(tables1.contains(dd))
				{
					tables.add(dd);
				}
			}

			for(String table : tables)
			{
				if(table.equals("1"))
				{
					continue;
				}
				else
				{
					int j = 1;
					for(String f : itemAxisDefaultMember.keySet())
					{

						if(itemAxisDefaultMember.get(f).containsKey(table))
						{
							for(String axis :itemAxisDefaultMember.get(f).get(table).keySet())
							{
								axis = axis.substring(axis.lastIndexOf(":")+1);
								j = j*(axis.hashCode());
							}

							break;
						}
					}

					if(AxiswiseContextList.containsKey(j+""))

					{
						ArrayList<ContextModel> tableContexts = AxiswiseContextList.get(j+"");
						Set<ContextModel> newContext = new HashSet<ContextModel>();
						for(ContextModel cm :tableContexts)
						{
							newContext.add(cm);
						}



						//Sorting contexts according to member names of any axis 
						HashMap<String, HashMap<String, ArrayList<ContextModel>>> mapForAxisAndMembers = new HashMap<String, HashMap<String,ArrayList<ContextModel>>>();
						LinkedHashSet<ContextModel> LinkedSet = TypedSortedContext(newContext, mapForAxisAndMembers,role,table);


						//Sorting Contexts Scenario wise in following order: Current Current then Current Previous then Previous Current and at last Previous Previous

						LinkedSet = sortScenarioCurrentPrev(LinkedSet);


						Iterator<ContextModel> itt = LinkedSet.iterator();

						while(itt.hasNext())
						{
							ContextModel cc = itt.next();

							arrangedContextListtableWise.add(cc);
						}
						if(getContextList){
							continue;
						}

						ArrayList<String> sortedAxis = new ArrayList<String>();
						sortedAxis = sortAxislist(newContext, true);



						sortedAxis = sortAxislist(newContext, true);
						sortedAxis = sortAccordingToorder(role, sortedAxis, table);


						ArrayList<AxisMembers> allAxisMembers = new ArrayList<AxisMembers>();
						allAxisMembers = populateAxisMemberDTO(LinkedSet,role,sortedAxis,mapForAxisAndMembers);

						ArrayList<Object> listColumnGroup = new ArrayList<Object>();
						ArrayList<Integer> listColumnGroupBaseCount = new ArrayList<Integer>();

						for(int x=allAxisMembers.size()-1;x>=0;x--)
						{
							AxisMembers axisMembers = allAxisMembers.get(x);
							ArrayList<Object> listColumnGroupCurrent = new ArrayList<Object>();
							ArrayList<Integer> listColumnGroupBaseCountCurrent = new ArrayList<Integer>();
							for(int m=0; m<axisMembers.memberCount.size(); m++)
							{
								String memCount = axisMembers.memberCount.get(m);
								String mem = "";
								String con = "";
								if(axisMembers.axisName.equals("dates"))
								{
									con = "1";
								}
								else							{
									mem= memCount.substring(0, memCount.lastIndexOf("#"));
									con= memCount.substring(memCount.lastIndexOf("#")+1);
								}
								int conn = Integer.parseInt(con);

								if(!axisMembers.axisName.equals("dates"))						 
								{
									ArrayList<Object> toadd = new ArrayList<Object>();
									int sum = 0;
									int tempIndex = 0;
									for(int e=0;e<listColumnGroupBaseCount.size();e++)
									{
										int cur = listColumnGroupBaseCount.get(e);
										sum=sum+cur;
										if(sum<conn)
										{
											toadd.add(listColumnGroup.get(e));
										}
										else if(sum==conn)
										{
											toadd.add(listColumnGroup.get(e));
											tempIndex=e;
											break;
										}

									}
									ColumnGroup cg = new ColumnGroup(
											getValueTable().getTableHeader()
											.getDefaultRenderer(), getlabelFormembers(mem));
									for (Object cd : toadd) {
										cg.add(cd);
									}

									for(int k = tempIndex;k>=0;k--)
									{
										listColumnGroupBaseCount.remove(k);
										listColumnGroup.remove(k);

									}


									listColumnGroupCurrent.add(cg);
									listColumnGroupBaseCountCurrent.add(sum);							
									if(m == axisMembers.memberCount.size()-1)
									{
										listColumnGroup = listColumnGroupCurrent;
										listColumnGroupBaseCount = listColumnGroupBaseCountCurrent;

									}
								}
								else
								{

									listColumnGroup.add(valueTable.getColumnModel().getColumn(contextNumber));
									contextNumber++;
									listColumnGroupBaseCount.add(conn);

								}

							}

						}	
						for(int i =0; i < listColumnGroup.size(); i++)
							header.addColumnGroup((ColumnGroup) listColumnGroup.get(i));
					}

				}

			}

		if(getContextList)
		{
		if(AxiswiseContextList.containsKey("1"))

		{
			ArrayList<ContextModel> temparr = new ArrayList<ContextModel>();
			for(ContextModel cc:AxiswiseContextList.get("1"))
			{
				temparr.add(cc);
			}
			

			ArrayList<ContextModel> temp = arrangeAccordingToDate(temparr);

			arrangedContextListtableWise.addAll(temp);

		}
		}
		else
		{
		if(AxiswiseContextList.containsKey("1"))

		{
			ArrayList<ContextModel> temparr = new ArrayList<ContextModel>();
			for(ContextModel cc:AxiswiseContextList.get("1"))
			{
				contextNumber++;
				temparr.add(cc);
			}
			

			ArrayList<ContextModel> temp = arrangeAccordingToDate(temparr);

			arrangedContextListtableWise.addAll(temp);

		}
		}
			if(getContextList)				
				return arrangedContextListtableWise;
			else 
				return null;

		}

		private ArrayList<String> sortAxislist(Set<ContextModel> allContexts, boolean flag) {
			HashMap<String,Set<Object>> AxisValues = new HashMap<String, Set<Object>>();
			HashMap<ContextModel,HashMap<String,Object>> dimentionListOfContext = new HashMap<ContextModel,HashMap<String,Object>>();
			for(ContextModel t : allContexts)
			{

				getDimensionAnddata(t, true);
				dimentionListOfContext.put(t, getDimensionAnddata(t, true));
			}

			for(ContextModel cm : dimentionListOfContext.keySet())
			{
				for(String s : dimentionListOfContext.get(cm).keySet())
				{
					Set<Object> newSet = new HashSet<Object>();
					if(AxisValues.get(s)!=null)
					{
						newSet = AxisValues.get(s);
					}
					else
					{
						newSet =new HashSet<Object>();
					}
					if(dimentionListOfContext.get(cm).get(s) instanceof ViewDomainMember)
					{
						boolean flag1 = false;
						for(Object o : newSet)
						{

							if(!(o instanceof ViewDomainMember))
							{
								continue;
							}

							ViewDomainMember dd = (ViewDomainMember) dimentionListOfContext.get(cm).get(s);
							if(dd.equals(o))
							{
								flag1= true;
								break;
							}

						}
						if(!flag1)
						{
							newSet.add(dimentionListOfContext.get(cm).get(s));
						}
					}
					else if(dimentionListOfContext.get(cm).get(s) instanceof String)
					{
						newSet.add(dimentionListOfContext.get(cm).get(s));
					}
					AxisValues.put(s, newSet);
				}
			}
			AxisValues.size();
			HashMap<String,Integer> sizeOFaxis = new HashMap<String, Integer>();
			TreeSet<Integer> sizes = new TreeSet<Integer>();

			for(String ss : AxisValues.keySet())
			{
				sizeOFaxis.put(ss, AxisValues.get(ss).size());
				sizes.add(AxisValues.get(ss).size());
			}
			ArrayList<String> finalAxisToGive = new ArrayList<String>();

			for(Integer i : sizes)
			{
				for(String ss : sizeOFaxis.keySet())
				{
					if(sizeOFaxis.get(ss).equals(i))
					{
						finalAxisToGive.add(ss);
					}
				}
			}

			return finalAxisToGive;
		}

	}
}
