package com.tcs.xbrl.light;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PDFRenderer {
	public InstanceReader instanceReader;
	private Set<String> rolesNotToInclude = new HashSet<String>();

	private void setRolesToRemoveCAR() {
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

		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2015-04-01/in-cost-com/role/GeneralInformationCompliance");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2015-04-01/in-cost-com/role/QuantitativeInformation");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2015-04-01/in-cost-com/role/ReconciliationStatement");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2015-04-01/in-cost-com/role/ReconciliationStatementDetailsOfIncomesNotConsidereda");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2015-04-01/in-cost-com/role/ReconciliationStatementDetailsOfExpensesNotConsideredb");
		rolesNotToInclude.add("http://www.icwai.org/in/xbrl/2015-04-01/in-cost-com/role/ComplianceReportFormB");

	}
	
	private void setRolesToRemoveCAR2015() 
	{
		List<String> selectSectorvalue = instanceReader.selectSectorForClassifyManuFacturedProductOrService;
		String dateOfStartOfreportingPeriodValue = instanceReader.startDateOfReportingPeriod;
		String dateOFStartOFReportingCAR = "2014-04-01";

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date dateOfStartOfReporting1 = null;
		Date dateOfStartOfReporting2 = null;
		try {
			dateOfStartOfReporting1 = sdf.parse(dateOfStartOfreportingPeriodValue);
			dateOfStartOfReporting2 = sdf.parse(dateOFStartOFReportingCAR);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/GeneralInformation");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/CostAccountingPolicy");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ManufacturedProductOrService");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ProductAndServiceProfitabilityStatementOfManufacturedProductOrService");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ProfitReconciliation");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ProfitReconciliationDetailsOfIncomesNotConsidereda");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ProfitReconciliationDetailsOfExpensesNotConsideredb");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ValueAdditionAndDistributionOfEarnings");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/FinancialPositionAndRatioAnalysis");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/RelatedPartyTransactions");
		rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ReconciliationOfIndirectTaxes");

		rolesNotToInclude.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/GeneralDetailsOfCostAuditor");
		rolesNotToInclude.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/GeneralDetailsOfCostAuditorForPeriodPriorTo01April2014");

		if(selectSectorvalue.contains("Service") && !selectSectorvalue.contains("Manufactured product"))
		{
			rolesNotToInclude.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfManufacturedProduct");
			rolesNotToInclude.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfManufacturedProduct");
			rolesNotToInclude.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementDetailsOfMaterialConsumeda");
			rolesNotToInclude.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfUtilitiesb");
			rolesNotToInclude.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfIndustrySpecificOperatingExpensesc");


			rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfService");
			rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfService");
			rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementServiceDetailsOfMaterialConsumeda");
			rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfServiceDetailsOfUtilitiesb");
			rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfServiceDetailsOfIndustrySpecificOperatingExpensesc");

		}

		if(selectSectorvalue.contains("Manufactured product") && !selectSectorvalue.contains("Service")){

			rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfManufacturedProduct");
			rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfManufacturedProduct");
			rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementDetailsOfMaterialConsumeda");
			rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfUtilitiesb");
			rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfIndustrySpecificOperatingExpensesc");

			rolesNotToInclude.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfService");
			rolesNotToInclude.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfService");
			rolesNotToInclude.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementServiceDetailsOfMaterialConsumeda");
			rolesNotToInclude.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfServiceDetailsOfUtilitiesb");
			rolesNotToInclude.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfServiceDetailsOfIndustrySpecificOperatingExpensesc");



		}

		if(dateOfStartOfReporting1.compareTo(dateOfStartOfReporting2) >= 0){

			rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/GeneralDetailsOfCostAuditor");

		} else {

			rolesNotToInclude.remove("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/GeneralDetailsOfCostAuditorForPeriodPriorTo01April2014");

		}

	}

	private void setRolesToRemoveCom() {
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
