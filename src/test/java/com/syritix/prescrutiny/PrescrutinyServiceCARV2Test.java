/*
 * Runs the CAR 2015 sample instance through validation and the prescrutiny web-service call
 * against a StandInSite started once for the class, then checks the request and the response.
 * prescrutinize validates the instance, prepares the data files, builds the base business object
 * and calls PrescrutinyServiceCARV2 while System.out is captured. It then parses the request XML
 * printed between the "Request XML:-->" marker and the element name into the shared static request
 * field. Tests run in @Order order over shared static state: the site, the request and the static
 * flags and error list of XBRLCARResponseProcessor. Order 4 stops the site, so it must stay last.
 */
package com.syritix.prescrutiny;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norrozo.ejb.prescrutiny.GetXBRLCARPrescrutinyMCADetailsDocument;
import com.norrozo.ejb.prescrutiny.XbrlcarPrescrutinyServiceRequestDto;
import com.syritix.prescrutiny.dto.XBRLCARRequestDTO;
import com.syritix.prescrutiny.dto.XBRLCARResponseDTO;
import com.tcs.xbrl.SampleTaxonomy;
import com.tcs.xbrl.StandInSite;

import in.gov.welrono.business.OfflineBusinessValidator;
import in.gov.welrono.business.Prescrutiny;
import in.gov.welrono.gui.OffLineStarter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * The prescrutiny request built from the CAR 2015 sample, sent the way MainFrame sends it to the
 * ministry stand-in (stubs/ministry/MinistrySite.java, started here on a free port).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PrescrutinyServiceCARV2Test {

	static {
		// Set in the static initializer so it is in place before the GUI-package classes used
		// below first touch AWT, which reads this property once when it initializes.
		System.setProperty("java.awt.headless", "true");
	}

	/**
	 * CIN of the sample instance; the unknown-company test swaps exactly this string for another
	 * one, and the expected fields embed it as "1#<CIN>:D2015;".
	 */
	static final String CIN = "L12345MH2000PLC123456";
	/**
	 * True only when startSite created the Taxonomies link itself, so stopSite removes a link it
	 * made and leaves an existing folder alone.
	 */
	static boolean linked;
	/**
	 * One site shared by every test; the Order 4 test stops it early and stopSite stops it again.
	 */
	static StandInSite site;
	/**
	 * Overwritten by each prescrutinize call, so a test must read it right after its own call.
	 */
	static XbrlcarPrescrutinyServiceRequestDto request;

	/**
	 * The link must exist before initTexonomy, because the tool looks for its taxonomies under
	 * Taxonomies/, and the URL property must be set before any service call.
	 */
	@BeforeAll
	static void startSite() throws Exception {
		linked = SampleTaxonomy.linkTaxonomies();
		site = new StandInSite();
		System.setProperty("xbrl.prescrutiny.url", site.url("/FOServicesWeb/XBRLCARPrescrutinyMCAService"));
		OffLineStarter.initTexonomy("CAR2015");
	}

	/**
	 * This runs after the Order 4 test has already stopped the site; destroying a finished process
	 * and deleteIfExists on a deleted log both return without error.
	 */
	@AfterAll
	static void stopSite() throws Exception {
		site.stop();
		OffLineStarter.clearTexonomy();
		// Deletes only the symbolic link, never the sample folder it points to.
		if (linked)
			Files.delete(SampleTaxonomy.TAXONOMIES);
	}

	/** Validates an instance, then sends it as MainFrame does; keeps the request the processor printed. */
	static XBRLCARResponseDTO prescrutinize(String instance) throws Exception {
		// An empty string from processFileInstance is taken to mean the instance passed
		// validation; any messages fail the test before anything is sent.
		assertEquals("", OffLineStarter.processFileInstance(instance).toString());
		Prescrutiny.prepareDataFilesForWebService();
		// System.out is swapped for a UTF-8 auto-flushing buffer so the request XML the processor
		// prints can be read back; the finally block restores the real stream even if the call
		// throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		XBRLCARResponseDTO response;
		try {
			response = new PrescrutinyServiceCARV2().serviceXBRLTool(Prescrutiny.getBaseBusinessForPrescrutiny(OfflineBusinessValidator.getBaseObject()));
		} finally {
			System.setOut(out);
		}
		String text = printed.toString("UTF-8");
		// start is the first character after the 15-character marker, so the substring begins with
		// the printed XML itself.
		int start = text.indexOf("Request XML:-->") + "Request XML:-->".length();
		// end is the index just past the first "getXBRLCARPrescrutinyMCADetails>" found after
		// start, so the trailing ">" is included and any later output is cut off.
		int end = text.indexOf("getXBRLCARPrescrutinyMCADetails>", start) + "getXBRLCARPrescrutinyMCADetails>".length();
		// The cut text is parsed with the XMLBeans-generated Factory, and only the inner request
		// DTO is kept for the assertions.
		request = GetXBRLCARPrescrutinyMCADetailsDocument.Factory.parse(text.substring(start, end)).getGetXBRLCARPrescrutinyMCADetails()
				.getXBRLCARPrescrutinyMCARequestDTO();
		return response;
	}

	/**
	 * An absolute path is returned so the tool does not depend on the working directory when it
	 * opens the file.
	 */
	static String sample() {
		return Paths.get("src/test/resources/instances/car2015-valid.xml").toAbsolutePath().toString();
	}

	@Test
	@Order(1)
	void theSampleIsSentAndPrescrutinized() throws Exception {
		XBRLCARResponseDTO response = prescrutinize(sample());

		// Each field has the form "count#value:contextID;", here 1 value in context D2015.
		assertEquals("1#" + CIN + ":D2015;", request.getCinOfCompany());
		assertEquals("1#Example Cement Limited:D2015;", request.getNameOfCompany());
		assertEquals("1#R12345678:D2015;", request.getSrnNumberOfForm23CFormCRA2());
		// Three product codes with their contexts; the typed code 25231000 sits in context
		// D2015_I.
		assertEquals("3#25231000:D2015_I;25232910:D2015_ManufacturedProductMember_H;25232910:D2014_ManufacturedProductMember_H;",
				request.getProductOrServiceCode());
		assertEquals("1#2523:D2015_ManufacturedProductMember_H;", request.getCetaCodeOfManufacturedProduct());
		// Count 2 with one filled slot followed by an empty one, hence the trailing ";;".
		assertEquals("2#2014-04-01:D2015;;", request.getDateOfStartOfReportingPeriod());
		assertEquals("2#2015-09-25:D2015;;", request.getDateOfBoardOfDirectorsMeeting());
		// Three share-capital slots, of which the sample fills two (I2015 and I2014); the
		// three-year test fills the third with I2016.
		assertEquals("3#5000000:I2015;5000000:I2014;;", request.getShareCapital());
		String contexts = request.getContextIDs();
		// Only the count prefix is checked literally; substring(2) skips "6#", which works because
		// the count has one digit.
		assertTrue(contexts.startsWith("6#"), contexts);
		// The six entries are compared as a set, so their order in the request does not matter.
		assertEquals(new HashSet<String>(Arrays.asList("D2015:For Period 2014-04-01 to 2015-03-31",
				"I2015:as on 2015-03-31", "I2014:as on 2014-03-31", "D2015_I:For Period 2014-04-01 to 2015-03-31",
				"D2015_ManufacturedProductMember_H:For Period 2014-04-01 to 2015-03-31", "D2014_ManufacturedProductMember_H:For Period 2013-04-01 to 2014-03-31")),
				new HashSet<String>(Arrays.asList(contexts.substring(2).split(";"))));
		assertEquals("CAR2015", request.getTypeOfTaxanomy());
		assertEquals("54", request.getToolVersion());
		assertEquals("CAR", request.getContentOfReport());
		// Only the hash length, 128 characters, is checked, not its content.
		assertEquals(128, request.getHashCode().length());

		// EVFlag 1 with an empty error list and procError false marks a clean answer; the
		// unknown-CIN test expects 0 with two messages.
		assertEquals(1, response.getEVFlag());
		assertEquals(Arrays.asList(), XBRLCARResponseProcessor.getErrorList());
		assertFalse(XBRLCARResponseProcessor.procError);
	}

	@Test
	@Order(2)
	void anUnknownCompanyIsAnsweredWithItsErrors(@TempDir Path dir) throws Exception {
		// The copy differs from the sample only in its CIN, so every other field stays valid.
		Path unknown = dir.resolve("car2015-unknown-cin.xml");
		String text = new String(Files.readAllBytes(Paths.get(sample())), StandardCharsets.UTF_8);
		Files.write(unknown, text.replace(CIN, "U99999MH2010PTC999999").getBytes(StandardCharsets.UTF_8));

		XBRLCARResponseDTO response = prescrutinize(unknown.toString());

		assertEquals("1#U99999MH2010PTC999999:D2015;", request.getCinOfCompany());
		assertEquals(0, response.getEVFlag());
		assertEquals(Arrays.asList("The CIN U99999MH2010PTC999999 is not in the register of companies.",
				"SRN R12345678 of form 23C/CRA-2 is not one filed by the company U99999MH2010PTC999999."), XBRLCARResponseProcessor.getErrorList());
		assertFalse(XBRLCARResponseProcessor.procError);
	}

	@Test
	@Order(2)
	void aReportSentAfterOneWithAThirdYearKeepsNothingOfIt(@TempDir Path dir) throws Exception {
		// Adds an I2016 instant context before the INR unit and three I2016 facts before the
		// footnote link, giving share capital a third year.
		Path threeYears = dir.resolve("car2015-three-years.xml");
		String text = new String(Files.readAllBytes(Paths.get(sample())), StandardCharsets.UTF_8);
		Files.write(threeYears, text.replace("<xbrli:unit id=\"INR\">", "<xbrli:context id=\"I2016\"><xbrli:entity><xbrli:identifier scheme=\"http://www.mca.gov.in/CIN\">"
				+ CIN + "</xbrli:identifier></xbrli:entity><xbrli:period><xbrli:instant>2016-03-31</xbrli:instant></xbrli:period></xbrli:context>\n\t<xbrli:unit id=\"INR\">")
				.replace("<link:footnoteLink", "<in-cost-aud:ShareCapital contextRef=\"I2016\" unitRef=\"INR\" decimals=\"0\">6000000</in-cost-aud:ShareCapital>"
						+ "<in-cost-aud:ReservesAndSurplus contextRef=\"I2016\" unitRef=\"INR\" decimals=\"0\">24000000</in-cost-aud:ReservesAndSurplus>"
						+ "<in-cost-aud:NetWorthOfCompany contextRef=\"I2016\" unitRef=\"INR\" decimals=\"0\">30000000</in-cost-aud:NetWorthOfCompany>\n\t<link:footnoteLink")
				.getBytes(StandardCharsets.UTF_8));
		// With the third year, all three share-capital slots are filled, newest first: I2016,
		// I2015, I2014.
		prescrutinize(threeYears.toString());
		assertEquals("3#6000000:I2016;5000000:I2015;5000000:I2014;", request.getShareCapital());

		// Sending the plain sample next must bring back the empty third slot and six contexts,
		// which shows nothing from the previous request carried over in static state.
		prescrutinize(sample());
		assertEquals("3#5000000:I2015;5000000:I2014;;", request.getShareCapital());
		assertTrue(request.getContextIDs().startsWith("6#"), request.getContextIDs());
	}

	@Test
	@Order(3)
	void aRequestTheServiceCannotReadIsAFault() {
		// The CIN is set raw, without the "count#value:context;" form, which the service cannot
		// read; callService returns null and sets procError.
		XBRLCARRequestDTO dto = new XBRLCARRequestDTO();
		dto.setCinOfCompany(CIN);
		dto.setTypeOfTaxanomy("CAR2015");
		assertNull(XBRLCARResponseProcessor.callService(dto));
		assertTrue(XBRLCARResponseProcessor.procError);
	}

	@Test
	@Order(4)
	void withTheSiteStoppedTheCallFails() throws Exception {
		// With the process destroyed, callService must fail within 60 seconds; procError is set
		// while conFail stays false.
		site.stop();
		XBRLCARRequestDTO dto = new XBRLCARRequestDTO();
		dto.setCinOfCompany("1#" + CIN + ":D2015;");
		dto.setTypeOfTaxanomy("CAR2015");
		assertNull(assertTimeoutPreemptively(Duration.ofSeconds(60), () -> XBRLCARResponseProcessor.callService(dto)));
		assertTrue(XBRLCARResponseProcessor.procError);
		assertFalse(XBRLCARResponseProcessor.conFail);
	}
}
