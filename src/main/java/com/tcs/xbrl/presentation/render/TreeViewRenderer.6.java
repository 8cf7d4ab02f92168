package com.tcs.xbrl.presentation.render;
import com.tcs.xbrl.ArcModel;
import com.tcs.xbrl.ToDetails;
import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.dimension.ViewDomainMember;
import com.tcs.xbrl.dimension.ViewScenario;
import com.tcs.xbrl.org.apache.xerces.impl.xs.XSElementDecl;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;
import javax.swing.table.AbstractTableModel;

public class TreeViewRenderer extends GenericRenderer implements Renderer {

	private static String name=null;
	
	public class ValueTableModel extends AbstractTableModel {

		private LinkedHashSet<ContextModel> TypedSortedContext(Set<ContextModel> allContexts,
				HashMap<String, HashMap<String, ArrayList<ContextModel>>> mapForAxisAndMembers, String role,
				String table) {
			HashMap<String, Set<Object>> AxisValues = new HashMap<String, Set<Object>>();
			HashMap<ContextModel, HashMap<String, Object>> dimentionListOfContext = new HashMap<ContextModel, HashMap<String, Object>>();
			Iterator<ContextModel> itera = allContexts.iterator();
			while (itera.hasNext()) {
				ContextModel t = itera.next();
				getDimensionAnddata(t, true);
				dimentionListOfContext.put(t, getDimensionAnddata(t, true));
			}
			for (ContextModel cm : dimentionListOfContext.keySet()) {
				for (String s : dimentionListOfContext.get(cm).keySet()) {
					Set<Object> newSet;
					if (AxisValues.get(s) != null) {
						newSet = AxisValues.get(s);
					} else {
						newSet = new HashSet<Object>();
					}
					if (dimentionListOfContext.get(cm).get(s) instanceof ViewDomainMember) {
						boolean flag1 = false;
						for (Object o : newSet) {
							if (o instanceof ViewDomainMember) {
								ViewDomainMember dd = (ViewDomainMember) dimentionListOfContext.get(cm).get(s);
								if (dd.equals(o)) {
									flag1 = true;
									break;
								}
							}
						}
						if (flag1 == false) {
							newSet.add(dimentionListOfContext.get(cm).get(s));
						}
					} else if (dimentionListOfContext.get(cm).get(s) instanceof String) {
						newSet.add(dimentionListOfContext.get(cm).get(s));
					}
					AxisValues.put(s, newSet);
				}
			}
			HashMap<String, ArrayList<Object>> axisValueAccordingToOrderPresentIncontext = new HashMap<String, ArrayList<Object>>();
			for (String val : AxisValues.keySet()) {
				Set<Object> values = AxisValues.get(val);
				boolean flagForTypedOrExplicit = false;
				for (Object i : values) {
					if (i instanceof String) {
						flagForTypedOrExplicit = true;
						break;
					}
				}
				if (flagForTypedOrExplicit == true) {
					ArrayList<Object> arraylistt = sortDomainmember(values, role, val);
					axisValueAccordingToOrderPresentIncontext.put(val, arraylistt);
				} else {
					ArrayList<Object> arraylistt = new ArrayList<Object>();
					TreeSet<ViewDomainMember> setDomain = new TreeSet<ViewDomainMember>();
					for (Object i : values) {
						if (i instanceof ViewDomainMember) {
							ViewDomainMember dm = (ViewDomainMember) i;
							setDomain.add(dm);
						}
					}
					for (ViewDomainMember dd : setDomain) {
						arraylistt.add(dd);
					}
					axisValueAccordingToOrderPresentIncontext.put(val, arraylistt);
				}
			}
			AxisValues.size();
			HashMap<String, ArrayList<ContextModel>> allContextsInArray = new HashMap<String, ArrayList<ContextModel>>();
			ArrayList<ContextModel> con = new ArrayList<ContextModel>();
			for (ContextModel cc : allContexts) {
				if (allContextsInArray.get("0") == null) {
					con = new ArrayList<ContextModel>();
				} else {
					con = allContextsInArray.get("0");
				}
				con.add(cc);
				allContextsInArray.put("0", con);
			}
			HashMap<String, Integer> sizeOFaxis = new HashMap<String, Integer>();
			TreeSet<Integer> sizes = new TreeSet<Integer>();

			for (String ss : AxisValues.keySet()) {
				sizeOFaxis.put(ss, AxisValues.get(ss).size());
				sizes.add(AxisValues.get(ss).size());
			}

			ArrayList<String> finalAxisToGive = new ArrayList<String>();
			// sorting the axis with list having less domain member to more
			// domain members

			for (Integer i : sizes) {
				Iterator itert = sizeOFaxis.keySet().iterator();
				while (itert.hasNext()) {
					String ss = (String) itert.next();
					if (sizeOFaxis.get(ss).equals(i)) {
						finalAxisToGive.add(ss);
					}
				}
			}
			// sorting according to order in definition link base
			finalAxisToGive = sortAccordingToorder(role, finalAxisToGive, table);
			for (String ss : finalAxisToGive) {
				allContextsInArray = getListForAxis(allContextsInArray, ss,
						axisValueAccordingToOrderPresentIncontext.get(ss), dimentionListOfContext, true);
				mapForAxisAndMembers.put(ss, allContextsInArray);
			}
			LinkedHashSet<ContextModel> returnSet = new LinkedHashSet<ContextModel>();
			for (int iii = 0; iii < allContextsInArray.size(); iii++) {
				ArrayList<ContextModel> recieve = arrangeAccordingToDate(allContextsInArray.get(iii + ""));
				allContextsInArray.put(iii + "", recieve);
			}
			for (int iii = 0; iii < allContextsInArray.size(); iii++) {
				for (int ii = 0; ii < allContextsInArray.get(iii + "").size(); ii++) {
					returnSet.add(allContextsInArray.get(iii + "").get(ii));
				}
			}
			return returnSet;
		}

		private HashMap<String, Object> getDimensionAnddata(ContextModel cm, Boolean Typed) {
			HashMap<String, Object> details = new HashMap<String, Object>();
			ViewScenario scenario = cm.viewScenario;
			if (!scenario.explicitDimension.isEmpty()) {
				for (String dimensionName : scenario.explicitDimension.keySet()) {
					details.put(dimensionName, scenario.explicitDimension.get(dimensionName));
				}
			}
			if (!scenario.typedDimension.isEmpty()) {
				for (String dimensionName : scenario.typedDimension.keySet()) {
					details.put(dimensionName, scenario.typedDimension.get(dimensionName));
				}
				return details;
			} else {
				return details;
			}
		}

		public ArrayList<Object> sortDomainmember(Set<Object> domains, String role, String axis) {
			ArrayList<Object> finalreturnList = new ArrayList<Object>();
			ArrayList<String> parentList = new ArrayList<String>();
			HashMap<String, HashMap<String, ArrayList<ToDetails>>> fromTodetails = (HashMap<String, HashMap<String, ArrayList<ToDetails>>>) presentationProcessor
					.getLinkToFromMaps().get(role);

			ArrayList<ArcModel> arcs = null;
			ArrayList<ArcModel> arcModels = definitionLinkProcessor.getArcModels();

			HashMap<String, ArrayList<ToDetails>> toDetailsmap = new HashMap<String, ArrayList<ToDetails>>();

			String axisQname = axis;
			ArrayList<String> returnlist = parentChildDomainGet(axisQname, fromTodetails);
			for (String currentdomain : returnlist) {
				if (domains.contains(currentdomain)) {
					finalreturnList.add(currentdomain);
				}
			}
			return finalreturnList;

		}

		public ArrayList<String> sortAccordingToorder(String roleToChec, ArrayList<String> axisToBesorted,
				String table) {
			ArrayList<String> returnsortedList = new ArrayList<String>();
			ArrayList<ArcModel> arcs = null;
			HashMap<Double, String> axisList = new HashMap<Double, String>();
			ArrayList<ArcModel> arcModels = definitionLinkProcessor.getArcModels();
			for (ArcModel arc : arcModels) {
				for (String axis : axisToBesorted) {
					if (arc.getTo().equals(axis) && arc.getFrom().equals(table)) {
						axisList.put(arc.getOrder(), axis);
					}
				}
			}

			for (double d = 1.0; d <= axisToBesorted.size(); d++) {
				returnsortedList.add(axisList.get(d));
			}
			if (axisList.isEmpty()) {
				returnsortedList = axisToBesorted;
			}
			return returnsortedList;
		}

		public HashMap<String, ArrayList<ContextModel>> getListForAxis(
				HashMap<String, ArrayList<ContextModel>> contextHashmap, String AxisName, ArrayList<Object> axisValues,
				HashMap<ContextModel, HashMap<String, Object>> dimentionListOfContext, boolean flag) {
			HashMap<String, ArrayList<ContextModel>> rtncontextHashmap = new HashMap<String, ArrayList<ContextModel>>();
			int i = 0;
			int maxsize = contextHashmap.size();
			for (int lisTid = 0; lisTid < maxsize; lisTid++) {
				ArrayList<ContextModel> contextToOperate = contextHashmap.get(lisTid + "");

				if (axisValues != null) {
					for (Object ss : axisValues) {
						ArrayList<ContextModel> returnList = new ArrayList<ContextModel>();
						for (ContextModel cm : contextToOperate) {
							if (ss instanceof ViewDomainMember) {
								ViewDomainMember domainFrommap = (ViewDomainMember) dimentionListOfContext.get(cm)
										.get(AxisName);
								if (domainFrommap.equals(ss)) {
									returnList.add(cm);
								}
							} else if (ss instanceof String) {
								if (dimentionListOfContext.get(cm).get(AxisName).equals(ss)) {
									returnList.add(cm);
								}
							}
						}
						if (returnList.size() != 0) {
							rtncontextHashmap.put(i + "", returnList);
							i++;
						}
					}
				}
			}
			return rtncontextHashmap;
		}

		private LinkedHashSet<ContextModel> sortScenarioCurrentPrev(LinkedHashSet<ContextModel> linkedSet) {
			ArrayList<ContextModel> allContext = new ArrayList<ContextModel>();
			LinkedHashSet<ContextModel> returnSet = new LinkedHashSet<ContextModel>();
			for (ContextModel cm : linkedSet) {
				allContext.add(cm);
			}
			for (int k = 0; k < allContext.size(); k++) {
				ArrayList<ContextModel> twoContext = new ArrayList<ContextModel>();
				twoContext.add(allContext.get(k));
				if (k < (allContext.size() - 1)
						&& allContext.get(k).viewScenario.equals(allContext.get(k + 1).viewScenario)) {
					if (allContext.get(k).getPeriod().getInstant() != null
							&& allContext.get(k + 1).getPeriod().getInstant() != null) {
						twoContext.add(allContext.get(k + 1));
						k++;
					}
					if (allContext.get(k).getPeriod().getInstant() == null
							&& allContext.get(k + 1).getPeriod().getInstant() == null) {
						twoContext.add(allContext.get(k + 1));
						k++;
					}
				}
				ContextModel temp = null;
				int n = twoContext.size();
				if (twoContext.get(0).getPeriod().getInstant() != null) {
					for (int i = 0; i < n; i++) {
						for (int j = 1; j < (n - i); j++) {
							if (twoContext.get(j - 1).getPeriod().getInstant() != null
									&& twoContext.get(j).getPeriod().getInstant() != null) {
								if (stringToDate(twoContext.get(j - 1).getPeriod().getInstant())
										.before(stringToDate(twoContext.get(j).getPeriod().getInstant()))) {
									temp = twoContext.get(j - 1);
									twoContext.set(j - 1, twoContext.get(j));
									twoContext.set(j, temp);
								}
							}
						}
					}
				} else {
					for (int i = 0; i < n; i++) {
						for (int j = 1; j < (n - i); j++) {
							if (stringToDate(twoContext.get(j - 1).getPeriod().getEndDate())
									.before(stringToDate(twoContext.get(j).getPeriod().getEndDate()))) {
								temp = twoContext.get(j - 1);
								twoContext.set(j - 1, twoContext.get(j));
								twoContext.set(j, temp);
							}
						}
					}
				}

				for (ContextModel cm : twoContext) {
					returnSet.add(cm);
				}
			}
			return returnSet;

		}

		public Date stringToDate(String strDate) {
			Date date = null;
			DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			try {
				date = formatter.parse(strDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return date;
		}

		public ArrayList<ContextModel> arrangeAccordingToDate(ArrayList<ContextModel> listOfarray) {
			ArrayList<ContextModel> retList = new ArrayList<ContextModel>();
			ArrayList<ContextModel> listOfInstant = new ArrayList<ContextModel>();
			ArrayList<ContextModel> listOfDuration = new ArrayList<ContextModel>();
			ArrayList<ContextModel> listSortedInstant = new ArrayList<ContextModel>();
			ArrayList<ContextModel> listSortedDuration = new ArrayList<ContextModel>();
			for (ContextModel con : listOfarray) {
				if (con.getPeriod().getInstant() != null) {
					listOfInstant.add(con);
				} else
					listOfDuration.add(con);
			}

			listSortedInstant = sortDates(listOfInstant, "Instant");
			listSortedDuration = sortDates(listOfDuration, "Duration");

			retList.addAll(listSortedInstant);
			retList.addAll(listSortedDuration);
			return retList;
		}

		public ArrayList<ContextModel> sortDates(ArrayList<ContextModel> list, String type) {
			ArrayList<ContextModel> returnCon = new ArrayList<ContextModel>();
			Date[] dateArray;
			dateArray = dateArray = new Date[list.size()];
			HashMap<Date, ContextModel> setListContext = new HashMap<Date, ContextModel>();
			int i = 0;
			for (ContextModel con : list) {
				if (type.equals("Instant")) {
					Date date = getDateFromStringFormatDates(con.getPeriod().getInstant());
					dateArray[i] = date;
					setListContext.put(date, con);
					i++;
				} else {
					Date date = getDateFromStringFormatDates(con.getPeriod().getEndDate());
					dateArray[i] = date;
					setListContext.put(date, con);
					i++;
				}
			}
			Set<Date> setSorted = sortDates(dateArray);
			if (!setSorted.isEmpty()) {
				dateArray = new Date[setSorted.size()];
				int i1 = 0;
				for (Date dd : setSorted) {
					returnCon.add(setListContext.get(dd));
				}
			}
			return returnCon;
		}

		public Set<Date> sortDates(final Date[] dates) {
			// newest date first
			Set<Date> sortedList = new TreeSet<Date>(new Comparator<Date>() {
				public int compare(final Date date1, final Date date2) {
					if (date1.before(date2)) {
						return 1;
					} else if (date2.before(date1)) {
						return -1;
					} else {
						return 0;
					}
				}
			});
			for (final Date date : dates) {
				if (date != null) {
					sortedList.add(date);
				}
			}
			return sortedList;
		}

		private Date getDateFromStringFormatDates(String strDate) {
			DateFormat formatter22 = new SimpleDateFormat("yyyy-MM-dd");
			Date retDate = null;
			try {
				retDate = formatter22.parse(strDate);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			return retDate;
		}

		public ArrayList<String> parentChildDomainGet(String parent,
				HashMap<String, HashMap<String, ArrayList<ToDetails>>> fromTodetails) {
			ArrayList<String> list = new ArrayList<String>();
			HashMap<String, ArrayList<ToDetails>> fromto;
			HashMap<Double, String> orderList = new HashMap<Double, String>();
			ArrayList<ToDetails> ChildList = new ArrayList<ToDetails>();
			Iterator check = fromTodetails.keySet().iterator();
			while (check.hasNext()) {
				String arcrole = (String) check.next();
				fromto = fromTodetails.get(arcrole);
				Iterator from = fromto.keySet().iterator();
				while (from.hasNext()) {
					String froms = (String) from.next();
					XSElementDecl fromxls = (XSElementDecl) linkBaseModel.getElemUIDDeclMap().get(froms);
					if (fromxls.fName.equals(parent)) {
						ChildList = fromto.get(froms);
					}
				}
			}

			for (ToDetails arc : ChildList) {
				orderList.put(arc.getOrder(),
						((XSElementDecl) linkBaseModel.getElemUIDDeclMap().get(arc.getToElementUniqueName())).fName);
			}
			for (double i = 1.0; i <= orderList.size(); i++) {
				list.add(orderList.get(i));
				ArrayList<String> childList = parentChildDomainGet(orderList.get(i), fromTodetails);
				list.addAll(childList);
			}
			return list;
		}

		private String getAxisname(String currentAxis) {
			String axisTemp = currentAxis;
			if (currentAxis.contains(":")) {
				String[] ss = currentAxis.split(":");
				axisTemp = ss[1];
			}
			return axisTemp;
		}

		private ArrayList<String> getHeaderFordimension(String currentAxis, LinkedHashSet<ContextModel> allContexts,
				ArrayList<String> sortedAxisCount, HashMap<String, HashMap<String, Integer>> dataStructur) {
			ArrayList<String> mem = new ArrayList<String>();
			Set<String> completed = new HashSet<String>();
			Iterator i = allContexts.iterator();
			while (i.hasNext()) {
				ContextModel Currentcontext = (ContextModel) i.next();

				String currentContextString = returnMemberCombination(Currentcontext, sortedAxisCount);
				if (completed.contains(currentContextString)) {
					continue;
				}
				String head = "";
				if (!Currentcontext.viewScenario.explicitDimension.isEmpty()) {
					if (Currentcontext.viewScenario.explicitDimension.containsKey(currentAxis)) {
						head = Currentcontext.viewScenario.explicitDimension.get(currentAxis);

						if (head.contains(":")) {
							String[] ss = head.split(":");
							head = ss[1];
						}
					}
				}
				if (!Currentcontext.viewScenario.typedDimension.isEmpty()) {
					if (Currentcontext.viewScenario.typedDimension.containsKey(currentAxis)) {
						ViewDomainMember dm = Currentcontext.viewScenario.typedDimension.get(currentAxis);
						for (String name : dm.domainMembers.keySet()) {
							head = dm.domainMembers.get(name);
						}
					}
				}
				String span = dataStructur.get(currentAxis).get(currentContextString) + "";

				mem.add(head + "#" + span);
				completed.add(currentContextString);
			}
			return mem;
		}

		private ArrayList<AxisMembers> populateAxisMemberDTO(LinkedHashSet<ContextModel> allContexts, String role,
				ArrayList<String> sortedAxis,
				HashMap<String, HashMap<String, ArrayList<ContextModel>>> mapForAxisAndMembers) {
			new HashMap<String, Object>();
			ArrayList<AxisMembers> allAxisMembers = new ArrayList<AxisMembers>();
			HashMap<String, HashMap<String, Integer>> dataStructur = populateDataStructure(allContexts, sortedAxis);
			ArrayList<String> toGiveAxis = new ArrayList<String>();
			for (String axis : sortedAxis) {
				AxisMembers ax1 = new AxisMembers();
				String axisname = getAxisname(axis);
				ax1.axisName = axisname;
				toGiveAxis.add(axis);
				if (getHeaderFordimension(axis, allContexts, toGiveAxis, dataStructur).size() > 0) {
					ax1.memberCount = getHeaderFordimension(axis, allContexts, toGiveAxis, dataStructur);
				}
				allAxisMembers.add(ax1);
			}
			// last header row holds the period of each context
			AxisMembers ax1 = new AxisMembers();
			ax1.axisName = "dates";
			ArrayList<String> mem1 = new ArrayList<String>();
			for (ContextModel context : allContexts) {
				String date = context.getPeriod().toString();
				mem1.add(date + "#" + "1");
				new StringBuilder("  ><div style='font-size:11px;text-align:center; font-weight:bold;'>").append(date)
						.append("</div>").toString();
			}
			ax1.memberCount = mem1;
			allAxisMembers.add(ax1);
			return allAxisMembers;
		}

		public String returnMemberCombination(ContextModel cm, ArrayList<String> axisList) {
			String finalstr = "";
			for (String axis : axisList) {
				if (!cm.viewScenario.explicitDimension.isEmpty()
						&& cm.viewScenario.explicitDimension.containsKey(axis)) {
					finalstr = finalstr + cm.viewScenario.explicitDimension.get(axis) + "#";
				}
				if (!cm.viewScenario.typedDimension.isEmpty() && cm.viewScenario.typedDimension.containsKey(axis)) {
					ViewDomainMember dm = cm.viewScenario.typedDimension.get(axis);
					for (String ss : dm.domainMembers.keySet()) {
						finalstr = finalstr + dm.domainMembers.get(ss) + "#";
					}
				}
			}
			// drop the trailing separator
			if (finalstr.contains("#")) {
				int x = finalstr.lastIndexOf("#");
				finalstr = finalstr.substring(0, x);
			}
			return finalstr;
		}

		public HashMap<String, HashMap<String, Integer>> populateDataStructure(LinkedHashSet<ContextModel> allContexts,
				ArrayList<String> sortedAxis) {
			// per axis: number of contexts sharing each member combination up to that axis
			HashMap<String, HashMap<String, Integer>> dataStructur = new HashMap<String, HashMap<String, Integer>>();
			ArrayList<String> toGiveForCalculatingAxis = new ArrayList<String>();
			for (String str : sortedAxis) {
				toGiveForCalculatingAxis.add(str);
				dataStructur.put(str, null);
				for (ContextModel con : allContexts) {
					String returnString = returnMemberCombination(con, toGiveForCalculatingAxis);
					HashMap<String, Integer> insideData = dataStructur.get(str);
					if (insideData != null) {
						Integer count = insideData.get(returnString);
						if (count == null) {
							count = 1;
							insideData.put(returnString, count);
						} else {
							count = count.intValue() + 1;
							insideData.put(returnString, count);
						}
						dataStructur.put(str, insideData);
					} else {
						HashMap<String, Integer> inside = new HashMap<String, Integer>();
						inside.put(returnString, 1);
						dataStructur.put(str, inside);
					}
				}
			}
			return dataStructur;
		}

		public String getValueoFDomainMembers(ViewDomainMember dommem) {
			int i = 1;
			for (String s : dommem.domainMembers.keySet()) {
				i *= dommem.domainMembers.get(s).hashCode();
			}
			return i + "";
		}
	}

}
