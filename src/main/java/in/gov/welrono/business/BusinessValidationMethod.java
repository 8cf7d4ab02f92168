package in.gov.welrono.business;

import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.dimension.DefinitionLinkSpecificProcessor;
import com.tcs.xbrl.dimension.Dimension;
import com.tcs.xbrl.dimension.HyperCube;
import com.tcs.xbrl.dimension.TypedDimension;
import com.tcs.xbrl.dimension.ViewDomainMember;

import in.gov.welrono.gui.OffLineStarter;
import in.gov.welrono.gui.Starter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Helpers of the business rules: the contexts of the current and previous
 * periods, items of a period, the hypercubes of the tables, and the checks of a
 * table's rows. A rule returns null when it holds, else its messages, one a line.
 */
public class BusinessValidationMethod {

	// the definition processor of the tool that runs: the headless one or the window one
	private static DefinitionLinkSpecificProcessor defProcessor() {
		return OffLineStarter.isOffLine ? OffLineStarter.getDefProcessor() : Starter.getDefProcessor();
	}

	private static boolean isPlain(ContextModel context) {
		return context.viewScenario == null;
	}

	/** The context, without dimensions, of the latest instant. */
	public static ContextModel getContextInstantForCurrentPeriod(Map<String, ContextModel> contexts) {
		return latestInstantBefore(contexts, null);
	}

	/** The context, without dimensions, of the latest instant before the current one. */
	public static ContextModel getContextInstantForPreviousPeriod(Map<String, ContextModel> contexts, ContextModel currentInstant) {
		return currentInstant == null ? null : latestInstantBefore(contexts, currentInstant.getPeriod().getInstant());
	}

	private static ContextModel latestInstantBefore(Map<String, ContextModel> contexts, String before) {
		ContextModel latest = null;
		for (ContextModel context : contexts.values()) {
			String instant = context.getPeriod().getInstant();
			if (instant != null && isPlain(context) && (before == null || instant.compareTo(before) < 0)
					&& (latest == null || instant.compareTo(latest.getPeriod().getInstant()) > 0))
				latest = context;
		}
		return latest;
	}

	/** The context, without dimensions, of the duration that ends last. */
	public static ContextModel getContextPeriodForCurrentPeriod(Map<String, ContextModel> contexts) {
		return latestPeriodEndingBefore(contexts, null);
	}

	/** The context, without dimensions, of the duration that ends last before the current one starts. */
	public static ContextModel getContextPeriodForPreviousPeriod(Map<String, ContextModel> contexts, ContextModel currentPeriod) {
		return currentPeriod == null ? null : latestPeriodEndingBefore(contexts, currentPeriod.getPeriod().getStartDate());
	}

	private static ContextModel latestPeriodEndingBefore(Map<String, ContextModel> contexts, String before) {
		ContextModel latest = null;
		for (ContextModel context : contexts.values()) {
			String end = context.getPeriod().getEndDate();
			if (end == null || !isPlain(context) || (before != null && end.compareTo(before) >= 0))
				continue;
			if (latest == null || end.compareTo(latest.getPeriod().getEndDate()) > 0
					|| (end.equals(latest.getPeriod().getEndDate())
							&& context.getPeriod().getStartDate().compareTo(latest.getPeriod().getStartDate()) < 0))
				latest = context;
		}
		return latest;
	}

	/** The item of that element reported for the period of the context, or null. */
	public static XBRLItemModel getItemForSamePeriod(ContextModel context, BaseBusinessObject baseObj, String elementName) {
		ArrayList<XBRLItemModel> items = baseObj.getItems().get(elementName);
		if (context == null || items == null)
			return null;
		for (XBRLItemModel item : items)
			if (item.getContextModel() != null && item.getContextModel().getPeriod().equals(context.getPeriod()))
				return item;
		return null;
	}

	/** The hypercube (table) of that name, or null. */
	public static HyperCube getHCObject(String tableName) {
		for (ArrayList<HyperCube> hyperCubes : defProcessor().getHyperCubesForRoles().values())
			for (HyperCube hyperCube : hyperCubes)
				if (hyperCube.getqName().getLocalPart().equals(tableName))
					return hyperCube;
		return null;
	}

	/** Whether every axis of these tables is typed. */
	public static boolean isPureTyped(List<HyperCube> hyperCubes) {
		for (HyperCube hyperCube : hyperCubes)
			if (hyperCube != null)
				for (Dimension dimension : hyperCube.getDimensions())
					if (!(dimension instanceof TypedDimension))
						return false;
		return true;
	}

	/** Whether the item's element belongs to a table. */
	public static boolean isDemensionalElement(XBRLItemModel item) {
		return defProcessor().getItemHyperCubeMap().containsKey(
				"{" + item.getElementName().getNamespaceURI() + "}" + item.getElementName().getLocalPart());
	}

	/** The rows of the table on the typed axis must be numbered 1, 2, 3, ... without a gap. */
	public static String validateOrder(ArrayList<String> itemsList, String axis, String tableName, BaseBusinessObject baseObj) {
		TreeSet<Integer> rows = new TreeSet<Integer>();
		for (String itemName : itemsList)
			for (XBRLItemModel item : items(baseObj, itemName)) {
				ContextModel context = item.getContextModel();
				ViewDomainMember member = context == null || context.viewScenario == null ? null : context.viewScenario.typedDimension.get(axis);
				if (member != null)
					for (String value : member.domainMembers.values())
						try {
							rows.add(Integer.valueOf(value.trim()));
						} catch (NumberFormatException e) {
							return "The rows of table '" + tableName + "' must be numbered: '" + value + "' on " + axis + " is no number";
						}
			}
		return rows.isEmpty() || (rows.first() == 1 && rows.last() == rows.size()) ? null
				: "The rows of table '" + tableName + "' must be numbered 1 to " + rows.size() + " on " + axis + ": found " + rows;
	}

	/**
	 * On the explicit axis, an item reported for a member must also be reported
	 * for the axis's total (a context without that axis) of the same period, and a
	 * total must have at least one member, unless the item is exempt for the table.
	 */
	public static String validateParentChild(String axis, BaseBusinessObject baseObj,
			HashMap<String, HashMap<String, ArrayList<String>>> parentExemptList,
			HashMap<String, HashMap<String, HashMap<String, ArrayList<String>>>> childExemptList, ArrayList<String> itemsList,
			String tableName) {
		StringBuilder error = new StringBuilder();
		ArrayList<String> parentExempt = parentExemptList == null || parentExemptList.get(tableName) == null ? null
				: parentExemptList.get(tableName).get(axis);
		HashMap<String, ArrayList<String>> childExempt = childExemptList == null || childExemptList.get(tableName) == null ? null
				: childExemptList.get(tableName).get(axis);
		for (String itemName : itemsList) {
			HashMap<ContextModel.Period, Boolean> totalsHaveMembers = new HashMap<ContextModel.Period, Boolean>();
			for (XBRLItemModel item : items(baseObj, itemName)) {
				ContextModel context = item.getContextModel();
				if (context == null)
					continue;
				boolean member = context.viewScenario != null && context.viewScenario.explicitDimension.containsKey(axis);
				if (member || !totalsHaveMembers.containsKey(context.getPeriod()))
					totalsHaveMembers.put(context.getPeriod(), Boolean.valueOf(member || totalsHaveMembers.get(context.getPeriod()) == Boolean.TRUE));
			}
			for (ContextModel.Period period : totalsHaveMembers.keySet()) {
				boolean hasTotal = false;
				for (XBRLItemModel item : items(baseObj, itemName))
					hasTotal |= item.getContextModel() != null && item.getContextModel().getPeriod().equals(period)
							&& (item.getContextModel().viewScenario == null || !item.getContextModel().viewScenario.explicitDimension.containsKey(axis));
				if (totalsHaveMembers.get(period).booleanValue() && !hasTotal && (parentExempt == null || !parentExempt.contains(itemName)))
					error.append("In table '" + tableName + "', '" + itemName + "' is reported for members of " + axis + " but not for their total " + period + "\n");
				if (!totalsHaveMembers.get(period).booleanValue() && hasTotal && (childExempt == null || !childExempt.containsKey(itemName)))
					error.append("In table '" + tableName + "', '" + itemName + "' is reported as a total " + period + " but for no member of " + axis + "\n");
			}
		}
		return error.length() == 0 ? null : error.toString();
	}

	/** In each row (context) of the table, each mandatory item must be reported. */
	public static String mandatoryLineItemCheckForATable(BaseBusinessObject baseObj, HyperCube hyperCube,
			ArrayList<String> mandatoryItems, Set<ContextModel> currItemsCmList) {
		StringBuilder error = new StringBuilder();
		for (ContextModel context : currItemsCmList) {
			HashMap<String, XBRLItemModel> itemsOfContext = baseObj.getContextItems().get(context);
			for (String itemName : mandatoryItems)
				if (itemsOfContext == null || !itemsOfContext.containsKey(itemName))
					error.append("'" + itemName + "' is mandatory in table '" + hyperCube.getqName().getLocalPart() + "' for context "
							+ context.getId() + "\n");
		}
		return error.length() == 0 ? null : error.toString();
	}

	private static ArrayList<XBRLItemModel> items(BaseBusinessObject baseObj, String itemName) {
		ArrayList<XBRLItemModel> items = baseObj.getItems().get(itemName);
		return items == null ? new ArrayList<XBRLItemModel>() : items;
	}
}
