/*
 * Static validation helpers for an XBRL report object: a decimal-place check on monetary items,
 * two-way checks on whether a role's items may carry previous-year values, and routines that
 * collect element names per role into lists kept in the shared static map from
 * BaseBusinessObject.getApplicableMap(). The previous-year checks add every name in the role to
 * the "APPLICABLELIST" entry. They skip facts rejected by isItemFromThisRoleCAR, then test each
 * remaining fact against the previous-year instant or period context and set its latest-year-only
 * flag. The sheet-applicability methods fill per-report lists that the merge methods read later to
 * build "COMMON_APPLICABLELIST", so the merges only see what earlier calls stored. Each check
 * returns its messages joined by newlines, or null when there are none.
 */
package in.gov.welrono.business;

import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.dimension.Dimension;
import com.tcs.xbrl.dimension.HyperCube;
import com.tcs.xbrl.org.apache.xerces.impl.xs.XSElementDecl;

import in.gov.welrono.gui.Starter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * All members are static and keep no instance state; state shared between calls lives in the
 * static applicable map and in Starter's static fields.
 */
public class BusinessValidationMethodsForGenericRulesCAR2012 extends BusinessValidationMethodsForGenericRules {

	/**
	 * Returns null when baseObj is null or every monetary value passes. A value passes if it is an
	 * optional '-' or '+' followed by digits only, or by digits, a decimal point and at most three
	 * fraction digits: "-12.345" and "+.5" pass, while "12.3456" and "1e3" fail.
	 */
	public static String validateDecimalPlacesAndCurrencyCAR2012(
			BaseBusinessObject baseObj) {
		StringBuilder error = new StringBuilder();

		if (baseObj != null) {
			Map<String, ArrayList<XBRLItemModel>> xbrlItemModelMap = baseObj
					.getItems();
			for (String item : xbrlItemModelMap.keySet()) {
				ArrayList<XBRLItemModel> arrayListXBRLItemModel = xbrlItemModelMap
						.get(item);
				for (int count = 0; count < arrayListXBRLItemModel.size(); count++) {
					// A NullPointerException anywhere in one item's check (declaration, type
					// definition, value or name) skips just that item, and the loop goes on with
					// the next one.
					try {

						// Only items whose schema type is named exactly monetaryItemType are
						// checked; items of any other type are not tested against the patterns.
						if (arrayListXBRLItemModel.get(count).getDeclaration()
								.getTypeDefinition().getName()
								.equals("monetaryItemType")) {
							if ((!arrayListXBRLItemModel.get(count)
									.getElementValue()
									.matches("\\-?[0-9]*\\.[0-9]{0,3}"))
									&& (!arrayListXBRLItemModel.get(count)
											.getElementValue()
											.matches("\\-?[0-9]+"))
									&& (!arrayListXBRLItemModel.get(count)
											.getElementValue()
											.matches("\\+?[0-9]*\\.[0-9]{0,3}"))
									&& (!arrayListXBRLItemModel.get(count)
											.getElementValue()
											.matches("\\+?[0-9]+"))) {

								error.append("'"
										+ arrayListXBRLItemModel.get(count)
												.getElementName()
												.getLocalPart()
										+ "'"
										+ " can have only three digits after decimal point"
										+

										"\n");

							}
						}

					} catch (NullPointerException e1) {

					}

				}
			}
		}

		return (error.length() < 1 ? null : error.toString());
	}

	/**
	 * For each element declared under role strLink, this records the name in "APPLICABLELIST" and
	 * reports every fact of it in this role that also has a previous-year value.
	 * OtherIncomesOfCompany is always excluded, and in one product-or-activity-group role the
	 * product name and code are excluded too.
	 */
	public static String checkNotApplicableForPreviousYearNew(
			BaseBusinessObject baseObj, String strLink) {

		// The list is read from the shared static map, appended to and put back at the end, so
		// names pile up across calls and roles; duplicates are not filtered.
		ArrayList<String> notApplicableList = BaseBusinessObject
				.getApplicableMap().get("APPLICABLELIST");
		if (notApplicableList == null) {
			notApplicableList = new ArrayList<String>();
		}

		StringBuilder error = new StringBuilder();
		// Context models for previous year data for instant and period
		ContextModel contextInstantForPre = getContextInstantForPreviousPeriod(
				baseObj.getContexts(),
				getContextInstantForCurrentPeriod(baseObj.getContexts()));
		// The previous-year contexts are derived from the current-year contexts: one for instant
		// facts, one for duration facts.
		ContextModel contextPeriodForPre = getContextPeriodForPreviousPeriod(
				baseObj.getContexts(),
				getContextPeriodForCurrentPeriod(baseObj.getContexts()));
		ArrayList<XSElementDecl> roleNameItemMap = baseObj.getRoleNameItemMap()
				.get(strLink);
		if (roleNameItemMap != null) {
			for (XSElementDecl XSElementDeclObj : roleNameItemMap) {
				if (XSElementDeclObj != null) {
					String itemName = XSElementDeclObj.getName();

					// By De Morgan, the name and code exclusions apply only when strLink is that
					// one role; for every other role only OtherIncomesOfCompany is skipped.
					if (itemName != null
							&& !itemName.equalsIgnoreCase("OtherIncomesOfCompany")
							&& (!strLink
									.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup") || (!itemName
									.equals("NameOfProductOrActivityGroup") && !itemName
									.equals("ProductOrActivityGroupCode")))) {

						notApplicableList.add(itemName);

						ArrayList<XBRLItemModel> itemObjList = baseObj
								.getItems().get(itemName);
						if (itemObjList != null) {

							for (XBRLItemModel itemObj : itemObjList) {

								// Facts whose context dimensions do not fit this role's hypercubes
								// belong to another table and are not reported here.
								boolean isItemFromThisRole = isItemFromThisRoleCAR(
										itemObj, strLink); // checks whether
															// item is from
															// current role or
															// not

								if (isItemFromThisRole == false)
									continue;

								// Instant facts are compared against the previous-year instant
								// context and facts with an end date against the previous-year
								// period context; a non-null lookup by local name counts as a
								// previous-year value being present.
								if (itemObj != null
										&& itemObj.getContextModel() != null
										&& itemObj.getContextModel().getPeriod()
												.getInstant() != null) {
									if (getItemForSamePeriod(
											contextInstantForPre, baseObj, itemObj
													.getElement().getLocalName()) != null) {
										error.append("'"
												+ itemObj.getElementName()
														.getLocalPart()
												+ "'"
												+ " is not applicable for previous year\n");
										// The flag marks the item as valid for the latest year
										// only, which is what checkApplicableForPreviousYearNew
										// resets to false.
										itemObj.setWhetherApplicableForLatestYearOnly(true);
									}
								}

								if (itemObj != null
										&& itemObj.getContextModel() != null
										&& itemObj.getContextModel().getPeriod()
												.getEndDate() != null) {

									if (getItemForSamePeriod(
											contextPeriodForPre, baseObj, itemObj
													.getElement().getLocalName()) != null) {
										error.append("'"
												+ itemObj.getElementName()
														.getLocalPart()
												+ "'"
												+ " is not applicable for previous year\n");
										itemObj.setWhetherApplicableForLatestYearOnly(true);
									}
								}
							}
						}
					}
				}
			}
		}

		// The put is needed when the list was created fresh above, since otherwise it would never
		// reach the map.
		BaseBusinessObject.getApplicableMap().put("APPLICABLELIST",
				notApplicableList);

		return (error.toString().length() == 0 ? null : error.toString());
	}

	/**
	 * Same flow as checkNotApplicableForPreviousYearNew but with no name exclusions. It runs only
	 * for a compliance report and otherwise returns null without touching the applicable map.
	 */
	public static String checkNotApplicableForPreviousYearComplinace(
			BaseBusinessObject baseObj, String strLink) {

		if (!Starter.complianceOrCostAuditReport
				.equals(Starter.ComplianceOrCostAuditReport.COMPLIANCE_REPORT)) {
			return null;
		}

		ArrayList<String> notApplicableList = BaseBusinessObject
				.getApplicableMap().get("APPLICABLELIST");
		if (notApplicableList == null) {
			notApplicableList = new ArrayList<String>();
		}

		StringBuilder error = new StringBuilder();
		// Context models for previous year data for instant and period
		ContextModel contextInstantForPre = getContextInstantForPreviousPeriod(
				baseObj.getContexts(),
				getContextInstantForCurrentPeriod(baseObj.getContexts()));
		ContextModel contextPeriodForPre = getContextPeriodForPreviousPeriod(
				baseObj.getContexts(),
				getContextPeriodForCurrentPeriod(baseObj.getContexts()));
		ArrayList<XSElementDecl> roleNameItemMap = baseObj.getRoleNameItemMap()
				.get(strLink);
		if (roleNameItemMap != null) {
			for (XSElementDecl XSElementDeclObj : roleNameItemMap) {
				if (XSElementDeclObj != null) {
					String itemName = XSElementDeclObj.getName();

					if (itemName != null) {
						notApplicableList.add(itemName);

						ArrayList<XBRLItemModel> itemObjList = baseObj
								.getItems().get(itemName);
						if (itemObjList != null) {

							for (XBRLItemModel itemObj : itemObjList) {

								boolean isItemFromThisRole = isItemFromThisRoleCAR(
										itemObj, strLink); // checks whether
															// item is from
															// current role or
															// not

								if (isItemFromThisRole == false)
									continue;

								if (itemObj != null
										&& itemObj.getContextModel() != null
										&& itemObj.getContextModel().getPeriod()
												.getInstant() != null) {
									if (getItemForSamePeriod(
											contextInstantForPre, baseObj,
											itemObj.getElement().getLocalName()) != null) {
										error.append("'"
												+ itemObj.getElementName()
														.getLocalPart()
												+ "'"
												+ " is not applicable for previous year\n");
										itemObj.setWhetherApplicableForLatestYearOnly(true);
									}
								}

								if (itemObj != null
										&& itemObj.getContextModel() != null
										&& itemObj.getContextModel().getPeriod()
												.getEndDate() != null) {

									if (getItemForSamePeriod(
											contextPeriodForPre, baseObj,
											itemObj.getElement().getLocalName()) != null) {
										error.append("'"
												+ itemObj.getElementName()
														.getLocalPart()
												+ "'"
												+ " is not applicable for previous year\n");
										itemObj.setWhetherApplicableForLatestYearOnly(true);
									}
								}
							}
						}
					}
				}
			}
		}

		BaseBusinessObject.getApplicableMap().put("APPLICABLELIST",
				notApplicableList);

		return (error.toString().length() == 0 ? null : error.toString());
	}

	/**
	 * Decides whether a fact belongs to the tables of role strLink. The role's table names come
	 * from Starter.presRolesHypercubes; a null map or a missing entry means no hypercubes. A fact
	 * with no context model is never from the role.
	 */
	public static boolean isItemFromThisRoleCAR(XBRLItemModel itemObj,
			String strLink) {

		boolean isItemFromCurrentRole = false;

		ArrayList<String> tables = null;
		if (Starter.presRolesHypercubes != null) {
			tables = Starter.presRolesHypercubes.get(strLink);
		}
		ArrayList<HyperCube> hcList = new ArrayList<HyperCube>();

		if (tables == null) {
			tables = new ArrayList<String>();
		}
		for (String table : tables) {
			// getHCObject may yield null entries; the matching loop below skips them.
			hcList.add(getHCObject(table));
		}

		
		ContextModel contextFor = itemObj.getContextModel();
		
		// A fact without a scenario is rejected here when the hypercube list passes isPureTyped
		// and the element passes isDemensionalElement, before the general rule below would accept
		// it.
		if ( isPureTyped(hcList) && contextFor != null && contextFor.viewScenario == null && isDemensionalElement(itemObj)   )
		{
			return false;
		}
		
		// Otherwise, any fact without a scenario is accepted, while a fact with one must match a
		// hypercube by its explicit and typed dimension local names.
		if (contextFor != null && contextFor.viewScenario == null) {
			isItemFromCurrentRole = true;
		} else if (contextFor != null && contextFor.viewScenario != null) {
			ArrayList<String> dimList = new ArrayList<String>();
			if (contextFor.viewScenario.explicitDimension != null) {
				dimList.addAll(contextFor.viewScenario.explicitDimension.keySet());
			}
			if (contextFor.viewScenario.typedDimension != null) {
				dimList.addAll(contextFor.viewScenario.typedDimension.keySet());
			}

			for (HyperCube hyperCube : hcList) {
				if (hyperCube != null) {
					int count = 0;
					for (Dimension dimension : hyperCube.getDimensions()) {
						// Dimensions are matched by local name only, so namespaces are ignored.
						if (dimList.contains(dimension.getQName().getLocalPart())) {
							count++;
						}

					}
					
					// A hypercube matches when it covers every dimension of the scenario, or at
					// least one and at most one fewer. With 3 scenario dimensions, covering 2
					// gives 2+1 >= 3, a match; covering 1 does not. A scenario with no dimensions
					// gives 0 == 0 and matches the first non-null hypercube.
					if (count == dimList.size() || ( count+1 >= dimList.size() && count != 0 )) {
						isItemFromCurrentRole = true;
						break;
					}
				}
			}
		}
		return isItemFromCurrentRole;
	}
	
	/**
	 * Builds "COMMON_APPLICABLELIST" from the two per-report lists. For a compliance report it
	 * holds cost-audit names absent from the compliance list, and for a cost audit report
	 * compliance names absent from the cost-audit list. With cost-audit [A,B,C], compliance [B]
	 * and a compliance report, the result is [A,C]. Always returns null.
	 */
	public static String mergeApplicabeList(BaseBusinessObject baseObj) {

		HashMap<String, ArrayList<String>> app = BaseBusinessObject.getApplicableMap();

		ArrayList<String> sheetca = new ArrayList<String>();
		ArrayList<String> sheetcomp = new ArrayList<String>();

		sheetca = app.get("APPLICABLELIST_FOR_CostAudit");
		sheetcomp = app.get("APPLICABLELIST_FOR_COMPLIANCE");

		ArrayList<String> common = new ArrayList<String>();
		
		ArrayList<String> sheet = new ArrayList<String>();
		
		// Each branch also reads the other list, so both keys need to be stored beforehand by the
		// two sheet-applicability methods.
		if (Starter.complianceOrCostAuditReport != null && sheetca != null) {
			if (Starter.complianceOrCostAuditReport
					.equals(Starter.ComplianceOrCostAuditReport.COMPLIANCE_REPORT)) {
				for (String item : sheetca) {
					if (!sheetcomp.contains(item)) {
						sheet.add(item);
					}
				}
			}
		}

		if (Starter.complianceOrCostAuditReport != null && sheetcomp != null) {
			if (Starter.complianceOrCostAuditReport
					.equals(Starter.ComplianceOrCostAuditReport.COST_AUDIT_REPORT)) {
				for (String item : sheetcomp) {
					if (!sheetca.contains(item)) {
						sheet.add(item);
					}
				}
			}
		}
		
		// The common list is rebuilt on every call rather than merged with an earlier one;
		// duplicates in the source list are kept.
		common.addAll(sheet);

		app.put("COMMON_APPLICABLELIST", common);

		return null;
	}

	/**
	 * Appends the name of every element declared under role strLink to
	 * "APPLICABLELIST_FOR_CostAudit" without looking at any fact. The error builder is never
	 * written, so this always returns null.
	 */
	public  static String  checkSheetApplicabilityWhichAreForCostAudit(BaseBusinessObject baseObj, String strLink )
	{
		ArrayList<String> notApplicableList = BaseBusinessObject.getApplicableMap().get("APPLICABLELIST_FOR_CostAudit");
		if (notApplicableList == null) 
		{
			notApplicableList = new ArrayList<String>();
		}
		StringBuilder error = new StringBuilder();
		
		ArrayList<XSElementDecl> roleNameItemMap = baseObj.getRoleNameItemMap().get(strLink);
		if (roleNameItemMap != null) {
			for (XSElementDecl XSElementDeclObj : roleNameItemMap) {
				 notApplicableList.add(XSElementDeclObj.getName());
			}
		}
		BaseBusinessObject.getApplicableMap().put("APPLICABLELIST_FOR_CostAudit",notApplicableList);
		return (error.toString().length() == 0 ? null : error.toString());
	}
	
	/**
	 * Same as the cost-audit variant, but fills "APPLICABLELIST_FOR_COMPLIANCE"; it also always
	 * returns null.
	 */
	public  static String  checkSheetApplicabilityWhichAreFORCompliance(BaseBusinessObject baseObj, String strLink )
	{
		
		
		ArrayList<String> notApplicableList = BaseBusinessObject.getApplicableMap().get("APPLICABLELIST_FOR_COMPLIANCE");
		if (notApplicableList == null) 
		{
			notApplicableList = new ArrayList<String>();
		}
		StringBuilder error = new StringBuilder();
		
		ArrayList<XSElementDecl> roleNameItemMap = baseObj.getRoleNameItemMap().get(strLink);
		if (roleNameItemMap != null) {
			for (XSElementDecl XSElementDeclObj : roleNameItemMap) {
				 notApplicableList.add(XSElementDeclObj.getName());
			}
		}
		
		BaseBusinessObject.getApplicableMap().put("APPLICABLELIST_FOR_COMPLIANCE",notApplicableList);
		return (error.toString().length() == 0 ? null : error.toString());
	}
	
	
	/**
	 * Mirror of checkNotApplicableForPreviousYearNew with no name exclusions. It reports facts of
	 * the role that have no previous-year value and clears their latest-year-only flag, while
	 * still adding every name to "APPLICABLELIST".
	 */
	public static String checkApplicableForPreviousYearNew(
			BaseBusinessObject baseObj, String strLink) {

		ArrayList<String> notApplicableList = BaseBusinessObject
				.getApplicableMap().get("APPLICABLELIST");
		if (notApplicableList == null) {
			notApplicableList = new ArrayList<String>();
		}

		StringBuilder error = new StringBuilder();
		// Context models for previous year data for instant and period
		ContextModel contextInstantForPre = getContextInstantForPreviousPeriod(
				baseObj.getContexts(),
				getContextInstantForCurrentPeriod(baseObj.getContexts()));
		ContextModel contextPeriodForPre = getContextPeriodForPreviousPeriod(
				baseObj.getContexts(),
				getContextPeriodForCurrentPeriod(baseObj.getContexts()));
		ArrayList<XSElementDecl> roleNameItemMap = baseObj.getRoleNameItemMap()
				.get(strLink);
		if (roleNameItemMap != null) {
			for (XSElementDecl XSElementDeclObj : roleNameItemMap) {
				if (XSElementDeclObj != null) {
					String itemName = XSElementDeclObj.getName();

					if (itemName != null) 
					{

						notApplicableList.add(itemName);

						ArrayList<XBRLItemModel> itemObjList = baseObj
								.getItems().get(itemName);
						if (itemObjList != null) {

							for (XBRLItemModel itemObj : itemObjList) {
								
								boolean isItemFromThisRole = isItemFromThisRoleCAR(itemObj,strLink); // checks whether item is from current role or not
								
								   if (isItemFromThisRole == false)
									 continue;
																
								// An instant fact is reported when the previous-year instant
								// lookup by its local name finds nothing; a fact without a context
								// model also meets this condition, as well as the end-date one
								// below.
								if (itemObj == null
										|| itemObj.getContextModel() == null
										|| (itemObj.getContextModel().getPeriod()
												.getInstant() != null
										&& getItemForSamePeriod(
											contextInstantForPre, baseObj,
											itemObj.getElement().getLocalName()) == null)) {
									error.append("'"
											+ itemObj.getElementName()
													.getLocalPart()
											+ "'"
											+ " is applicable for previous year\n");
									itemObj.setWhetherApplicableForLatestYearOnly(false);
								}

								if (itemObj == null
										|| itemObj.getContextModel() == null
										|| (itemObj.getContextModel().getPeriod()
												.getEndDate() != null
										&& getItemForSamePeriod(
											contextPeriodForPre, baseObj,
											itemObj.getElement().getLocalName()) == null)) {
									error.append("'"
											+ itemObj.getElementName()
													.getLocalPart()
											+ "'"
											+ " is applicable for previous year\n");
									itemObj.setWhetherApplicableForLatestYearOnly(false);
								}
							}
						}
					}
				}
			}
		}

		BaseBusinessObject.getApplicableMap().put("APPLICABLELIST",
				notApplicableList);

		return (error.toString().length() == 0 ? null : error.toString());
	}

	/**
	 * For a cost audit report this copies the cost-audit list into "COMMON_APPLICABLELIST"
	 * unchanged; for any other report type, or when that list is absent, an empty list is stored.
	 * Always returns null.
	 */
	public static String mergeApplicabeListFORCAR2015(BaseBusinessObject baseObj) {

		HashMap<String, ArrayList<String>> app = BaseBusinessObject.getApplicableMap();

		ArrayList<String> sheetca = new ArrayList<String>();
		ArrayList<String> common = new ArrayList<String>();
		ArrayList<String> sheet = new ArrayList<String>();

		sheetca = app.get("APPLICABLELIST_FOR_CostAudit");
		
		if (Starter.complianceOrCostAuditReport != null && sheetca != null) 
		{
			if (Starter.complianceOrCostAuditReport.equals(Starter.ComplianceOrCostAuditReport.COST_AUDIT_REPORT)) 
			{
				for (String item : sheetca) 
				{
					sheet.add(item);
				}
			}
		}
		
		common.addAll(sheet);

		app.put("COMMON_APPLICABLELIST", common);

		return null;
	}

}
