/*
 * Runs OffLineStarter's headless file validation on the CAR 2015 and C&I 2012 samples. It checks
 * the numbered error text for schema, calculation, namespace and business-rule faults, PDF export,
 * and tuples nested in tuples. Sample taxonomies are linked once before all tests. Each test
 * selects its taxonomy with initTexonomy before calling processFileInstance, and the model of the
 * last processed file is read back through OfflineBusinessValidator.getBaseObject. The changed
 * helper is also used by OffLineStarter1Test.
 */
package in.gov.welrono.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tcs.xbrl.SampleTaxonomy;

import in.gov.welrono.business.OfflineBusinessValidator;
import in.gov.welrono.business.XBRLTupleModel;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OffLineStarterTest {

	static {
		System.setProperty("java.awt.headless", "true");
	}

	/**
	 * Holds what linkTaxonomies returned; the link is deleted afterwards only when it is true.
	 */
	static boolean linked;

	@BeforeAll
	static void linkTaxonomies() throws Exception {
		linked = SampleTaxonomy.linkTaxonomies();
	}

	@AfterAll
	static void unlinkTaxonomies() throws Exception {
		// The loaded taxonomy is cleared before its link is removed.
		OffLineStarter.clearTexonomy();
		if (linked)
			Files.delete(SampleTaxonomy.TAXONOMIES);
		Files.deleteIfExists(Paths.get("check.html"));
	}

	static String instance(String name) {
		// Resolves against the working directory, so the path stays valid wherever it is passed.
		return Paths.get("src/test/resources/instances", name).toAbsolutePath().toString();
	}

	/**
	 * Writes a copy of a sample with every occurrence of from replaced by to. The contains check
	 * makes a mistyped from fail the test instead of producing an unchanged copy.
	 */
	static String changed(Path dir, String name, String from, String to) throws Exception {
		String text = new String(Files.readAllBytes(Paths.get(instance(name))), StandardCharsets.UTF_8);
		assertTrue(text.contains(from));
		Path file = dir.resolve("changed-" + name);
		Files.write(file, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
		return file.toString();
	}

	@Test
	void carReportsAreValidatedAndExportedWithoutAWindow(@TempDir Path dir) throws Exception {
		// The taxonomy must be chosen before any instance is processed, and each test chooses its
		// own.
		OffLineStarter.initTexonomy("CAR2015");
		assertEquals("", OffLineStarter.processFileInstance(instance("car2015-valid.xml")).toString());

		String schemaErrors = OffLineStarter.processFileInstance(instance("car2015-schema-error.xml")).toString();
		// Only the start is compared, because the parser goes on to list further cvc- errors for
		// the same value.
		assertTrue(schemaErrors.startsWith("1) cvc-datatype-valid.1.2.1: '31-03-2015' is not a valid value for 'date'.\n2) cvc-"), schemaErrors);

		String calculation = OffLineStarter.processFileInstance(instance("car2015-calc-error.xml")).toString();
		assertTrue(calculation.startsWith("1) Element ProfitOrLossAsPerFinancialAccounts: Specified Value=12900000: Expected Value=12800000"), calculation);

		// Moving the end date to 2014-03-31 puts it before the start, 2014-04-01, which triggers
		// the business rule rather than a schema error.
		String rule = OffLineStarter.processFileInstance(changed(dir, "car2015-valid.xml",
				"<in-cost-aud:DateOfEndOfReportingPeriod contextRef=\"D2015\">2015-03-31", "<in-cost-aud:DateOfEndOfReportingPeriod contextRef=\"D2015\">2014-03-31")).toString();
		assertEquals("1) The reporting period must end after it starts: it is given from 2014-04-01 to 2014-03-31\n", rule);

		Path pdf = dir.resolve("report.pdf");
		OffLineStarter.generatePDF(instance("car2015-valid.xml"), pdf.toString());
		// ISO-8859-1 maps each byte to one character, so the file's first four bytes read as the
		// PDF header.
		assertTrue(new String(Files.readAllBytes(pdf), StandardCharsets.ISO_8859_1).startsWith("%PDF"));

		// No window may be created, although the same code backs the GUI.
		assertTrue(GraphicsEnvironment.isHeadless());
		assertEquals(0, Window.getWindows().length);
	}

	@Test
	void cniReportsAreValidated(@TempDir Path dir) throws Exception {
		OffLineStarter.initTexonomy("CNI2012");
		assertEquals("", OffLineStarter.processFileInstance(instance("cni2012-valid.xml")).toString());
		// A letter O in place of a zero makes the value an invalid decimal.
		assertTrue(OffLineStarter.processFileInstance(changed(dir, "cni2012-valid.xml", "decimals=\"0\">6800000<", "decimals=\"0\">6800O00<"))
				.toString().startsWith("1) cvc-datatype-valid.1.2.1: '6800O00' is not a valid value for 'decimal'.\n2) cvc-"));
		// ShareholdersFunds must equal ShareCapital plus ReservesAndSurplus; the sum is 6800000,
		// and the reported value is changed to 6900000.
		assertEquals("1) Element ShareholdersFunds: Specified Value=6900000: Expected Value=6800000:   must be sum of [ShareCapital X 1.0, ReservesAndSurplus X 1.0] : : ContextID = I2014\n",
				OffLineStarter.processFileInstance(changed(dir, "cni2012-valid.xml", "decimals=\"0\">6800000<", "decimals=\"0\">6900000<")).toString());
		// Removing the element outright gives the mandatory-item message.
		assertEquals("1) The content of the report (ContentOfReport) must be given\n",
				OffLineStarter.processFileInstance(changed(dir, "cni2012-valid.xml", "<in-ca:ContentOfReport contextRef=\"D2015\">Balance Sheet</in-ca:ContentOfReport>", "")).toString());
		// a namespace of the C&I 2011 taxonomy declared on the root
		assertEquals("1) Namespace invalid{in-gaap}:must be a valid namespace as per taxonomy C&I 2012\n",
				OffLineStarter.processFileInstance(changed(dir, "cni2012-valid.xml", " xmlns:in-ca=", " xmlns:old-gaap=\"http://www.xbrl.org/in/2011-03-31/in-gaap\" xmlns:in-ca=")).toString());

		// a tuple in a tuple: each of its instances is kept under the outer one, with its own items
		String director = "<in-ca:DetailsOfDirectorOfSubsidiary><in-ca:NameOfDirectorOfSubsidiary contextRef=\"D2015\">%s</in-ca:NameOfDirectorOfSubsidiary></in-ca:DetailsOfDirectorOfSubsidiary>";
		// Two director tuples are inserted just before the subsidiary tuple's closing tag, so they
		// nest inside it.
		assertEquals("", OffLineStarter.processFileInstance(changed(dir, "cni2012-valid.xml", "</in-ca:DetailsOfSubsidiaries>",
				String.format(director, "R. Mehta") + String.format(director, "S. Rao") + "</in-ca:DetailsOfSubsidiaries>")).toString());
		// The base object holds the model of the instance that was just processed.
		XBRLTupleModel subsidiary = OfflineBusinessValidator.getBaseObject().getTuples().get("DetailsOfSubsidiaries").get(0);
		ArrayList<XBRLTupleModel> directors = subsidiary.getSubTuples().get("DetailsOfDirectorOfSubsidiary");
		assertEquals(2, directors.size());
		assertEquals("DetailsOfDirectorOfSubsidiary", directors.get(1).getElementName().getLocalPart());
		assertEquals("S. Rao", directors.get(1).getSubItems().get("NameOfDirectorOfSubsidiary").get(0).getElementValue());
	}

	@Test
	void theTaxonomyListIsReadWithTheJdksOwnParser() throws Exception {
		// Forces the JDK's internal Xerces factory. The property is cleared in finally so that
		// later tests use the default factory even if the check throws.
		System.setProperty("javax.xml.parsers.DocumentBuilderFactory", "com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl");
		try {
			OffLineStarter.checkTexonomies();
		} finally {
			System.clearProperty("javax.xml.parsers.DocumentBuilderFactory");
		}
	}
}
