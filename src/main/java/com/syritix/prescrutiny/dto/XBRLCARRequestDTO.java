/*
 * Carries the report values for the V2 prescrutiny request as plain String properties, each with a
 * getter and a setter, and renders all of them in toString. Nothing here parses, trims or checks a
 * value. A setter stores whatever reference it gets, null included, and the matching getter hands
 * the same reference back, so the "count#..." strings are only as well formed as the code that
 * builds them. Properties are independent, and setting one never changes another. equals and
 * hashCode are not overridden, so two instances holding identical values are still unequal and act
 * as distinct map keys.
 */
package com.syritix.prescrutiny.dto;

import java.io.Serializable;

/**
 * The values of a validated report that are sent to the prescrutiny service
 * (V2). Each is a string in the form PrescrutinyServiceCARV2 builds it:
 * "count#value:contextId;..." for an instance item, "count#contextId:period;..."
 * for contextIDs, plain text for hashCode, toolVersion, typeOfTaxanomy and
 * contentOfReport. XBRLCARResponseProcessor copies them into the web-service
 * request; subheadingOfCetaCode is sent for CAR 2015 in place of
 * productOrActivityEightDigitCode.
 */
public class XBRLCARRequestDTO implements Serializable {

	/**
	 * Fixed at 1 rather than left to the UID Java would compute from the class shape, so a
	 * serialized instance stays readable after fields are added or removed. Fields missing from
	 * the stream come back null, and extra fields in the stream are ignored. Change it only to
	 * make older streams deliberately unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every property is a String that starts as null, and there are no primitive fields. An unset
	 * value therefore stays distinct from zero or an empty string, and toString prints it as the
	 * word null.
	 */
	private String cinOfCompany;
	private String nameOfCompany;
	private String dateOfStartOfReportingPeriod;
	private String dateOfEndOfReportingPeriod;
	private String dateOfStartOfFirstPreviousFinancialYear;
	private String dateOfEndOfFirstPreviousFinancialYear;
	private String dateOfBoardOfDirectorsMeeting;
	private String membershipNumberOfMemberSigningReport;
	private String nameOfMemberSigningReport;
	/**
	 * Holds the main SRN of this form plus four fixed Additional slots. The count comes from the
	 * fields themselves, so a fifth number has nowhere to go unless a field, getter, setter and
	 * toString line are all added.
	 */
	private String srnNumberOfForm23CFormCRA2;
	private String srnNumberOfForm23CFormCRA2Additional1;
	private String srnNumberOfForm23CFormCRA2Additional2;
	private String srnNumberOfForm23CFormCRA2Additional3;
	private String srnNumberOfForm23CFormCRA2Additional4;
	private String dateOfSigningCostAuditReportAndAnnexureByCostAuditor;
	private String cetaCodeOfManufacturedProduct;
	private String serviceCode;
	private String shareCapital;
	private String nameOfRelatedParty;
	private String cinOfRelatedParty;
	private String productOrServiceCode;
	private String addressOfCompany;
	private String levelOfRoundingUsedInCostStatements;
	private String reportingCurrencyOfEntity;
	/**
	 * Lists the contexts in count#contextId:period form. The contextId parts of the instance-item
	 * strings refer to these, but nothing here checks that each referenced id is actually listed.
	 */
	private String contextIDs;
	/**
	 * A value of the report, not the object's identity. getHashCode returns this String and does
	 * not override Object.hashCode, which stays identity-based; an unset value gives null from the
	 * getter rather than a number.
	 */
	private String hashCode;
	private String toolVersion;
	/**
	 * The spelling is carried into both accessor names. Renaming the field means renaming
	 * getTypeOfTaxanomy and setTypeOfTaxanomy too, and every caller of them.
	 */
	private String typeOfTaxanomy;
	/**
	 * Can hold the whole report text. toString appends it in full, so the length of that output
	 * grows with the size of the report.
	 */
	private String contentOfReport;
	private String costAuditOrderDate;
	private String costAuditOrderNumber;
	/**
	 * Same layout as the CRA2 group above: one main SRN and four fixed Additional slots.
	 */
	private String srnNumberOfForm23C;
	private String srnNumberOfForm23CAdditional1;
	private String srnNumberOfForm23CAdditional2;
	private String srnNumberOfForm23CAdditional3;
	private String srnNumberOfForm23CAdditional4;
	/**
	 * Same fixed layout again, for Form 23D: one main SRN and four Additional slots.
	 */
	private String srnNumberOfForm23D;
	private String srnNumberOfForm23DAdditional1;
	private String srnNumberOfForm23DAdditional2;
	private String srnNumberOfForm23DAdditional3;
	private String srnNumberOfForm23DAdditional4;
	private String nameOfProductOrActivityGroup;
	private String productOrActivityGroupCode;
	/**
	 * Per the class comment, CAR 2015 requests send subheadingOfCetaCode in place of this field.
	 * Both fields are stored independently here, so setting one leaves the other unchanged, and
	 * choosing which to send is left to the code that copies them.
	 */
	private String productOrActivityEightDigitCode;
	private String subheadingOfCetaCode;
	private String natureOfEmploymentOfCostAccountant;
	private String nameOfCostAccountantOrCostAccountantsFirm;
	/**
	 * The field and its accessors spell "by" in lower case; callers must use that exact spelling.
	 */
	private String dateOfSigningComplianceReportbyCostAccountant;
	private String dateOfBoardOfDirectorsMeetingCompliance;

	/**
	 * Leaves every property null. Values arrive only through the setters, one call per property,
	 * in any order.
	 */
	public XBRLCARRequestDTO() {
	}

	/**
	 * Getters return the stored reference as is. Because String is immutable, a caller cannot
	 * change the DTO through the returned value.
	 */
	public String getCinOfCompany() {
		return cinOfCompany;
	}

	/**
	 * Setters accept any value, including null and the empty string, without checking, and they
	 * overwrite the earlier value. Calling one twice keeps only the second value.
	 */
	public void setCinOfCompany(String cinOfCompany) {
		this.cinOfCompany = cinOfCompany;
	}

	public String getNameOfCompany() {
		return nameOfCompany;
	}

	public void setNameOfCompany(String nameOfCompany) {
		this.nameOfCompany = nameOfCompany;
	}

	public String getDateOfStartOfReportingPeriod() {
		return dateOfStartOfReportingPeriod;
	}

	public void setDateOfStartOfReportingPeriod(String dateOfStartOfReportingPeriod) {
		this.dateOfStartOfReportingPeriod = dateOfStartOfReportingPeriod;
	}

	public String getDateOfEndOfReportingPeriod() {
		return dateOfEndOfReportingPeriod;
	}

	public void setDateOfEndOfReportingPeriod(String dateOfEndOfReportingPeriod) {
		this.dateOfEndOfReportingPeriod = dateOfEndOfReportingPeriod;
	}

	public String getDateOfStartOfFirstPreviousFinancialYear() {
		return dateOfStartOfFirstPreviousFinancialYear;
	}

	public void setDateOfStartOfFirstPreviousFinancialYear(String dateOfStartOfFirstPreviousFinancialYear) {
		this.dateOfStartOfFirstPreviousFinancialYear = dateOfStartOfFirstPreviousFinancialYear;
	}

	public String getDateOfEndOfFirstPreviousFinancialYear() {
		return dateOfEndOfFirstPreviousFinancialYear;
	}

	public void setDateOfEndOfFirstPreviousFinancialYear(String dateOfEndOfFirstPreviousFinancialYear) {
		this.dateOfEndOfFirstPreviousFinancialYear = dateOfEndOfFirstPreviousFinancialYear;
	}

	public String getDateOfBoardOfDirectorsMeeting() {
		return dateOfBoardOfDirectorsMeeting;
	}

	public void setDateOfBoardOfDirectorsMeeting(String dateOfBoardOfDirectorsMeeting) {
		this.dateOfBoardOfDirectorsMeeting = dateOfBoardOfDirectorsMeeting;
	}

	public String getMembershipNumberOfMemberSigningReport() {
		return membershipNumberOfMemberSigningReport;
	}

	public void setMembershipNumberOfMemberSigningReport(String membershipNumberOfMemberSigningReport) {
		this.membershipNumberOfMemberSigningReport = membershipNumberOfMemberSigningReport;
	}

	public String getNameOfMemberSigningReport() {
		return nameOfMemberSigningReport;
	}

	public void setNameOfMemberSigningReport(String nameOfMemberSigningReport) {
		this.nameOfMemberSigningReport = nameOfMemberSigningReport;
	}

	public String getSrnNumberOfForm23CFormCRA2() {
		return srnNumberOfForm23CFormCRA2;
	}

	public void setSrnNumberOfForm23CFormCRA2(String srnNumberOfForm23CFormCRA2) {
		this.srnNumberOfForm23CFormCRA2 = srnNumberOfForm23CFormCRA2;
	}

	public String getSrnNumberOfForm23CFormCRA2Additional1() {
		return srnNumberOfForm23CFormCRA2Additional1;
	}

	public void setSrnNumberOfForm23CFormCRA2Additional1(String srnNumberOfForm23CFormCRA2Additional1) {
		this.srnNumberOfForm23CFormCRA2Additional1 = srnNumberOfForm23CFormCRA2Additional1;
	}

	public String getSrnNumberOfForm23CFormCRA2Additional2() {
		return srnNumberOfForm23CFormCRA2Additional2;
	}

	public void setSrnNumberOfForm23CFormCRA2Additional2(String srnNumberOfForm23CFormCRA2Additional2) {
		this.srnNumberOfForm23CFormCRA2Additional2 = srnNumberOfForm23CFormCRA2Additional2;
	}

	public String getSrnNumberOfForm23CFormCRA2Additional3() {
		return srnNumberOfForm23CFormCRA2Additional3;
	}

	public void setSrnNumberOfForm23CFormCRA2Additional3(String srnNumberOfForm23CFormCRA2Additional3) {
		this.srnNumberOfForm23CFormCRA2Additional3 = srnNumberOfForm23CFormCRA2Additional3;
	}

	public String getSrnNumberOfForm23CFormCRA2Additional4() {
		return srnNumberOfForm23CFormCRA2Additional4;
	}

	public void setSrnNumberOfForm23CFormCRA2Additional4(String srnNumberOfForm23CFormCRA2Additional4) {
		this.srnNumberOfForm23CFormCRA2Additional4 = srnNumberOfForm23CFormCRA2Additional4;
	}

	public String getDateOfSigningCostAuditReportAndAnnexureByCostAuditor() {
		return dateOfSigningCostAuditReportAndAnnexureByCostAuditor;
	}

	public void setDateOfSigningCostAuditReportAndAnnexureByCostAuditor(String dateOfSigningCostAuditReportAndAnnexureByCostAuditor) {
		this.dateOfSigningCostAuditReportAndAnnexureByCostAuditor = dateOfSigningCostAuditReportAndAnnexureByCostAuditor;
	}

	public String getCetaCodeOfManufacturedProduct() {
		return cetaCodeOfManufacturedProduct;
	}

	public void setCetaCodeOfManufacturedProduct(String cetaCodeOfManufacturedProduct) {
		this.cetaCodeOfManufacturedProduct = cetaCodeOfManufacturedProduct;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public String getShareCapital() {
		return shareCapital;
	}

	public void setShareCapital(String shareCapital) {
		this.shareCapital = shareCapital;
	}

	public String getNameOfRelatedParty() {
		return nameOfRelatedParty;
	}

	public void setNameOfRelatedParty(String nameOfRelatedParty) {
		this.nameOfRelatedParty = nameOfRelatedParty;
	}

	public String getCinOfRelatedParty() {
		return cinOfRelatedParty;
	}

	public void setCinOfRelatedParty(String cinOfRelatedParty) {
		this.cinOfRelatedParty = cinOfRelatedParty;
	}

	public String getProductOrServiceCode() {
		return productOrServiceCode;
	}

	public void setProductOrServiceCode(String productOrServiceCode) {
		this.productOrServiceCode = productOrServiceCode;
	}

	public String getAddressOfCompany() {
		return addressOfCompany;
	}

	public void setAddressOfCompany(String addressOfCompany) {
		this.addressOfCompany = addressOfCompany;
	}

	public String getLevelOfRoundingUsedInCostStatements() {
		return levelOfRoundingUsedInCostStatements;
	}

	public void setLevelOfRoundingUsedInCostStatements(String levelOfRoundingUsedInCostStatements) {
		this.levelOfRoundingUsedInCostStatements = levelOfRoundingUsedInCostStatements;
	}

	public String getReportingCurrencyOfEntity() {
		return reportingCurrencyOfEntity;
	}

	public void setReportingCurrencyOfEntity(String reportingCurrencyOfEntity) {
		this.reportingCurrencyOfEntity = reportingCurrencyOfEntity;
	}

	public String getContextIDs() {
		return contextIDs;
	}

	public void setContextIDs(String contextIDs) {
		this.contextIDs = contextIDs;
	}

	public String getHashCode() {
		return hashCode;
	}

	public void setHashCode(String hashCode) {
		this.hashCode = hashCode;
	}

	public String getToolVersion() {
		return toolVersion;
	}

	public void setToolVersion(String toolVersion) {
		this.toolVersion = toolVersion;
	}

	public String getTypeOfTaxanomy() {
		return typeOfTaxanomy;
	}

	public void setTypeOfTaxanomy(String typeOfTaxanomy) {
		this.typeOfTaxanomy = typeOfTaxanomy;
	}

	public String getContentOfReport() {
		return contentOfReport;
	}

	public void setContentOfReport(String contentOfReport) {
		this.contentOfReport = contentOfReport;
	}

	public String getCostAuditOrderDate() {
		return costAuditOrderDate;
	}

	public void setCostAuditOrderDate(String costAuditOrderDate) {
		this.costAuditOrderDate = costAuditOrderDate;
	}

	public String getCostAuditOrderNumber() {
		return costAuditOrderNumber;
	}

	public void setCostAuditOrderNumber(String costAuditOrderNumber) {
		this.costAuditOrderNumber = costAuditOrderNumber;
	}

	public String getSrnNumberOfForm23C() {
		return srnNumberOfForm23C;
	}

	public void setSrnNumberOfForm23C(String srnNumberOfForm23C) {
		this.srnNumberOfForm23C = srnNumberOfForm23C;
	}

	public String getSrnNumberOfForm23CAdditional1() {
		return srnNumberOfForm23CAdditional1;
	}

	public void setSrnNumberOfForm23CAdditional1(String srnNumberOfForm23CAdditional1) {
		this.srnNumberOfForm23CAdditional1 = srnNumberOfForm23CAdditional1;
	}

	public String getSrnNumberOfForm23CAdditional2() {
		return srnNumberOfForm23CAdditional2;
	}

	public void setSrnNumberOfForm23CAdditional2(String srnNumberOfForm23CAdditional2) {
		this.srnNumberOfForm23CAdditional2 = srnNumberOfForm23CAdditional2;
	}

	public String getSrnNumberOfForm23CAdditional3() {
		return srnNumberOfForm23CAdditional3;
	}

	public void setSrnNumberOfForm23CAdditional3(String srnNumberOfForm23CAdditional3) {
		this.srnNumberOfForm23CAdditional3 = srnNumberOfForm23CAdditional3;
	}

	public String getSrnNumberOfForm23CAdditional4() {
		return srnNumberOfForm23CAdditional4;
	}

	public void setSrnNumberOfForm23CAdditional4(String srnNumberOfForm23CAdditional4) {
		this.srnNumberOfForm23CAdditional4 = srnNumberOfForm23CAdditional4;
	}

	public String getSrnNumberOfForm23D() {
		return srnNumberOfForm23D;
	}

	public void setSrnNumberOfForm23D(String srnNumberOfForm23D) {
		this.srnNumberOfForm23D = srnNumberOfForm23D;
	}

	public String getSrnNumberOfForm23DAdditional1() {
		return srnNumberOfForm23DAdditional1;
	}

	public void setSrnNumberOfForm23DAdditional1(String srnNumberOfForm23DAdditional1) {
		this.srnNumberOfForm23DAdditional1 = srnNumberOfForm23DAdditional1;
	}

	public String getSrnNumberOfForm23DAdditional2() {
		return srnNumberOfForm23DAdditional2;
	}

	public void setSrnNumberOfForm23DAdditional2(String srnNumberOfForm23DAdditional2) {
		this.srnNumberOfForm23DAdditional2 = srnNumberOfForm23DAdditional2;
	}

	public String getSrnNumberOfForm23DAdditional3() {
		return srnNumberOfForm23DAdditional3;
	}

	public void setSrnNumberOfForm23DAdditional3(String srnNumberOfForm23DAdditional3) {
		this.srnNumberOfForm23DAdditional3 = srnNumberOfForm23DAdditional3;
	}

	public String getSrnNumberOfForm23DAdditional4() {
		return srnNumberOfForm23DAdditional4;
	}

	public void setSrnNumberOfForm23DAdditional4(String srnNumberOfForm23DAdditional4) {
		this.srnNumberOfForm23DAdditional4 = srnNumberOfForm23DAdditional4;
	}

	public String getNameOfProductOrActivityGroup() {
		return nameOfProductOrActivityGroup;
	}

	public void setNameOfProductOrActivityGroup(String nameOfProductOrActivityGroup) {
		this.nameOfProductOrActivityGroup = nameOfProductOrActivityGroup;
	}

	public String getProductOrActivityGroupCode() {
		return productOrActivityGroupCode;
	}

	public void setProductOrActivityGroupCode(String productOrActivityGroupCode) {
		this.productOrActivityGroupCode = productOrActivityGroupCode;
	}

	public String getProductOrActivityEightDigitCode() {
		return productOrActivityEightDigitCode;
	}

	public void setProductOrActivityEightDigitCode(String productOrActivityEightDigitCode) {
		this.productOrActivityEightDigitCode = productOrActivityEightDigitCode;
	}

	public String getSubheadingOfCetaCode() {
		return subheadingOfCetaCode;
	}

	public void setSubheadingOfCetaCode(String subheadingOfCetaCode) {
		this.subheadingOfCetaCode = subheadingOfCetaCode;
	}

	public String getNatureOfEmploymentOfCostAccountant() {
		return natureOfEmploymentOfCostAccountant;
	}

	public void setNatureOfEmploymentOfCostAccountant(String natureOfEmploymentOfCostAccountant) {
		this.natureOfEmploymentOfCostAccountant = natureOfEmploymentOfCostAccountant;
	}

	public String getNameOfCostAccountantOrCostAccountantsFirm() {
		return nameOfCostAccountantOrCostAccountantsFirm;
	}

	public void setNameOfCostAccountantOrCostAccountantsFirm(String nameOfCostAccountantOrCostAccountantsFirm) {
		this.nameOfCostAccountantOrCostAccountantsFirm = nameOfCostAccountantOrCostAccountantsFirm;
	}

	public String getDateOfSigningComplianceReportbyCostAccountant() {
		return dateOfSigningComplianceReportbyCostAccountant;
	}

	public void setDateOfSigningComplianceReportbyCostAccountant(String dateOfSigningComplianceReportbyCostAccountant) {
		this.dateOfSigningComplianceReportbyCostAccountant = dateOfSigningComplianceReportbyCostAccountant;
	}

	public String getDateOfBoardOfDirectorsMeetingCompliance() {
		return dateOfBoardOfDirectorsMeetingCompliance;
	}

	public void setDateOfBoardOfDirectorsMeetingCompliance(String dateOfBoardOfDirectorsMeetingCompliance) {
		this.dateOfBoardOfDirectorsMeetingCompliance = dateOfBoardOfDirectorsMeetingCompliance;
	}

	/**
	 * Builds XBRLCARRequestDTO[name=value, ...] with every field in declaration order, and null
	 * fields print as null through StringBuilder.append. For example, with only cinOfCompany set
	 * to X, the output starts XBRLCARRequestDTO[cinOfCompany=X, nameOfCompany=null, and ends with
	 * dateOfBoardOfDirectorsMeetingCompliance=null].
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("XBRLCARRequestDTO[");
		// The first pair has no separator and each later pair starts with a comma and a space, so
		// the list never begins or ends with a comma.
		sb.append("cinOfCompany=").append(cinOfCompany);
		sb.append(", nameOfCompany=").append(nameOfCompany);
		sb.append(", dateOfStartOfReportingPeriod=").append(dateOfStartOfReportingPeriod);
		sb.append(", dateOfEndOfReportingPeriod=").append(dateOfEndOfReportingPeriod);
		sb.append(", dateOfStartOfFirstPreviousFinancialYear=").append(dateOfStartOfFirstPreviousFinancialYear);
		sb.append(", dateOfEndOfFirstPreviousFinancialYear=").append(dateOfEndOfFirstPreviousFinancialYear);
		sb.append(", dateOfBoardOfDirectorsMeeting=").append(dateOfBoardOfDirectorsMeeting);
		sb.append(", membershipNumberOfMemberSigningReport=").append(membershipNumberOfMemberSigningReport);
		sb.append(", nameOfMemberSigningReport=").append(nameOfMemberSigningReport);
		sb.append(", srnNumberOfForm23CFormCRA2=").append(srnNumberOfForm23CFormCRA2);
		sb.append(", srnNumberOfForm23CFormCRA2Additional1=").append(srnNumberOfForm23CFormCRA2Additional1);
		sb.append(", srnNumberOfForm23CFormCRA2Additional2=").append(srnNumberOfForm23CFormCRA2Additional2);
		sb.append(", srnNumberOfForm23CFormCRA2Additional3=").append(srnNumberOfForm23CFormCRA2Additional3);
		sb.append(", srnNumberOfForm23CFormCRA2Additional4=").append(srnNumberOfForm23CFormCRA2Additional4);
		sb.append(", dateOfSigningCostAuditReportAndAnnexureByCostAuditor=").append(dateOfSigningCostAuditReportAndAnnexureByCostAuditor);
		sb.append(", cetaCodeOfManufacturedProduct=").append(cetaCodeOfManufacturedProduct);
		sb.append(", serviceCode=").append(serviceCode);
		sb.append(", shareCapital=").append(shareCapital);
		sb.append(", nameOfRelatedParty=").append(nameOfRelatedParty);
		sb.append(", cinOfRelatedParty=").append(cinOfRelatedParty);
		sb.append(", productOrServiceCode=").append(productOrServiceCode);
		sb.append(", addressOfCompany=").append(addressOfCompany);
		sb.append(", levelOfRoundingUsedInCostStatements=").append(levelOfRoundingUsedInCostStatements);
		sb.append(", reportingCurrencyOfEntity=").append(reportingCurrencyOfEntity);
		sb.append(", contextIDs=").append(contextIDs);
		sb.append(", hashCode=").append(hashCode);
		sb.append(", toolVersion=").append(toolVersion);
		sb.append(", typeOfTaxanomy=").append(typeOfTaxanomy);
		sb.append(", contentOfReport=").append(contentOfReport);
		sb.append(", costAuditOrderDate=").append(costAuditOrderDate);
		sb.append(", costAuditOrderNumber=").append(costAuditOrderNumber);
		sb.append(", srnNumberOfForm23C=").append(srnNumberOfForm23C);
		sb.append(", srnNumberOfForm23CAdditional1=").append(srnNumberOfForm23CAdditional1);
		sb.append(", srnNumberOfForm23CAdditional2=").append(srnNumberOfForm23CAdditional2);
		sb.append(", srnNumberOfForm23CAdditional3=").append(srnNumberOfForm23CAdditional3);
		sb.append(", srnNumberOfForm23CAdditional4=").append(srnNumberOfForm23CAdditional4);
		sb.append(", srnNumberOfForm23D=").append(srnNumberOfForm23D);
		sb.append(", srnNumberOfForm23DAdditional1=").append(srnNumberOfForm23DAdditional1);
		sb.append(", srnNumberOfForm23DAdditional2=").append(srnNumberOfForm23DAdditional2);
		sb.append(", srnNumberOfForm23DAdditional3=").append(srnNumberOfForm23DAdditional3);
		sb.append(", srnNumberOfForm23DAdditional4=").append(srnNumberOfForm23DAdditional4);
		sb.append(", nameOfProductOrActivityGroup=").append(nameOfProductOrActivityGroup);
		sb.append(", productOrActivityGroupCode=").append(productOrActivityGroupCode);
		sb.append(", productOrActivityEightDigitCode=").append(productOrActivityEightDigitCode);
		sb.append(", subheadingOfCetaCode=").append(subheadingOfCetaCode);
		sb.append(", natureOfEmploymentOfCostAccountant=").append(natureOfEmploymentOfCostAccountant);
		sb.append(", nameOfCostAccountantOrCostAccountantsFirm=").append(nameOfCostAccountantOrCostAccountantsFirm);
		sb.append(", dateOfSigningComplianceReportbyCostAccountant=").append(dateOfSigningComplianceReportbyCostAccountant);
		// A field added to the class appears in this output only if a matching line is added here;
		// nothing ties the field list and these lines together.
		sb.append(", dateOfBoardOfDirectorsMeetingCompliance=").append(dateOfBoardOfDirectorsMeetingCompliance);
		// Closes the bracket opened in the prefix and returns the finished String. The builder is
		// local, so each call starts from an empty buffer.
		return sb.append(']').toString();
	}
}
