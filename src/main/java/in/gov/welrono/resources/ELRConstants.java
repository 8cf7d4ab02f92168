/*
 * Holds one string constant per role URI of the 2015-04-01 cost audit taxonomy, so other code can
 * name a role by constant instead of repeating the URI. Each constant name ends with a numeric
 * code, and a letter suffix marks further roles that share that code.
 */
package in.gov.welrono.resources;

/**
 * @Description: CAR ELR code fetch constants
 */
public class ELRConstants {
	/**
	 * Every URI repeats the same base and taxonomy date in full; none is built from a shared
	 * prefix, so moving to another taxonomy version means editing each constant.
	 */
	public static final String GENERAL_INFORMATION_100100 = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/GeneralInformation";
	
	public static final String GENERAL_DETAILS_OF_COST_AUDITOR_100300 = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/GeneralDetailsOfCostAuditor";

	/**
	 * Shares code 100300 with the constant above and is told apart only by the A suffix and its
	 * own role path.
	 */
	public static final String GENERAL_DETAILS_OF_COST_AUDITOR_FOR_PERIOD_PRIOR_TO_01_APR_2014_100300A = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/GeneralDetailsOfCostAuditorForPeriodPriorTo01April2014";

	public static final String COST_ACCOUNTING_POLICY_100310 = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/CostAccountingPolicy";

	public static final String MANUFACTURED_PRODUCT_OR_SERVICE_100320 = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ManufacturedProductOrService";

	public static final String QUANTITATIVE_INFORMATION_OF_MANUFACTURED_PRODUCT_100330 = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfManufacturedProduct";

	public static final String ABRIDGED_COST_STATEMENT_OF_MANUFACTURED_PRODUCT_100340 = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfManufacturedProduct";

	/**
	 * The A, B and C roles extend 100340; each role path also ends in a lower-case a, b or c, so
	 * match on the full string.
	 */
	public static final String ABRIDGED_COST_STATEMENT_DETAILS_OF_MATERIAL_CONSUMED_100340A = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementDetailsOfMaterialConsumeda";

	/**
	 * The role path here includes ProductGroup although the constant name does not, so search by
	 * the URI rather than by words from the name.
	 */
	public static final String ABRIDGED_COST_STATEMENT_DETAILS_OF_UTILITIES_100340B = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfUtilitiesb";

	public static final String ABRIDGED_COST_STATEMENT_DETAILS_OF_INDUSTRY_SPECIFIC_OPERATING_EXPENSES_100340C = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfIndustrySpecificOperatingExpensesc";

	public static final String QUANTITATIVE_INFORMATION_OF_SERVICE_100341 = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfService";

	public static final String ABRIDGED_COST_STATEMENT_OF_SERVICE_100342 = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfService";

	/**
	 * This 100342 group follows the 100340 group above, with Service in place of the product
	 * wording in each role path.
	 */
	public static final String ABRIDGED_COST_STATEMENT_DETAILS_OF_MATERIAL_CONSUMED_100342A = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementServiceDetailsOfMaterialConsumeda";

	public static final String ABRIDGED_COST_STATEMENT_DETAILS_OF_UTILITIES_100342B = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfServiceDetailsOfUtilitiesb";

	public static final String ABRIDGED_COST_STATEMENT_DETAILS_OF_INDUSTRY_SPECIFIC_OPERATING_EXPENSES_100342C = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfServiceDetailsOfIndustrySpecificOperatingExpensesc";

	public static final String PRODUCT_AND_SERVICE_PROFITABILITY_STATEMENT_OF_MANUFACTURED_PRODUCT_OR_SERVICE_100350 = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ProductAndServiceProfitabilityStatementOfManufacturedProductOrService";

	public static final String PROFIT_RECONCILIATION_100360 = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ProfitReconciliation";

	public static final String PROFIT_RECONCILIATION_DETAILS_OF_INCOMES_NOT_CONSIDERED_100360A = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ProfitReconciliationDetailsOfIncomesNotConsidereda";

	public static final String PROFIT_RECONCILIATION_DETAILS_OF_EXPENSES_NOT_CONSIDERED_100360B = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ProfitReconciliationDetailsOfExpensesNotConsideredb";

	public static final String VALUE_ADDITION_AND_DISTRIBUTION_OF_EARNINGS_100370 = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ValueAdditionAndDistributionOfEarnings";

	public static final String FINANCIAL_POSITION_AND_RATIO_ANALYSIS_100400 = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/FinancialPositionAndRatioAnalysis";

	public static final String RELATED_PARTY_TRANSACTIONS_100410 = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/RelatedPartyTransactions";

	public static final String RECONCILIATION_OF_INDIRECT_TAXES_100420 = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ReconciliationOfIndirectTaxes";

	/**
	 * Four more constants reuse code 100421 with suffixes A to D, and their paths end in the
	 * matching lower-case letter.
	 */
	public static final String RECONCILIATION_OF_INDIRECT_TAXES_NOT_ALL_100421 = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ReconciliationOfIndirectTaxesNotAll";
		
	public static final String RECONCILIATION_OF_INDIRECT_TAXES_NOT_ALL_100421A = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ReconciliationOfIndirectTaxesNotAlla";

	public static final String RECONCILIATION_OF_INDIRECT_TAXES_NOT_ALL_100421B = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ReconciliationOfIndirectTaxesNotAllb";

	public static final String RECONCILIATION_OF_INDIRECT_TAXES_NOT_ALL_100421C = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ReconciliationOfIndirectTaxesNotAllc";

	public static final String RECONCILIATION_OF_INDIRECT_TAXES_NOT_ALL_100421D = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ReconciliationOfIndirectTaxesNotAlld";

	/**
	 * The last two codes lie outside the 1004xx range used above and name default roles, not
	 * report sections.
	 */
	public static final String TYPED_DEFAULT_900000 = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/TypedDefault";

	public static final String AXIS_DEFAULTS_910000 = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AxisDefaults";

}
