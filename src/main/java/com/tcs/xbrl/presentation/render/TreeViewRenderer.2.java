package com.tcs.xbrl.presentation.render;

import java.util.HashSet;
import java.util.Set;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TreeViewRenderer extends GenericRenderer implements Renderer {

	private Set<String> rolesNotToInclude = new HashSet<>();

	/*
	 * Fills the set of role URIs to leave out of the tree view, based on the cash flow
	 * type and the content of the report found in the instance document.
	 */
	public void populateRoleChecksFOR2012() {
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementDirect");
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementIndirect");
		NodeList network = this.linkBaseModel.getInstanceDoc()
				.getElementsByTagNameNS("http://www.icai.org/xbrl/taxonomy/2012-03-31/in-ca", "TypeOfCashFlowStatement");
		if (null == network || network.getLength() <= 0) {
			network = this.linkBaseModel.getInstanceDoc()
					.getElementsByTagNameNS("http://www.icai.org/xbrl/taxonomy/2012-03-31/in-ca", "TypeOfCashFlowStatement");
		}
		if (null != network && network.getLength() > 0) {
			Element element = (Element) network.item(0);
			String str = element.getTextContent().trim();
			if (str.contains("Indirect Method")) {
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementDirect");
			} else {
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementIndirect");
			}
		} else {
			this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementIndirect");
		}
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/BalanceSheet");
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesShareCapital");
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesReservesAndSurplus");
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesBorrowings");
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesNoncurrentInvestments");
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesCurrentInvestments");
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesSubclassificationAndNotesOnLiabilitiesAndAssets");
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesAdditionalDisclosuresOnBalanceSheet");
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesTangibleAssets");
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesIntangibleAssets");
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesRelatedParty");
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesInvestmentsInAssociates");
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesFinancialReportingOfInterestsInJointVentures");
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesConsolidatedFinancialStatements");
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-ca/NotesSubsidiaryInformation");
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-ca/DisclosuresAuditorsReport");
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-ca/DisclosuresSignatoriesOfBalanceSheet");
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-ca/DisclosuresDirectorsReport");
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/StatementOfProfitAndLoss");
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesEffectsOfChangesInForeignExchangeRates");
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesRevenue");
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesSubclassificationAndNotesOnIncomeAndExpenses");
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesAdditionalInformationStatementOfProfitAndLoss");
		this.rolesNotToInclude.remove("http://www.icai.org/xbrl/taxonomy/role/in-ca/NotesDirectorRemunerationAndOtherInformation");
		this.rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ca/role/\t");
		network = this.linkBaseModel.getInstanceDoc()
				.getElementsByTagNameNS("http://www.icai.org/xbrl/taxonomy/2012-03-31/in-ca", "ContentOfReport");
		if (null != network && network.getLength() > 0) {
			Element element = (Element) network.item(0);
			String str = element.getTextContent().trim();
			if (str.contains("Balance")) {
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/StatementOfProfitAndLoss");
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesEffectsOfChangesInForeignExchangeRates");
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesRevenue");
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesSubclassificationAndNotesOnIncomeAndExpenses");
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesAdditionalInformationStatementOfProfitAndLoss");
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-ca/NotesDirectorRemunerationAndOtherInformation");
			} else if (str.contains("Profit")) {
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/BalanceSheet");
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementDirect");
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/CashFlowStatementIndirect");
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesShareCapital");
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesReservesAndSurplus");
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesBorrowings");
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesNoncurrentInvestments");
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesCurrentInvestments");
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesSubclassificationAndNotesOnLiabilitiesAndAssets");
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesAdditionalDisclosuresOnBalanceSheet");
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesTangibleAssets");
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesIntangibleAssets");
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesRelatedParty");
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesInvestmentsInAssociates");
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesFinancialReportingOfInterestsInJointVentures");
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-gaap/NotesConsolidatedFinancialStatements");
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-ca/NotesSubsidiaryInformation");
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-ca/DisclosuresAuditorsReport");
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-ca/DisclosuresSignatoriesOfBalanceSheet");
				this.rolesNotToInclude.add("http://www.icai.org/xbrl/taxonomy/role/in-ca/DisclosuresDirectorsReport");
			}
		}
	}
}
