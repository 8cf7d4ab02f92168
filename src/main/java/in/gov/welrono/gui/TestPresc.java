/*
 * Builds a sample map of CAR field names to encoded string values, copies selected entries into a
 * prescrutiny request DTO, sends it through the response processor and prints the error it leaves
 * behind. main fills the map, populateDto turns it into the DTO, and callService must run before
 * procError is read.
 */
package in.gov.welrono.gui;

import com.syritix.prescrutiny.XBRLCARResponseProcessor;
import com.syritix.prescrutiny.dto.XBRLCARRequestDTO;

import java.util.HashMap;
import java.util.Set;

public class TestPresc {
	public static String getValue;
	public static void main(String[] args){
		// Most values are a numeric prefix, a hash, then semicolon-ended value:context entries
		// whose context ids (I2014, I2015, D2015) are described in the ContextIDs entry;
		// TypeOfTaxonomy and ToolVersion are plain strings.
		HashMap<String, String> responseList = new HashMap<String, String>();
		responseList.put("ShareCapital", "3#;1234000:I2014;153386000:I2015;");
		responseList.put("DateOfBoardOfDirectorsMeetingInWhichAnnexureToCostAuditReportWasApproved", "3#2015-09-25:I2014;;;");
		responseList.put("TypeOfTaxonomy", "CAR2012");
		responseList.put("CETACodeOfManufacturedProduct", "1#8001:D2015;");
		responseList.put("ContextIDs", "2#I2015:as on 2015-03-31;I2014:as on 2014-03-31;D2015:For Period 2014-04-01 to 2015-03-31;");
		responseList.put("NameOfCompany", "1#EXAMPLE WIDGETS CORP:D2015;");
		responseList.put("ToolVersion", "54");
		responseList.put("CorporateIdentityNumberOrForeignCompanyRegistrationNumber", "1#L00000XX0000PLC000000:D2015;");
		System.out.println("HMAP-"+responseList);
		XBRLCARResponseProcessor.callService(populateDto(responseList));
		// Read only after callService, so it prints whatever that call left in the processor's
		// static error field.
		System.out.println("Prescr error-"+XBRLCARResponseProcessor.procError);
	}
	
	
	
	/**
	 * Returns a new DTO even for null input, with its fields left unset; keys with no branch
	 * below, such as NameOfCompany, are never copied.
	 */
	public static XBRLCARRequestDTO populateDto(HashMap<String, String> hmap){
		XBRLCARRequestDTO dto = new XBRLCARRequestDTO();
		if(hmap!=null){
			Set<String> valueNameList=hmap.keySet();
			for(String allVal : valueNameList){
				if(allVal.equals("ShareCapital"))
					dto.setShareCapital(hmap.get("ShareCapital"));
				if(allVal.equals("ToolVersion"))
					dto.setToolVersion(hmap.get("ToolVersion"));
				if(allVal.equals("ContextIDs"))
					dto.setContextIDs(hmap.get("ContextIDs"));
				// the following values are set on every iteration, whatever the key
				if(allVal.equals("TypeOfTaxonomy")) {}
				// These four setters run once per key, so with a non-empty map each ends holding
				// the map's value for its key, or null when that key is absent; an empty map
				// leaves them unset.
				dto.setTypeOfTaxanomy(hmap.get("TypeOfTaxonomy"));
				if(allVal.equals("CETACodeOfManufacturedProduct")) {}
				dto.setCetaCodeOfManufacturedProduct(hmap.get("CETACodeOfManufacturedProduct"));
				if(allVal.equals("DateOfBoardOfDirectorsMeetingInWhichAnnexureToCostAuditReportWasApproved")) {}
				dto.setDateOfBoardOfDirectorsMeeting(hmap.get("DateOfBoardOfDirectorsMeetingInWhichAnnexureToCostAuditReportWasApproved"));
				if(allVal.equals("CorporateIdentityNumberOrForeignCompanyRegistrationNumber")) {}
				dto.setCinOfCompany(hmap.get("CorporateIdentityNumberOrForeignCompanyRegistrationNumber"));
			}
			}
		
		return dto;
	}
}
