/*
 * Decides which taxonomy presentation roles are left out of rendering for one XBRL instance, and
 * which roles and element names skip parent-child rendering. The state lives in static fields that
 * every caller shares: three string sets, the link-base model whose instance document is queried,
 * and a taxonomy code read by one of the helpers. populateRoleChecks picks a helper by taxonomy
 * code. Each helper first removes a fixed group of role URIs from the exclusion set, then re-adds
 * the ones that the instance's type facts rule out. setLinkBaseModel, and for the 2012 cost
 * taxonomies the typeOfTaxo field, must be set before populateRoleChecks runs.
 */
package com.tcs.xbrl.presentation.render;

import com.tcs.xbrl.LinkBaseModel;

import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * All members are static, so every user of this class in the same class loader shares one set of
 * exclusions, one bypass configuration and one model.
 */
public class OfflineRenderer {

	// rolesNotToInclude : Contains roles which come into economic links, but
	// should not be rendered.
	private static Set<String> rolesNotToInclude = new HashSet<String> ();

	// rolesToBypassParentChild : Contains the roles in which parent-child
	// rendering is bypassed.
	private static Set<String> rolesToBypassParentChild = new HashSet<String> ();

	// Element names for which parent-child rendering is bypassed
	private static Set<String> elementsToBypassParentChild = new HashSet<String> ();

	/**
	 * Source of the instance document that the populate methods query for type facts. It stays
	 * null until setLinkBaseModel runs, and the CNI2012 and CNI2011 paths dereference it, so
	 * calling them first throws a NullPointerException.
	 */
	private static LinkBaseModel linkBaseModel;

	/**
	 * Taxonomy code read only by populateRoleChecksFORCAR2012, which compares it with "car2012"
	 * and "com2012" ignoring case. populateRoleChecks does not assign it from its argument, so
	 * callers must set it beforehand; a null value makes that method throw.
	 */
	public static String typeOfTaxo;

	/**
	 * @return the linkBaseModel
	 */
	public static LinkBaseModel getLinkBaseModel() {
		return linkBaseModel;
	}

	/**
	 * @param linkBaseModel the linkBaseModel to set
	 */
	public static void setLinkBaseModel(LinkBaseModel linkBaseModel) {
		// Must run before populateRoleChecks for CNI2012 or CNI2011, since those paths query this
		// model's instance document. Replacing the model later does not undo exclusions already
		// made for the previous one.
		OfflineRenderer.linkBaseModel = linkBaseModel;
	}

	/**
	 * @return the rolesNotToInclude
	 */
	public static Set<String> getRolesNotToInclude() {
		// Returns the field itself, not a copy, so a caller that adds or removes entries changes
		// what later populate calls start from.
		return rolesNotToInclude;
	}

	/**
	 * @param rolesNotToInclude the rolesNotToInclude to set
	 */
	public static void setRolesNotToInclude(Set<String> rolesNotToInclude) {
		// Replaces the shared reference, and the populate methods then add to and remove from the
		// set passed here. It must therefore be non-null and mutable; an unmodifiable set makes
		// the first add or remove throw UnsupportedOperationException.
		OfflineRenderer.rolesNotToInclude = rolesNotToInclude;
	}

	/**
	 * @return the rolesToBypassParentChild
	 */
	public static Set<String> getRolesToBypassParentChild() {
		// Returns the live set that CNI2011 calls add role URIs to.
		return rolesToBypassParentChild;
	}

	/**
	 * @param rolesToBypassParentChild the rolesToBypassParentChild to set
	 */
	public static void setRolesToBypassParentChild(
			Set<String> rolesToBypassParentChild) {
		// The set given here receives the CNI2011 roles on the next populate call, so it must be
		// mutable.
		OfflineRenderer.rolesToBypassParentChild = rolesToBypassParentChild;
	}

	/**
	 * @return the elementsToBypassParentChild
	 */
	public static Set<String> getElementsToBypassParentChild() {
		// Returns the live set of bare element local names that CNI2011 calls add to.
		return elementsToBypassParentChild;
	}

	/**
	 * @param elementsToBypassParentChild the elementsToBypassParentChild to set
	 */
	public static void setElementsToBypassParentChild(
			Set<String> elementsToBypassParentChild) {
		// The set given here receives the CNI2011 element names on the next populate call, so it
		// must be mutable.
		OfflineRenderer.elementsToBypassParentChild = elementsToBypassParentChild;
	}

	/**
	 * Sets exclusions for the in-gaap and in-ca roles of the 2012 taxonomy from two instance
	 * facts: the cash-flow statement type and the report content. Every role it may add is first
	 * removed, so a second call for another instance starts the group from included rather than
	 * keeping earlier exclusions. Roles outside this group are left as they were.
	 */
	public static void populateRoleChecksFOR2012() {
		
		//If Indirect then exclude Direct else exclude Indirect
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementDirect");
		// The two cash-flow roles are cleared together so that exactly one can be re-added below,
		// whichever one a previous call chose.
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementIndirect");

		// The fact is looked up in the 2012 in-ca namespace first, and the 2011 namespace is tried
		// only when that lookup finds nothing.
		NodeList cashFlowType = linkBaseModel.getInstanceDoc().getElementsByTagNameNS(
				"http://www.icai.org/xbrl/taxonomy/2012-03-31/in-ca", "TypeOfCashFlowStatement");

		// getElementsByTagNameNS returns an empty list rather than null when nothing matches, so
		// it is the length test that triggers the fallback.
		if(cashFlowType == null ||  cashFlowType.getLength() <= 0 ){
			cashFlowType = linkBaseModel.getInstanceDoc().getElementsByTagNameNS(
					"http://www.xbrl.org/in/2011-03-31/in-ca", "TypeOfCashFlowStatement");

		}
		if (cashFlowType != null && cashFlowType.getLength() > 0) {
			// Only the first matching fact is used and later occurrences are ignored. The cast
			// holds because getElementsByTagNameNS returns only elements.
			Element cashFlowItem = (Element) cashFlowType.item(0);
			// getTextContent joins all descendant text and trim drops surrounding whitespace. The
			// test below is a case-sensitive substring match: "Cash flow statement, Indirect
			// Method" hides the direct role, while "indirect method" in lower case falls to the
			// else branch and hides the indirect role.
			String cashFlowValue = cashFlowItem.getTextContent().trim();
			if (cashFlowValue.contains("Indirect Method")) {
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementDirect");
			} else {
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementIndirect");
			}
		} else {
			// With no cash-flow type fact in either namespace, the indirect role is hidden and the
			// direct one is shown.
			rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementIndirect");
		}

		// Balance-sheet, notes and disclosure roles are all reset to included here; the
		// report-content check below may exclude them again.
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/BalanceSheet");
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesShareCapital");
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesReservesAndSurplus");
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesBorrowings");
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesNoncurrentInvestments");
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesCurrentInvestments");
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesSubclassificationAndNotesOnLiabilitiesAndAssets");
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesAdditionalDisclosuresOnBalanceSheet");
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesTangibleAssets");
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesIntangibleAssets");
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesRelatedParty");
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesInvestmentsInAssociates");
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesFinancialReportingOfInterestsInJointVentures");
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesConsolidatedFinancialStatements");
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-ca/NotesSubsidiaryInformation");
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-ca/DisclosuresAuditorsReport");
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-ca/DisclosuresSignatoriesOfBalanceSheet");
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-ca/DisclosuresDirectorsReport");

		//Profit and loss roles
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/StatementOfProfitAndLoss");
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesEffectsOfChangesInForeignExchangeRates");
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesRevenue");
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesSubclassificationAndNotesOnIncomeAndExpenses");
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesAdditionalInformationStatementOfProfitAndLoss");
		rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-ca/NotesDirectorRemunerationAndOtherInformation");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ca/role/\t");

		// The report-content fact is read only from the 2012 namespace, with no fallback to 2011.
		// If it is absent, every balance-sheet and profit-and-loss role reset above stays
		// included.
		NodeList typeOfContentOfReport = linkBaseModel.getInstanceDoc().getElementsByTagNameNS(
				"http://www.icai.org/xbrl/taxonomy/2012-03-31/in-ca", "ContentOfReport");
		if (typeOfContentOfReport != null && typeOfContentOfReport.getLength() > 0) {
			Element contentOfReportItem = (Element) typeOfContentOfReport.item(0);
			String contentOfReportValue = contentOfReportItem.getTextContent().trim();
			// "Balance" is tested before "Profit", so a value containing both words takes this
			// branch and hides the profit-and-loss roles. A value containing neither word leaves
			// all of these roles included.
			if (contentOfReportValue.contains("Balance")) {
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/StatementOfProfitAndLoss");
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesEffectsOfChangesInForeignExchangeRates");
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesRevenue");
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesSubclassificationAndNotesOnIncomeAndExpenses");
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesAdditionalInformationStatementOfProfitAndLoss");
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-ca/NotesDirectorRemunerationAndOtherInformation");
			} 
			else if (contentOfReportValue.contains("Profit")) {
				// This branch also hides both cash-flow roles, overriding the cash-flow choice
				// made earlier in this method.
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/BalanceSheet");
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementDirect");
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementIndirect");
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesShareCapital");
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesReservesAndSurplus");
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesBorrowings");
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesNoncurrentInvestments");
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesCurrentInvestments");
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesSubclassificationAndNotesOnLiabilitiesAndAssets");
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesAdditionalDisclosuresOnBalanceSheet");
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesTangibleAssets");
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesIntangibleAssets");
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesRelatedParty");
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesInvestmentsInAssociates");
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesFinancialReportingOfInterestsInJointVentures");
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesConsolidatedFinancialStatements");
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-ca/NotesSubsidiaryInformation");
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-ca/DisclosuresAuditorsReport");
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-ca/DisclosuresSignatoriesOfBalanceSheet");
				rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-ca/DisclosuresDirectorsReport");
			}
		}

	}

	/**
	 * Sets exclusions for the 2012 cost taxonomy roles, which fall into an in-cost-aud group and
	 * an in-cost-com group. Both groups are first reset to included, then the group that does not
	 * match typeOfTaxo is hidden. "car2012" hides the in-cost-com roles, "com2012" hides the
	 * in-cost-aud roles, and any other value leaves both groups shown.
	 */
	public static void populateRoleChecksFORCAR2012() {

		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/GeneralInformation");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/CostAuditReportFormII");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/CostAccountingPolicy");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/QuantitativeInformationOfProductGroup");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/AbridgedCostStatementOfProductGroup");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/AbridgedCostStatementDetailsOfMaterialConsumeda");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfUtilitiesb");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfIndustrySpecificOperatingExpensesc");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/OperatingRatioAnalysisOfProductGroup");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ProfitReconciliation");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ProfitReconciliationDetailsOfIncomesNotConsidereda");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ProfitReconciliationDetailsOfExpensesNotConsideredb");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ValueAdditionAndDistributionOfEarnings");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/FinancialPositionAndRatioAnalysis");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/RelatedPartyTransactions");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ReconciliationOfIndirectTaxes");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/GeneralInformationCompliance");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/QuantitativeInformation");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ReconciliationStatement");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ReconciliationStatementDetailsOfIncomesNotConsidereda");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ReconciliationStatementDetailsOfExpensesNotConsideredb");
		rolesNotToInclude.remove("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ComplianceReportFormB");

		// This reads the static field, not populateRoleChecks' argument. Because the comparison
		// ignores case, "CAR2012" in the field matches, but the field must already hold it.
		if(typeOfTaxo.equalsIgnoreCase("car2012")){
			// These six adds mirror the six in-cost-com removals above. A role added here must
			// also be removed there, or it stays hidden after a later com2012 call.
			rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/GeneralInformationCompliance");
			rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/QuantitativeInformation");
			rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ReconciliationStatement");
			rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ReconciliationStatementDetailsOfIncomesNotConsidereda");
			rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ReconciliationStatementDetailsOfExpensesNotConsideredb");
			rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ComplianceReportFormB");
		}else if(typeOfTaxo.equalsIgnoreCase("com2012")){
			// These 17 adds mirror the 17 in-cost-aud removals at the top. A role added here
			// without a matching removal stays hidden after a later car2012 call.
			rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/GeneralInformation");
			rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/CostAuditReportFormII");
			rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/CostAccountingPolicy");
			rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup");
			rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/QuantitativeInformationOfProductGroup");
			rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/AbridgedCostStatementOfProductGroup");
			rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/AbridgedCostStatementDetailsOfMaterialConsumeda");
			rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfUtilitiesb");
			rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfIndustrySpecificOperatingExpensesc");
			rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/OperatingRatioAnalysisOfProductGroup");
			rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ProfitReconciliation");
			rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ProfitReconciliationDetailsOfIncomesNotConsidereda");
			rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ProfitReconciliationDetailsOfExpensesNotConsideredb");
			rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ValueAdditionAndDistributionOfEarnings");
			rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/FinancialPositionAndRatioAnalysis");
			rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/RelatedPartyTransactions");
			rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ReconciliationOfIndirectTaxes");
		}

	}

	/**
	 * Entry point that picks the role rules by taxonomy code. Codes are compared with equals, so
	 * they are case-sensitive and must match exactly. A code that matches no branch changes no
	 * set, and a null code throws NullPointerException at the first comparison.
	 */
	public static void populateRoleChecks(String typeoftaxo) {

		if (typeoftaxo.equals("CNI2012")) {
			populateRoleChecksFOR2012();
		}
		// Both 2012 cost codes share one helper, which tells them apart from the static typeOfTaxo
		// field rather than from typeoftaxo.
		if (typeoftaxo.equals("CAR2012") || typeoftaxo.equals("COM2012")) {
			populateRoleChecksFORCAR2012();

		}
		// Only this test and the CNI2011 test form an if-else chain; the earlier tests are
		// independent. This makes no difference, because a code can equal only one of the
		// literals, so at most one branch runs.
		if(typeoftaxo.equals("CAR2015")){
			populateRoleChecksFORCAR2015();
		}
		else if (typeoftaxo.equals("CNI2011")) {

			// This class only ever adds to the bypass sets and never clears them, so entries from
			// a CNI2011 call remain for later calls with other codes. Adding a duplicate leaves
			// the HashSet unchanged.
			rolesToBypassParentChild.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/NotesDeferredTaxAssetsAndLiabilities");
			rolesToBypassParentChild.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/NotesNetDeferredTaxAssets");
			rolesToBypassParentChild.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/NotesNetDeferredTaxLiabilities");

			// Element names here are bare local names, with no namespace or prefix.
			elementsToBypassParentChild.add("NetProfitLossbeforeMinorityInterestShareJointVenture");
			elementsToBypassParentChild.add("ShareEarningsAssociatesJointVenturesAbstract");
			elementsToBypassParentChild.add("ShareEarningsAssociates");
			elementsToBypassParentChild.add("ShareEarningsJointVentures");
			elementsToBypassParentChild.add("ShareEarningsAssociatesJointVentures");
			elementsToBypassParentChild.add("ShareMinorityInterestProfitLoss");
			elementsToBypassParentChild.add("AdjustmentsRelatedMergerAcquisitions");

			//Cash Flow
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/StatementOfCashFlowsDirectMethod");
			// This makes the same direct-or-indirect choice as the 2012 path, but the cash-flow
			// type is read only from the 2011 in-ca namespace.
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/StatementOfCashFlowsIndirectMethod");

			NodeList cashFlowType = linkBaseModel.getInstanceDoc().getElementsByTagNameNS(
					"http://www.xbrl.org/in/2011-03-31/in-ca", "TypeOfCashFlowStatement");

			if (cashFlowType != null && cashFlowType.getLength() > 0) {
				Element cashFlowItem = (Element) cashFlowType.item(0);
				String cashFlowValue = cashFlowItem.getTextContent().trim();
				if (cashFlowValue.contains("Indirect Method")) {
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/StatementOfCashFlowsDirectMethod");
				} else {
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/StatementOfCashFlowsIndirectMethod");
				}
			} else {
				// With no cash-flow type fact, the direct-method role is shown and the indirect
				// one is hidden.
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/StatementOfCashFlowsIndirectMethod");
			}

			//IncomeStatement
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/IncomeStatementMain");
			// The three income-statement roles are reset together. QuarterlyFormatClause41Main is
			// hidden again below only when there is no income-statement type fact, or when the
			// report content names the profit-and-loss statement.
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/IncomeStatementAlternative");
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/QuarterlyFormatClause41Main");

			NodeList typeOfIncomeStatements = linkBaseModel.getInstanceDoc().getElementsByTagNameNS(
					"http://www.xbrl.org/in/2011-03-31/in-ca", "TypeOfIncomeStatement");

			if (typeOfIncomeStatements != null && typeOfIncomeStatements.getLength() > 0) {
				Element incomeItem = (Element) typeOfIncomeStatements.item(0);
				String incomeValue = incomeItem.getTextContent().trim();
				// "Alternative" anywhere in the trimmed text (case-sensitive) hides the main
				// statement; any other value hides the alternative one.
				if (incomeValue.contains("Alternative")) {
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/IncomeStatementMain");
				} else {
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/IncomeStatementAlternative");
				}
			} else {
				// Without an income-statement type fact, the main statement is shown, and the
				// quarterly main format is hidden as well.
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/IncomeStatementAlternative");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/QuarterlyFormatClause41Main");
			}

			//Balancesheet
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/TotalAssetsLiabilities");
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/SourcesAndApplicationOfFunds");

			NodeList typeOfBalanceSheet = linkBaseModel.getInstanceDoc().getElementsByTagNameNS(
					"http://www.xbrl.org/in/2011-03-31/in-ca", "TypeOfBalanceSheet");

			// Unlike the cash-flow and income checks, a missing balance-sheet type fact hides
			// neither layout, so both balance-sheet roles render.
			if (typeOfBalanceSheet != null && typeOfBalanceSheet.getLength() > 0) {
				Element balanceItem = (Element) typeOfBalanceSheet.item(0);
				String balanceValue = balanceItem.getTextContent().trim();
				// The whole label, including the bracketed part, must appear in the text. Any
				// other value, such as one that differs only in case or spacing, hides
				// SourcesAndApplicationOfFunds and keeps TotalAssetsLiabilities.
				if (balanceValue.contains("Sources and Application of Funds [Vertical Format]")) {
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/TotalAssetsLiabilities");
				} else {
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/SourcesAndApplicationOfFunds");
				}
			}

			//Include the remaining roles by default
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleIncome");
			// Schedules, notes, disclosures and the alternative quarterly format are reset to
			// included unconditionally; only the report-content check below can hide them again.
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleExpenditure");
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/AdditionalDetailsIncomeStatement");
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/NotesPriorPeriodAndExtraordinaryItems");

			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/NotesForeignExchangeTransactions");
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/NotesDirectorsRemuerationAndOtherInformation");
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleShareCapital");
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleReservesAndSurplus");

			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleSecuredDebt");
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleUnsecuredDebt");
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleFixedAssets");
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleFixedAssetsNetGrossClassification");

			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleInvestments");
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleSundryDebtors");
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleCashAndBankBalances");
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleInventories");
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleOtherCurrentAssets");
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleLoansAndAdvances");

			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleCurrentLiabilities");
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleProvisions");
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleMiscellaneousExpenditureNotWrittenOff");
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/AdditionalDetailsBalanceSheet");

			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/QuarterlyFormatClause41Alternative");
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ca/role/DisclosuresAuditorsReport");
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ca/role/DisclosuresDirectorsReport");
			rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ca/role/DisclosuresSignatoriesOfBalanceSheet");

			// Like the other type facts on this path, the report content is read only from the
			// 2011 in-ca namespace.
			NodeList typeOfContentOfReport = linkBaseModel.getInstanceDoc().getElementsByTagNameNS(
					"http://www.xbrl.org/in/2011-03-31/in-ca", "ContentOfReport");

			// Only the first fact's text counts. If there is no fact, or the value matches neither
			// phrase, every role reset above stays included, apart from the choices already made
			// from the type facts.
			if (typeOfContentOfReport != null && typeOfContentOfReport.getLength() > 0) {

				Element contentOfReportItem = (Element) typeOfContentOfReport.item(0);
				String contentOfReportValue = contentOfReportItem.getTextContent().trim();

				// This phrase is tested before the profit-and-loss phrase, so text containing both
				// only hides the income-statement roles. Both income-statement layouts are hidden
				// here, whatever the income-statement type chose above.
				if (contentOfReportValue.contains("Balance Sheet")) {
					//Exclude ProfitLoss
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/IncomeStatementMain");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleIncome");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleExpenditure");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/AdditionalDetailsIncomeStatement");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/NotesPriorPeriodAndExtraordinaryItems");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/NotesForeignExchangeTransactions");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/NotesDirectorsRemuerationAndOtherInformation");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/IncomeStatementAlternative");

				} else if (contentOfReportValue.contains("Profit and Loss Statement")) {
					//Exclude BalanceSheet
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/SourcesAndApplicationOfFunds");
					// Together with the line above, this list hides the balance-sheet schedules,
					// both balance-sheet layouts, both cash-flow roles, both quarterly formats and
					// the three in-ca disclosures. It overrides the layout and cash-flow choices
					// made earlier on this path.
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleShareCapital");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleReservesAndSurplus");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleSecuredDebt");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleUnsecuredDebt");

					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleFixedAssets");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleFixedAssetsNetGrossClassification");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleInvestments");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleSundryDebtors");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleCashAndBankBalances");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleInventories");

					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleOtherCurrentAssets");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleLoansAndAdvances");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleCurrentLiabilities");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleProvisions");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleMiscellaneousExpenditureNotWrittenOff");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/AdditionalDetailsBalanceSheet");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/StatementOfCashFlowsIndirectMethod");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/QuarterlyFormatClause41Main");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/QuarterlyFormatClause41Alternative");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ca/role/DisclosuresAuditorsReport");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ca/role/DisclosuresDirectorsReport");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ca/role/DisclosuresSignatoriesOfBalanceSheet");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/StatementOfCashFlowsDirectMethod");
					rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/TotalAssetsLiabilities");
				}
			}
		}
	}

	/**
	 * Resets the 22 roles of the 2015 cost-audit taxonomy to included and adds none back, so after
	 * a CAR2015 call every one of them renders. Neither typeOfTaxo nor the instance document is
	 * consulted.
	 */
	public static void populateRoleChecksFORCAR2015() {

		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/GeneralInformation");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/GeneralDetailsOfCostAuditor");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/CostAccountingPolicy");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ManufacturedProductOrService");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfManufacturedProduct");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfManufacturedProduct");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementDetailsOfMaterialConsumeda");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfUtilitiesb");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfIndustrySpecificOperatingExpensesc");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfService");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfService");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementServiceDetailsOfMaterialConsumeda");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfServiceDetailsOfUtilitiesb");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfServiceDetailsOfIndustrySpecificOperatingExpensesc");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ProductAndServiceProfitabilityStatementOfManufacturedProductOrService");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ProfitReconciliation");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ProfitReconciliationDetailsOfIncomesNotConsidereda");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ProfitReconciliationDetailsOfExpensesNotConsideredb");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ValueAdditionAndDistributionOfEarnings");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/FinancialPositionAndRatioAnalysis");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/RelatedPartyTransactions");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ReconciliationOfIndirectTaxes");

	}
}
