/*
 * Sends a cost audit report prescrutiny request to a remote service and turns the reply into a
 * response DTO, keeping status in shared static fields. callService builds a request document from
 * the caller's DTO through buildRequest, passes it to XBRLCARPrescrutinySVC.callService, and then
 * hands the result to buildResponse even when it is null. buildResponse parses the reply's string
 * form with ReadXML into errorList and copies the reply's flag into evFlag. conFail, procError,
 * errorList and evFlag are static, so every call and every thread shares them, and callers read
 * them after callService returns.
 */
package com.syritix.prescrutiny;

import com.syritix.prescrutiny.dto.XBRLCARRequestDTO;
import com.syritix.prescrutiny.dto.XBRLCARResponseDTO;
import com.norrozo.ejb.prescrutiny.GetXBRLCARPrescrutinyMCADetails;
import com.norrozo.ejb.prescrutiny.GetXBRLCARPrescrutinyMCADetailsDocument;
import com.norrozo.ejb.prescrutiny.GetXBRLCARPrescrutinyMCADetailsResponseDocument;
import com.norrozo.ejb.prescrutiny.WebServiceExceptionException;
import com.norrozo.ejb.prescrutiny.XbrlcarPrescrutinyServiceRequestDto;
import com.norrozo.ejb.prescrutiny.XbrlcarPrescrutinyServiceResponseDto;

import in.gov.welrono.gui.ReadXML;

import java.rmi.RemoteException;
import java.util.ArrayList;

public class XBRLCARResponseProcessor {
	/**
	 * Starts as an empty list, but is replaced rather than appended to: buildResponse sets it to
	 * null and then to ReadXML's result, and only when a reply arrived. Otherwise it keeps the
	 * list from an earlier call.
	 */
	public static ArrayList<Object> errorList = new ArrayList<>();

	private XBRLCARResponseProcessor() {
	}

	/**
	 * Set only when the service returned null without throwing; if an exception is caught, this
	 * keeps whatever value the previous call left.
	 */
	public static boolean conFail = false;
	/**
	 * Reset at the start of each callService and set when the service call throws one of the two
	 * caught exception types.
	 */
	public static boolean procError = false;
	/**
	 * Starts at 2 and changes only when buildResponse parses a reply, so after a failed call it
	 * still holds the previous reply's flag.
	 */
	public static short evFlag = 2;

	/**
	 * Returns null when no reply document was obtained or when parsing it failed. Callers that
	 * need to tell these cases apart check conFail and procError afterwards. Runtime exceptions
	 * from buildRequest are not caught here and reach the caller.
	 */
	public static XBRLCARResponseDTO callService(
			XBRLCARRequestDTO xBRLCARReqDTO) {

		GetXBRLCARPrescrutinyMCADetailsDocument reqDoc = null;
		GetXBRLCARPrescrutinyMCADetailsResponseDocument resDoc = null;
		XBRLCARResponseDTO resObj = null;

		try {
			// Cleared first so a failure from an earlier call does not carry over into this one.
			procError = false;
			reqDoc = buildRequest(xBRLCARReqDTO);
			resDoc = XBRLCARPrescrutinySVC.callService(reqDoc);
			if (resDoc == null)
				conFail = true;
			else
				conFail = false;
		} catch (RemoteException re) {
			procError = true;
			re.printStackTrace();
		} catch (WebServiceExceptionException wse) {
			procError = true;
			wse.printStackTrace();
		}
		// Also runs after a caught exception, when resDoc is still null, so the result is null and
		// errorList and evFlag are left from before.
		resObj = buildResponse(resDoc);
		return resObj;
	}

	/**
	 * Copies each field of the caller's DTO one-to-one into a new service request DTO and wraps it
	 * in the request document. getTypeOfTaxanomy must not be null, because equals is called on it
	 * below.
	 */
	public static GetXBRLCARPrescrutinyMCADetailsDocument buildRequest(
			XBRLCARRequestDTO xBRLCARRequestDTO) {
		GetXBRLCARPrescrutinyMCADetailsDocument reqDoc = null;
		GetXBRLCARPrescrutinyMCADetails xBRLCARPrescrutinyMCADetails = null;
		XbrlcarPrescrutinyServiceRequestDto xBRLCARPrescrutinyMCARequestDTO = null;

		try {
			reqDoc = GetXBRLCARPrescrutinyMCADetailsDocument.Factory
					.newInstance();
			xBRLCARPrescrutinyMCADetails = reqDoc
					.addNewGetXBRLCARPrescrutinyMCADetails();
			xBRLCARPrescrutinyMCARequestDTO = XbrlcarPrescrutinyServiceRequestDto.Factory
					.newInstance();
			xBRLCARPrescrutinyMCARequestDTO
					.setCinOfCompany(xBRLCARRequestDTO.getCinOfCompany());
			xBRLCARPrescrutinyMCARequestDTO
					.setNameOfCompany(xBRLCARRequestDTO.getNameOfCompany());
			xBRLCARPrescrutinyMCARequestDTO
					.setDateOfStartOfReportingPeriod(xBRLCARRequestDTO
							.getDateOfStartOfReportingPeriod());
			xBRLCARPrescrutinyMCARequestDTO
					.setDateOfEndOfReportingPeriod(xBRLCARRequestDTO
							.getDateOfEndOfReportingPeriod());
			xBRLCARPrescrutinyMCARequestDTO
					.setDateOfStartOfFirstPreviousFinancialYear(xBRLCARRequestDTO
							.getDateOfStartOfFirstPreviousFinancialYear());
			xBRLCARPrescrutinyMCARequestDTO
					.setDateOfEndOfFirstPreviousFinancialYear(xBRLCARRequestDTO
							.getDateOfEndOfFirstPreviousFinancialYear());
			xBRLCARPrescrutinyMCARequestDTO
					.setDateOfBoardOfDirectorsMeeting(xBRLCARRequestDTO
							.getDateOfBoardOfDirectorsMeeting());
			xBRLCARPrescrutinyMCARequestDTO
					.setMembershipNumberOfMemberSigningReport(xBRLCARRequestDTO
							.getMembershipNumberOfMemberSigningReport());
			xBRLCARPrescrutinyMCARequestDTO
					.setNameOfMemberSigningReport(xBRLCARRequestDTO
							.getNameOfMemberSigningReport());
			xBRLCARPrescrutinyMCARequestDTO
					.setSrnNumberOfForm23CFormCRA2(xBRLCARRequestDTO
							.getSrnNumberOfForm23CFormCRA2());
			xBRLCARPrescrutinyMCARequestDTO
					.setSrnNumberOfForm23CFormCRA2Additional1(xBRLCARRequestDTO
							.getSrnNumberOfForm23CFormCRA2Additional1());
			xBRLCARPrescrutinyMCARequestDTO
					.setSrnNumberOfForm23CFormCRA2Additional2(xBRLCARRequestDTO
							.getSrnNumberOfForm23CFormCRA2Additional2());
			xBRLCARPrescrutinyMCARequestDTO
					.setSrnNumberOfForm23CFormCRA2Additional3(xBRLCARRequestDTO
							.getSrnNumberOfForm23CFormCRA2Additional3());
			xBRLCARPrescrutinyMCARequestDTO
					.setSrnNumberOfForm23CFormCRA2Additional4(xBRLCARRequestDTO
							.getSrnNumberOfForm23CFormCRA2Additional4());
			xBRLCARPrescrutinyMCARequestDTO
					.setDateOfSigningCostAuditReportAndAnnexureByCostAuditor(xBRLCARRequestDTO
							.getDateOfSigningCostAuditReportAndAnnexureByCostAuditor());
			xBRLCARPrescrutinyMCARequestDTO
					.setCetaCodeOfManufacturedProduct(xBRLCARRequestDTO
							.getCetaCodeOfManufacturedProduct());
			xBRLCARPrescrutinyMCARequestDTO
					.setServiceCode(xBRLCARRequestDTO.getServiceCode());
			xBRLCARPrescrutinyMCARequestDTO.setShareCapital(xBRLCARRequestDTO
					.getShareCapital());
			xBRLCARPrescrutinyMCARequestDTO
					.setNameOfRelatedParty(xBRLCARRequestDTO
							.getNameOfRelatedParty());
			xBRLCARPrescrutinyMCARequestDTO
					.setCinOfRelatedParty(xBRLCARRequestDTO
							.getCinOfRelatedParty());
			xBRLCARPrescrutinyMCARequestDTO
					.setProductOrServiceCode(xBRLCARRequestDTO
							.getProductOrServiceCode());
			xBRLCARPrescrutinyMCARequestDTO
					.setAddressOfCompany(xBRLCARRequestDTO
							.getAddressOfCompany());
			xBRLCARPrescrutinyMCARequestDTO
					.setLevelOfRoundingUsedInCostStatements(xBRLCARRequestDTO
							.getLevelOfRoundingUsedInCostStatements());
			xBRLCARPrescrutinyMCARequestDTO
					.setReportingCurrencyOfEntity(xBRLCARRequestDTO
							.getReportingCurrencyOfEntity());
			xBRLCARPrescrutinyMCARequestDTO.setContextIDs(xBRLCARRequestDTO
					.getContextIDs());
			xBRLCARPrescrutinyMCARequestDTO.setHashCode(xBRLCARRequestDTO
					.getHashCode());
			xBRLCARPrescrutinyMCARequestDTO.setToolVersion(xBRLCARRequestDTO
					.getToolVersion());
			xBRLCARPrescrutinyMCARequestDTO
					.setTypeOfTaxanomy(xBRLCARRequestDTO.getTypeOfTaxanomy());
			xBRLCARPrescrutinyMCARequestDTO
					.setCostAuditOrderDate(xBRLCARRequestDTO
							.getCostAuditOrderDate());
			xBRLCARPrescrutinyMCARequestDTO
					.setCostAuditOrderNumber(xBRLCARRequestDTO
							.getCostAuditOrderNumber());
			xBRLCARPrescrutinyMCARequestDTO
					.setSrnNumberOfForm23C(xBRLCARRequestDTO
							.getSrnNumberOfForm23C());
			xBRLCARPrescrutinyMCARequestDTO
					.setSrnNumberOfForm23CAdditional1(xBRLCARRequestDTO
							.getSrnNumberOfForm23CAdditional1());
			xBRLCARPrescrutinyMCARequestDTO
					.setSrnNumberOfForm23CAdditional2(xBRLCARRequestDTO
							.getSrnNumberOfForm23CAdditional2());
			xBRLCARPrescrutinyMCARequestDTO
					.setSrnNumberOfForm23CAdditional3(xBRLCARRequestDTO
							.getSrnNumberOfForm23CAdditional3());
			xBRLCARPrescrutinyMCARequestDTO
					.setSrnNumberOfForm23CAdditional4(xBRLCARRequestDTO
							.getSrnNumberOfForm23CAdditional4());
			xBRLCARPrescrutinyMCARequestDTO
					.setSrnNumberOfForm23D(xBRLCARRequestDTO
							.getSrnNumberOfForm23D());
			xBRLCARPrescrutinyMCARequestDTO
					.setSrnNumberOfForm23DAdditional1(xBRLCARRequestDTO
							.getSrnNumberOfForm23DAdditional1());
			xBRLCARPrescrutinyMCARequestDTO
					.setSrnNumberOfForm23DAdditional2(xBRLCARRequestDTO
							.getSrnNumberOfForm23DAdditional2());
			xBRLCARPrescrutinyMCARequestDTO
					.setSrnNumberOfForm23DAdditional3(xBRLCARRequestDTO
							.getSrnNumberOfForm23DAdditional3());
			xBRLCARPrescrutinyMCARequestDTO
					.setSrnNumberOfForm23DAdditional4(xBRLCARRequestDTO
							.getSrnNumberOfForm23DAdditional4());
			xBRLCARPrescrutinyMCARequestDTO
					.setNameOfProductOrActivityGroup(xBRLCARRequestDTO
							.getNameOfProductOrActivityGroup());
			xBRLCARPrescrutinyMCARequestDTO
					.setProductOrActivityGroupCode(xBRLCARRequestDTO
							.getProductOrActivityGroupCode());
			xBRLCARPrescrutinyMCARequestDTO
					.setProductOrActivityEightDigitCode(xBRLCARRequestDTO
							.getProductOrActivityEightDigitCode());
			xBRLCARPrescrutinyMCARequestDTO
					.setContentOfReport(xBRLCARRequestDTO.getContentOfReport());
			xBRLCARPrescrutinyMCARequestDTO
					.setNatureOfEmploymentOfCostAccountant(xBRLCARRequestDTO
							.getNatureOfEmploymentOfCostAccountant());
			// The source getter here and at the next two setters has a shorter name than the
			// target setter, but each still maps one field to one field.
			xBRLCARPrescrutinyMCARequestDTO
					.setNameOfCostAccountantOrCostAccountantsFirmWhoHasCertifiedComplianceReportOfCompany(xBRLCARRequestDTO
							.getNameOfCostAccountantOrCostAccountantsFirm());
			xBRLCARPrescrutinyMCARequestDTO
					.setDateOfSigningComplianceReportbyCostAccountant(xBRLCARRequestDTO
							.getDateOfSigningComplianceReportbyCostAccountant());
			xBRLCARPrescrutinyMCARequestDTO
					.setDateOfBoardOfDirectorsMeetingInwhichAnnexureToComplianceReportWasApproved(xBRLCARRequestDTO
							.getDateOfBoardOfDirectorsMeetingCompliance());

			// if type of taxanomy is CAR2015, set 8 digit Sub Heading Ceta code
			if (xBRLCARRequestDTO.getTypeOfTaxanomy().equals("CAR2015")) {
				// Overwrites the eight-digit code that was copied from
				// getProductOrActivityEightDigitCode earlier. For "CAR2015" the subheading CETA
				// code is sent instead, so this step has to stay after that earlier copy.
				xBRLCARPrescrutinyMCARequestDTO
						.setProductOrActivityEightDigitCode(xBRLCARRequestDTO
								.getSubheadingOfCetaCode());
			}

			xBRLCARPrescrutinyMCADetails
					.setXBRLCARPrescrutinyMCARequestDTO(xBRLCARPrescrutinyMCARequestDTO);
			reqDoc.setGetXBRLCARPrescrutinyMCADetails(xBRLCARPrescrutinyMCADetails);
			// Writes the whole request, including every copied field, to standard output on each
			// call.
			System.out.println("Request XML:-->" + reqDoc);
			return reqDoc;

		} finally {

			// These assignments only clear local variables after the return value has been taken,
			// so the caller still receives the built document.
			xBRLCARPrescrutinyMCADetails = null;
			reqDoc = null;
		}
	}

	/**
	 * A null document gives null and leaves errorList and evFlag untouched. If any exception is
	 * thrown while reading the reply, the result is null and the shared fields may already have
	 * been partly updated.
	 */
	public static XBRLCARResponseDTO buildResponse(
			GetXBRLCARPrescrutinyMCADetailsResponseDocument resDoc) {
		XBRLCARResponseDTO resObj = null;

		try {
			if (resDoc != null) {
				// Cleared before parsing, so if ReadXML or a later step throws, errorList is left
				// null rather than holding the previous call's errors.
				errorList = null;
				resObj = new XBRLCARResponseDTO();

				XbrlcarPrescrutinyServiceResponseDto xBRLCARPrescrutinyMCAResponseDTO = resDoc
						.getGetXBRLCARPrescrutinyMCADetailsResponse()
						.getReturn();

				// The reply object's string form is what ReadXML parses into the error list.
				String strXMLString = xBRLCARPrescrutinyMCAResponseDTO
						.toString();

				errorList = ReadXML.readXMLString(strXMLString);
				// The flag is stored both on the returned DTO and, on the next line, in the static
				// evFlag.
				resObj.setEVFlag(resDoc
						.getGetXBRLCARPrescrutinyMCADetailsResponse()
						.getReturn().getFlag());

				evFlag = resObj.getEVFlag();
			}

		} catch (Exception e) {
			e.printStackTrace();
			resObj = null;
		}
		return resObj;
	}

	/**
	 * Returns the shared list itself, not a copy. It can be null after a reply that failed to
	 * parse, and it changes when the next reply is processed.
	 */
	public static ArrayList<Object> getErrorList() {
		return errorList;
	}
}
