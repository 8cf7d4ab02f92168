/*
 * Extracts selected facts from a parsed XBRL cost-audit-report object, encodes them as
 * count-prefixed strings and sends them on as a request DTO. serviceXBRLTool reads two classpath
 * lists of element names. For the first list every qualifying fact is kept. For the second list
 * each fact goes into a fixed slot, found by comparing its period with the three latest report
 * dates that setCurrPrevand2ndPrevYearMeaning derives through getDateList and sortDates. Results
 * build up in the static maps conList1 and responseList, so the year fields must be set before the
 * second list is handled, and populateDto empties responseList after copying known keys into the
 * DTO.
 */
package com.syritix.prescrutiny;

import com.syritix.prescrutiny.dto.XBRLCARRequestDTO;
import com.syritix.prescrutiny.dto.XBRLCARResponseDTO;
import com.tcs.xbrl.dimension.ContextModel;

import in.gov.welrono.business.BaseBusinessObjectForPrescrutinyDto;
import in.gov.welrono.business.BusinessValidator;
import in.gov.welrono.business.XBRLItemModel;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class PrescrutinyServiceCARV2 {

    /**
     * The three latest distinct report dates as yyyy-MM-dd strings, newest first; each is null
     * when the report has too few dates, and all three are reset on every call to
     * setCurrPrevand2ndPrevYearMeaning.
     */
    public static String CURRENT_YEAR = null;
    public static String FIRST_PREV_YEAR = null;
    public static String SECOND_PREV_YEAR = null;
    /**
     * Maps a context id to the string form of that context's period, for each fact recorded; it is
     * cleared at the start of serviceXBRLTool and written out as the ContextIDs entry.
     */
    public static HashMap<String, String> conList1 = new HashMap<String, String>();
    /**
     * Maps an element name or metadata key to its encoded value; entries stay until populateDto
     * clears the map after copying them into the DTO.
     */
    public static HashMap<String, String> responseList = new HashMap<String, String>();

    /**
     * Builds the encoded response map and returns the result of passing its DTO to
     * XBRLCARResponseProcessor. Element entries have the form count#body, where the body is a run
     * of item:contextId; pieces and the item is written through its string form. Example: two
     * facts v1 in context c1 and v2 in c2 from the dynamic list give 2#v1:c1;v2:c2;.
     */
    public XBRLCARResponseDTO serviceXBRLTool(
            BaseBusinessObjectForPrescrutinyDto baseObjForPre) {

        // Dynamic list: every qualifying fact of these elements is emitted, together with how many
        // there were.
        ArrayList<String> elementList = getTokensFromTextFile("/in/gov/welrono/resources/itemsForPrescrutinyCAR2015_V2Dynamic.txt");

        // Context ids in which the cost-audit coverage flag is exactly the string true; only these
        // contexts may contribute CETA codes and their subheadings below.
        List<String> conListForCETAAubSubHdCode = new ArrayList<String>();
        if (baseObjForPre.getItems() != null
                && baseObjForPre.getItems().get("WhetherManufacturedProductOrServiceCoveredUnderCostAudit") != null) {
            for (XBRLItemModel item : baseObjForPre.getItems().get(
                    "WhetherManufacturedProductOrServiceCoveredUnderCostAudit")) {
                // The comparison is case-sensitive, so a value such as TRUE does not mark the
                // context.
                if (item.getElementValue().equals("true")) {
                    conListForCETAAubSubHdCode.add(item.getContextModel()
                            .getId());
                }
            }

        }

        String srnStr = "";
        // conList1 is static, so it is emptied here to drop context ids left from an earlier call;
        // responseList is emptied instead at the end of populateDto.
        conList1.clear();
        for (String eName : elementList) {
            int count = 0;
            String response = "";
            // Elements absent from the report get no entry at all, rather than a 0# entry.
            if (baseObjForPre.getItems().get(eName) != null) {
                for (XBRLItemModel checkItem : baseObjForPre.getItems().get(
                        eName)) {
                    // Null facts are skipped; CETA code and subheading facts are kept only if
                    // their context was flagged above, while every other element keeps all its
                    // facts.
                    if (checkItem != null && ((!eName.equals("CETACodeOfManufacturedProduct") && !eName.equals("SubheadingOfCETACode")) || (conListForCETAAubSubHdCode.contains(checkItem.getContextModel()
                            .getId())))) {

                        count++;

                        response += checkItem + ":"
                                + checkItem.getContextModel().getId() + ";";
                        conList1.put(checkItem.getContextModel().getId()
                                .toString(), checkItem.getContextModel()
                                .getPeriod().toString());
                    }

                }
                // The count is prefixed after the loop because it is only known once all facts are
                // seen; if every fact was filtered out the entry is just 0#.
                response = count + "#" + response;
                responseList.put(eName, response);

            }
        }

        // Must run before the static list is handled, because the slot matching below compares
        // period dates with the year fields set here; a null year field never equals a date, so
        // its slot stays empty.
        setCurrPrevand2ndPrevYearMeaning(baseObjForPre);

        // Static list: each element gets fixed positional slots per reporting year instead of a
        // free-length list.
        ArrayList<String> elementList1 = getTokensFromTextFile("/in/gov/welrono/resources/itemsForPrescrutinyCAR2015_V2Static.txt");

        for (String eName : elementList1) {

            int count = 0;
            String response = "";
            boolean isInstant = false;

            // Instant facts fill three slots for the current, first previous and second previous
            // year; @ marks a slot that is still empty.
            String eValueI[] = { "@", "@", "@" };
            String eValueICon[] = { "@", "@", "@" };

            // Duration facts fill two slots: the current year and one previous-year slot shared by
            // both earlier years.
            String eValueD[] = { "@", "@" };
            String eValueDCon[] = { "@", "@" };

            if (baseObjForPre.getItems().get(eName) != null) {
                for (XBRLItemModel checkItem : baseObjForPre.getItems().get(
                        eName)) {
                    if (checkItem != null) {

                        // An instant period has only an instant date, and a duration period has
                        // start and end dates but no instant; a period of neither shape fills no
                        // slot but its context is still recorded below.
                        if (checkItem.getContextModel().getPeriod()
                                .getEndDate() == null
                                && checkItem.getContextModel().getPeriod()
                                        .getStartDate() == null
                                && checkItem.getContextModel().getPeriod()
                                        .getInstant() != null) {
                            if (checkItem.getContextModel().getPeriod()
                                    .getInstant().equals(CURRENT_YEAR)) {
                                eValueI[0] = checkItem.getElementValue();
                                eValueICon[0] = checkItem.getContextModel()
                                        .getId();
                            }
                            if (checkItem.getContextModel().getPeriod()
                                    .getInstant().equals(FIRST_PREV_YEAR)) {
                                eValueI[1] = checkItem.getElementValue();
                                eValueICon[1] = checkItem.getContextModel()
                                        .getId();
                            }
                            if (checkItem.getContextModel().getPeriod()
                                    .getInstant().equals(SECOND_PREV_YEAR)) {
                                eValueI[2] = checkItem.getElementValue();
                                eValueICon[2] = checkItem.getContextModel()
                                        .getId();
                            }

                            // The count is the number of slots, not of facts found, so an instant
                            // element reports 3 and a duration element reports 2 however many
                            // slots were filled.
                            count = 3;
                            isInstant = true;

                        } else if (checkItem.getContextModel().getPeriod()
                                .getInstant() == null
                                && checkItem.getContextModel().getPeriod()
                                        .getEndDate() != null
                                && checkItem.getContextModel().getPeriod()
                                        .getStartDate() != null) {
                            if (checkItem.getContextModel().getPeriod()
                                    .getEndDate().equals(CURRENT_YEAR)) {
                                eValueD[0] = checkItem.getElementValue();
                                eValueDCon[0] = checkItem.getContextModel()
                                        .getId();
                            }
                            // A fact ending in either previous year goes into slot 1, so when both
                            // years exist, whichever fact comes later in the item list wins.
                            if (checkItem.getContextModel().getPeriod()
                                    .getEndDate().equals(FIRST_PREV_YEAR)
                                    || checkItem.getContextModel().getPeriod()
                                            .getEndDate()
                                            .equals(SECOND_PREV_YEAR)) {
                                eValueD[1] = checkItem.getElementValue();
                                eValueDCon[1] = checkItem.getContextModel()
                                        .getId();
                            }
                            count = 2;
                            // isInstant follows the last fact of a recognised shape, so with mixed
                            // period shapes the output uses the slots of that last shape.
                            isInstant = false;
                        }

                        // Recorded for every non-null fact of a static element, even one whose
                        // date matched no slot.
                        conList1.put(checkItem.getContextModel().getId()
                                .toString(), checkItem.getContextModel()
                                .getPeriod().toString());
                    }
                }

                // Empty slots still emit a separator so positions stay fixed. Example: a
                // current-year value 100 in context C1, no first-previous fact and a
                // second-previous value 80 in C3 give 3#100:C1;;80:C3;.
                if (isInstant) {
                    int i = 0;
                    for (String param : eValueI) {
                        if (param.equals("@")) {
                            response += ";";
                        } else {
                            response += param + ":" + eValueICon[i] + ";";
                        }
                        i++;
                    }
                } else {
                    // This branch also runs when no fact had either period shape; then count stays
                    // 0 and the entry becomes 0#;;.
                    int i = 0;
                    for (String param : eValueD) {
                        if (param.equals("@")) {
                            response += ";";
                        } else {
                            response += param + ":" + eValueDCon[i] + ";";
                        }
                        i++;
                    }
                }
                response = count + "#" + response;
                responseList.put(eName, response);

            }

        }

        // Writes the collected contexts as N#id:period;... where N is the number of distinct ids;
        // the order follows HashMap iteration and is not fixed.
        String conListStrKey = "";
        for (String str : conList1.keySet()) {
            conListStrKey += str + ":" + conList1.get(str) + ";";

        }
        conListStrKey = conList1.keySet().size() + "#" + conListStrKey;
        responseList.put("ContextIDs", conListStrKey);

        // Fixed metadata entries taken from the input object, plus a constant report kind;
        // populateDto maps these keys to DTO fields.
        responseList.put("HashCode", baseObjForPre.getHashCode());
        responseList.put("ToolVersion", baseObjForPre.getStrFormVersion());
        responseList.put("TypeOfTaxanomy", baseObjForPre.getStrSection());
        responseList.put("ContentOfReport", "CAR");

        // populateDto also clears responseList, so the next call starts without leftover elements.
        XBRLCARRequestDTO dto = populateDto(responseList);
        return XBRLCARResponseProcessor.callService(dto);
    }

    /**
     * Reads the non-empty, non-comment lines of a resource file.
     */
    private static ArrayList<String> getTokensFromTextFile(String file) {
        ArrayList<String> tokens = new ArrayList<String>();
        // The path is absolute, so it resolves from the classpath root through the class loader of
        // BusinessValidator.
        InputStream customValidationInput = BusinessValidator.class.getResourceAsStream(file);
        String line = null;
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                customValidationInput));

        do {
            try {
                // A read error is printed and ends the loop, so the method returns the lines read
                // so far instead of throwing.
                line = reader.readLine();
            } catch (Exception e) {

                e.printStackTrace();
                break;
            }

            if (line == null) {
                break;
            }
            // Lines are trimmed before the check, so indented # comments and whitespace-only lines
            // are skipped too; kept lines are stored trimmed.
            if (line.trim().startsWith("#") || line.trim().length() <= 0) {
                continue;
            }
            tokens.add(line.trim());
        } while (true);
        try {
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tokens;
    }

    /**
     * Sets the current, previous and second previous year dates from the
     * latest context dates.
     */
    public static void setCurrPrevand2ndPrevYearMeaning(
            BaseBusinessObjectForPrescrutinyDto baseObj) {

        // Reset first so that a report with fewer dates does not keep years from an earlier call.
        CURRENT_YEAR = null;
        FIRST_PREV_YEAR = null;
        SECOND_PREV_YEAR = null;
        if (baseObj != null) {

            // Dates arrive newest first, and any beyond the third are ignored. Example: for dates
            // D1 > D2 > D3 > D4, CURRENT_YEAR is D1, FIRST_PREV_YEAR is D2 and SECOND_PREV_YEAR is
            // D3; with only D1 and D2, SECOND_PREV_YEAR stays null.
            Date dates1[] = getDateList(baseObj);
            // Formatting with the same pattern used for parsing turns the dates back into strings
            // that compare equal to period strings written in yyyy-MM-dd form.
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            if (dates1.length == 1) {
                CURRENT_YEAR = formatter.format(dates1[0]);
            } else if (dates1.length == 2) {
                CURRENT_YEAR = formatter.format(dates1[0]);
                FIRST_PREV_YEAR = formatter.format(dates1[1]);
            } else if (dates1.length > 2) {
                CURRENT_YEAR = formatter.format(dates1[0]);
                FIRST_PREV_YEAR = formatter.format(dates1[1]);
                SECOND_PREV_YEAR = formatter.format(dates1[2]);
            }

        }

    }

    /**
     * Returns the distinct report dates, newest first: the instant of each instant period and the
     * end date of each duration period, with start dates ignored. Strings that fail to parse are
     * dropped, and an empty array is returned when no date remains.
     */
    public static Date[] getDateList(
            BaseBusinessObjectForPrescrutinyDto baseObj) {
        Date dateArray[] = new Date[0];
        Set<ContextModel.Period> periods = new HashSet<ContextModel.Period>();
        // Deduplicating date strings before parsing means several contexts with the same date
        // contribute one entry.
        Set<String> datesSet = new HashSet<String>();
        for (String contextTag : baseObj.getContexts().keySet()) {
            periods.add(baseObj.getContexts().get(contextTag).getPeriod());
        }
        for (ContextModel.Period period : periods) {
            if (period.getEndDate() == null && period.getStartDate() == null
                    && period.getInstant() != null) {
                datesSet.add(period.getInstant());
            } else if (period.getInstant() == null
                    && period.getEndDate() != null
                    && period.getStartDate() != null) {
                datesSet.add(period.getEndDate());
            }
        }

        Date[] datesArray1 = new Date[datesSet.size()];
        int i = 0;
        for (String strValue : datesSet) {
            // A string that fails to parse yields null here, and sortDates drops it.
            Date date = getDateFromStringFormatDates(strValue);
            datesArray1[i] = date;
            i++;
        }

        Set<Date> setSorted = sortDates(datesArray1);

        if (!setSorted.isEmpty()) {
            dateArray = new Date[setSorted.size()];
            int j = 0;
            for (Date d : setSorted) {
                dateArray[j] = d;
                j++;
            }
        }
        return dateArray;
    }

    /**
     * Convert string to date format
     */
    private static Date getDateFromStringFormatDates(String strDate) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date retDate = null;
        try {
            // A parse failure is printed and null is returned rather than thrown, so callers must
            // filter nulls.
            retDate = formatter.parse(strDate);
        } catch (ParseException exception) {
            exception.printStackTrace();

        }
        return retDate;

    }

    /*
     * 
     * 
     * 
     *------------------------------> latest current year, previous year,
     * previous to previous year...
     * 
     * 
     */
    public static Set<Date> sortDates(Date dates[]) {
        // The comparator is reversed: it returns 1 when d1 is earlier, so the TreeSet iterates
        // latest first, and it returns 0 for equal times, so duplicate dates collapse to one
        // entry.
        Set<Date> sortedList = new TreeSet<Date>(new Comparator<Date>() {
            @Override
            public int compare(Date d1, Date d2) {

                if (d1.before(d2)) {
                    return 1;
                }
                if (d2.before(d1)) {
                    return -1;
                }
                return 0;
            }
        });
        for (Date date : dates) {
            // Nulls are skipped because the comparator calls before on both arguments.
            if (date != null) {

                sortedList.add(date);
            }
        }

        return sortedList;
    }

    /**
     * Copies each recognised key of the map into the matching DTO setter; keys with no setter are
     * ignored, and a null map yields an empty DTO. After copying it clears the map it was given,
     * which for serviceXBRLTool is the shared responseList.
     */
    public static XBRLCARRequestDTO populateDto(HashMap<String, String> responseMap) {
        XBRLCARRequestDTO dto = new XBRLCARRequestDTO();
        if (responseMap != null) {
            // Each key is tested against every name, and because map keys are unique, at most one
            // setter runs per key.
            for (String item : responseMap.keySet()) {
                if (item.equals("CorporateIdentityNumberOrForeignCompanyRegistrationNumber")) {
                    dto.setCinOfCompany(responseMap.get("CorporateIdentityNumberOrForeignCompanyRegistrationNumber"));
                }
                if (item.equals("NameOfCompany")) {
                    dto.setNameOfCompany(responseMap.get("NameOfCompany"));
                }
                if (item.equals("DateOfStartOfReportingPeriod")) {
                    dto.setDateOfStartOfReportingPeriod(responseMap.get("DateOfStartOfReportingPeriod"));
                }
                if (item.equals("DateOfEndOfReportingPeriod")) {
                    dto.setDateOfEndOfReportingPeriod(responseMap.get("DateOfEndOfReportingPeriod"));
                }
                if (item.equals("DateOfStartOfFirstPreviousFinancialYear")) {
                    dto.setDateOfStartOfFirstPreviousFinancialYear(responseMap.get("DateOfStartOfFirstPreviousFinancialYear"));
                }
                if (item.equals("DateOfEndOfFirstPreviousFinancialYear")) {
                    dto.setDateOfEndOfFirstPreviousFinancialYear(responseMap.get("DateOfEndOfFirstPreviousFinancialYear"));
                }
                if (item.equals("DateOfBoardOfDirectorsMeetingInWhichAnnexureToCostAuditReportWasApproved")) {
                    dto.setDateOfBoardOfDirectorsMeeting(responseMap.get("DateOfBoardOfDirectorsMeetingInWhichAnnexureToCostAuditReportWasApproved"));
                }
                if (item.equals("MembershipNumberOfMemberSigningReport")) {
                    dto.setMembershipNumberOfMemberSigningReport(responseMap.get("MembershipNumberOfMemberSigningReport"));
                }
                if (item.equals("NameOfMemberSigningReport")) {
                    dto.setNameOfMemberSigningReport(responseMap.get("NameOfMemberSigningReport"));
                }
                if (item.equals("SRNNumberOfForm23CFormCRA2")) {
                    dto.setSrnNumberOfForm23CFormCRA2(responseMap.get("SRNNumberOfForm23CFormCRA2"));
                }
                if (item.equals("SRNNumberOfForm23CFormCRA2Additional1")) {
                    dto.setSrnNumberOfForm23CFormCRA2Additional1(responseMap.get("SRNNumberOfForm23CFormCRA2Additional1"));
                }
                if (item.equals("SRNNumberOfForm23CFormCRA2Additional2")) {
                    dto.setSrnNumberOfForm23CFormCRA2Additional2(responseMap.get("SRNNumberOfForm23CFormCRA2Additional2"));
                }
                if (item.equals("SRNNumberOfForm23CFormCRA2Additional3")) {
                    dto.setSrnNumberOfForm23CFormCRA2Additional3(responseMap.get("SRNNumberOfForm23CFormCRA2Additional3"));
                }
                if (item.equals("SRNNumberOfForm23CFormCRA2Additional4")) {
                    dto.setSrnNumberOfForm23CFormCRA2Additional4(responseMap.get("SRNNumberOfForm23CFormCRA2Additional4"));
                }
                if (item.equals("DateOfSigningCostAuditReportAndAnnexureByCostAuditor")) {
                    dto.setDateOfSigningCostAuditReportAndAnnexureByCostAuditor(responseMap.get("DateOfSigningCostAuditReportAndAnnexureByCostAuditor"));
                }

                if (item.equals("CETACodeOfManufacturedProduct")) {
                    dto.setCetaCodeOfManufacturedProduct(responseMap.get("CETACodeOfManufacturedProduct"));
                }
                if (item.equals("ServiceCode")) {
                    dto.setServiceCode(responseMap.get("ServiceCode"));
                }
                if (item.equals("ShareCapital")) {
                    dto.setShareCapital(responseMap.get("ShareCapital"));
                }

                if (item.equals("NameOfRelatedParty")) {
                    dto.setNameOfRelatedParty(responseMap.get("NameOfRelatedParty"));
                }
                if (item.equals("CINOfRelatedParty")) {
                    dto.setCinOfRelatedParty(responseMap.get("CINOfRelatedParty"));
                }
                if (item.equals("ProductOrServiceCode")) {
                    dto.setProductOrServiceCode(responseMap.get("ProductOrServiceCode"));
                }
                if (item.equals("AddressOfRegisteredOfficeOrOfPrincipalPlaceOfBusinessInIndiaOfCompany")) {
                    dto.setAddressOfCompany(responseMap.get("AddressOfRegisteredOfficeOrOfPrincipalPlaceOfBusinessInIndiaOfCompany"));
                }
                if (item.equals("LevelOfRoundingUsedInCostStatements")) {
                    dto.setLevelOfRoundingUsedInCostStatements(responseMap.get("LevelOfRoundingUsedInCostStatements"));
                }
                if (item.equals("ReportingCurrencyOfEntity")) {
                    dto.setReportingCurrencyOfEntity(responseMap.get("ReportingCurrencyOfEntity"));
                }
                if (item.equals("ContextIDs")) {
                    dto.setContextIDs(responseMap.get("ContextIDs"));
                }
                if (item.equals("HashCode")) {
                    dto.setHashCode(responseMap.get("HashCode"));
                }
                if (item.equals("ToolVersion")) {
                    dto.setToolVersion(responseMap.get("ToolVersion"));
                }
                if (item.equals("TypeOfTaxanomy")) {
                    dto.setTypeOfTaxanomy(responseMap.get("TypeOfTaxanomy"));
                }
                if (item.equals("ContentOfReport")) {
                    dto.setContentOfReport(responseMap.get("ContentOfReport"));
                }
                if (item.equals("CostAuditOrderDate")) {
                    dto.setCostAuditOrderDate(responseMap.get("CostAuditOrderDate"));
                }
                if (item.equals("CostAuditOrderNumber")) {
                    dto.setCostAuditOrderNumber(responseMap.get("CostAuditOrderNumber"));
                }
                if (item.equals("SRNNumberOfForm23C")) {
                    dto.setSrnNumberOfForm23C(responseMap.get("SRNNumberOfForm23C"));
                }
                if (item.equals("SRNNumberOfForm23CAdditional1")) {
                    dto.setSrnNumberOfForm23CAdditional1(responseMap.get("SRNNumberOfForm23CAdditional1"));
                }
                if (item.equals("SRNNumberOfForm23CAdditional2")) {
                    dto.setSrnNumberOfForm23CAdditional2(responseMap.get("SRNNumberOfForm23CAdditional2"));
                }
                if (item.equals("SRNNumberOfForm23CAdditional3")) {
                    dto.setSrnNumberOfForm23CAdditional3(responseMap.get("SRNNumberOfForm23CAdditional3"));
                }
                if (item.equals("SRNNumberOfForm23CAdditional4")) {
                    dto.setSrnNumberOfForm23CAdditional4(responseMap.get("SRNNumberOfForm23CAdditional4"));
                }
                if (item.equals("SRNNumberOfForm23D")) {
                    dto.setSrnNumberOfForm23D(responseMap.get("SRNNumberOfForm23D"));
                }
                if (item.equals("SRNNumberOfForm23DAdditional1")) {
                    dto.setSrnNumberOfForm23DAdditional1(responseMap.get("SRNNumberOfForm23DAdditional1"));
                }
                if (item.equals("SRNNumberOfForm23DAdditional2")) {
                    dto.setSrnNumberOfForm23DAdditional2(responseMap.get("SRNNumberOfForm23DAdditional2"));
                }
                if (item.equals("SRNNumberOfForm23DAdditional3")) {
                    dto.setSrnNumberOfForm23DAdditional3(responseMap.get("SRNNumberOfForm23DAdditional3"));
                }
                if (item.equals("SRNNumberOfForm23DAdditional4")) {
                    dto.setSrnNumberOfForm23DAdditional4(responseMap.get("SRNNumberOfForm23DAdditional4"));
                }
                if (item.equals("NameOfProductOrActivityGroup")) {
                    dto.setNameOfProductOrActivityGroup(responseMap.get("NameOfProductOrActivityGroup"));
                }
                if (item.equals("ProductOrActivityGroupCode")) {
                    dto.setProductOrActivityGroupCode(responseMap.get("ProductOrActivityGroupCode"));
                }
                if (item.equals("ProductOrActivityEightDigitCode")) {
                    dto.setProductOrActivityEightDigitCode(responseMap.get("ProductOrActivityEightDigitCode"));
                }
                if (item.equals("NameOfCostAccountantOrCostAccountantsFirmWhoHasCertifiedComplianceReportOfCompany")) {
                    dto.setNameOfCostAccountantOrCostAccountantsFirm(responseMap.get("NameOfCostAccountantOrCostAccountantsFirmWhoHasCertifiedComplianceReportOfCompany"));
                }
                if (item.equals("DateOfSigningComplianceReportbyCostAccountant")) {
                    dto.setDateOfSigningComplianceReportbyCostAccountant(responseMap.get("DateOfSigningComplianceReportbyCostAccountant"));
                }
                if (item.equals("DateOfBoardOfDirectorsMeetingInwhichAnnexureToComplianceReportWasApproved")) {
                    dto.setDateOfBoardOfDirectorsMeetingCompliance(responseMap.get("DateOfBoardOfDirectorsMeetingInwhichAnnexureToComplianceReportWasApproved"));
                }
                // contentEquals gives the same result as equals for this String argument.
                if (item.contentEquals("NatureOfEmploymentOfCostAccountant")) {
                    dto.setNatureOfEmploymentOfCostAccountant(responseMap.get("NatureOfEmploymentOfCostAccountant"));
                }
                if (item.equals("SubheadingOfCETACode")) {
                    dto.setSubheadingOfCetaCode(responseMap.get("SubheadingOfCETACode"));
                }
            }
            // Clearing here is what resets the shared map between calls of serviceXBRLTool.
            responseMap.clear();

            return dto;

        }

        return dto;
    }

}
