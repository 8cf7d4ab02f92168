/*
 * Checks the PDF report path, end to end and in parts. The report tests run the sample CAR and CNI
 * instances through XBRLProcessorForPDF.runXBRL, using taxonomies linked into the working
 * directory before all tests and removed after, and the maps that OffLineStarter builds. The PDF's
 * text is then pulled back out with the PDF library and matched as an ordered run of fragments.
 * The other tests drive InstanceReader and LinkProcessor directly, checking contexts, tuples,
 * footnotes, calculation roots and labels. They also check that a DOCTYPE entity does not bring in
 * an outside schemaRef, and that contexts, domain members and roles order consistently.
 */
package com.tcs.xbrl.light;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.pdf.PRStream;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.lowagie.text.pdf.parser.SimpleTextExtractingPdfContentStreamProcessor;
import com.tcs.xbrl.SampleTaxonomy;

import in.gov.welrono.gui.OffLineStarter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XBRLProcessorForPDFTest {

	static final String CAR = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud";
	static final String CAR_ROLE = CAR + "/role/";
	/**
	 * Set by the setup, so the teardown deletes SampleTaxonomy.TAXONOMIES only when the setup
	 * reported linking it.
	 */
	static boolean linked;

	// runXBRL reads the taxonomies from Taxonomies/ in the working directory
	@BeforeAll
	static void linkTaxonomies() throws Exception {
		linked = SampleTaxonomy.linkTaxonomies();
	}

	@AfterAll
	static void unlinkTaxonomies() throws Exception {
		if (linked)
			Files.delete(SampleTaxonomy.TAXONOMIES);
		// Removes a check.html left in the working directory after the runs, if there is one.
		Files.deleteIfExists(Paths.get("check.html"));
	}

	@Test
	void theReportsHoldTheFactsOfTheSampleInstancesUnderTheirRoles(@TempDir Path dir) throws Exception {
		// Each call returns the whole PDF text with runs of whitespace collapsed to single spaces.
		String car = report("car2015-valid.xml", "CAR2015", dir);
		// The fragments must appear in this order, each after the end of the one before. Amounts
		// carry lakh grouping, the (A) marker ties a fact to the footnote text under Footnotes,
		// and 0.512 shows as 51.2%. The title repeats at the end because text() appends each
		// page's own header and footer after the imported report page.
		assertInOrder(car, "Example Cement Limited", "Cost Audit Report for period 01/04/2014 to 31/03/2015",
				"100100 - General information", "Name of company Example Cement Limited", "Date of start of reporting period 01/04/2014",
				"100300 - General details of cost auditor", "Name of member signing report A. K. Sharma",
				"01/04/2014 to 31/03/2015 Details of cost auditor", "Name of cost auditor or cost auditor's firm Example and Associates, Cost Accountants",
				"100320 - Manufactured product or service", "Manufactured product or service [Table] ..(1)",
				"Product or service code [Axis] H Category of product or service [Axis] Manufactured product [Member]",
				"01/04/2014 to 31/03/2015 01/04/2013 to 31/03/2014", "Product or service code 25232910 25232910",
				"Net operational revenue of product or service 4,50,00,000 4,10,00,000",
				"Whether manufactured product or service covered under cost audit Yes Yes",
				"100360 - Profit reconciliation", "Amount of expenses not considered in cost accounts 7,00,000 4,00,000",
				"Total profit or loss as per financial accounts (A) 1,28,00,000 1,06,00,000",
				"Footnotes (A) Includes profit on sale of investments of Rs 1500000 not considered in cost accounts.",
				"100400 - Financial position and ratio analysis", "Total net worth of company 2,50,00,000 2,00,00,000",
				"Profit as percentage of net worth 51.2% 53%", "Example Cement Limited Cost Audit Report for period 01/04/2014 to 31/03/2015");

		// In the CNI report a text block is shown as a numbered placeholder with its text printed
		// later, and an ampersand comes out as a plain & in the PDF. Units such as INR/shares are
		// printed in brackets before a value.
		String cni = report("cni2012-valid.xml", "CNI2012", dir);
		assertInOrder(cni, "Example Cement Limited", "Standalone Balance Sheet for period 01/04/2014 to 31/03/2015",
				"[100100] Disclosure of general information about company", "Name of company Example Cement Limited",
				"Disclosure of general information about company [TextBlock] Textual information (1) [See below]",
				"Nature of report standalone consolidated Standalone", "Textual information (1)",
				"The company manufactures cement and clinker at its plant in Maharashtra.",
				"Products: ordinary Portland cement & Portland pozzolana cement",
				"[200100] Balance sheet", "31/03/2015 31/03/2014", "Share capital (A) 50,00,000 50,00,000",
				"Total shareholders' funds 75,00,000 68,00,000", "Total tangible assets 60,00,000 56,00,000",
				"Footnotes (A) Issued, subscribed and fully paid up: 500000 equity shares of Rs 10 each.",
				"[300100] Notes - Share capital", "Disclosure of classes of share capital [Table] ..(1)",
				"Share class identifier [Axis] 1 Classes of share capital [Axis] Equity shares [Member]",
				"Type of share Equity shares of Rs 10 each", "Face value per share [INR/shares] 10",
				"Number of shares outstanding at end of period [shares] 5,00,000 [shares] 5,00,000",
				"[300200] Notes - Subsidiary information", "Whether company has subsidiary companies Yes",
				"Details of subsidiaries", "Name of subsidiary Example Cement Logistics Private Limited",
				"Percentage of share held in subsidiary 75%");
	}

	@Test
	void theReaderKeysDimensionsByTheRootsPrefixesAndKeepsTuplesFootnotesAndTotals(@TempDir Path dir) throws Exception {
		// the category axis of one context is named with a second prefix for the taxonomy's namespace
		String instance = new String(Files.readAllBytes(Paths.get("src/test/resources/instances/car2015-valid.xml")), StandardCharsets.UTF_8)
				.replaceFirst("<xbrldi:explicitMember dimension=\"in-cost-aud:(\\w+)\">in-cost-aud:(\\w+)<",
						"<xbrldi:explicitMember xmlns:c=\"" + CAR + "\" dimension=\"c:$1\">c:$2<");
		// The copy declares a second prefix c, bound to the same taxonomy namespace, on the first
		// explicit member and uses it for both the axis and the member. It is written to the
		// temporary directory so the reader gets a file URI.
		File file = dir.resolve("car.xml").toFile();
		Files.write(file.toPath(), instance.getBytes(StandardCharsets.UTF_8));
		TaxonomyParser parser = new TaxonomyParser();
		// Type details and calculation links are loaded so that tuples and calculation roots are
		// available after the read.
		parser.loadTypeDetails = true;
		parser.loadCalculationLinks = true;
		XBRLProcessorForPDF.prepareTaxonomyParser(parser, "CAR2015");
		// The reader and its LinkProcessor must share the same parser; the reader is given a URI
		// string, not a path.
		InstanceReader reader = new InstanceReader();
		reader.taxonomyParser = parser;
		reader.linkProcessor = new LinkProcessor();
		reader.linkProcessor.taxonomyParser = parser;
		reader.parseInstance(file.toURI().toString());

		// Although the file names the axis and member with c:, the maps are keyed with the
		// in-cost-aud prefix that the root element declares.
		Scenario scenario = reader.idContextMap.get("D2015_ManufacturedProductMember_H").scenario;
		assertEquals(Collections.singletonMap("in-cost-aud:CategoryOfProductOrServiceAxis", "in-cost-aud:ManufacturedProductMember"),
				scenario.explicitDimension);
		// A typed axis maps to a DomainMember whose domainMembers hold element name to value, here
		// ProductGroupCode to H.
		assertEquals(Collections.singletonMap("ProductGroupCode", "H"),
				scenario.typedDimension.get("in-cost-aud:ProductOrServiceCodeAxis").domainMembers);
		// A context with no dimensions has a null scenario, not an empty one.
		assertEquals(null, reader.idContextMap.get("D2015").scenario);

		// Tuples are grouped by context id and then by tuple concept, with one entry per tuple
		// instance.
		ArrayList<TupleFactDetails> auditors = reader.tuples.get("D2015").get(new QName(CAR, "DetailsOfCostAuditor"));
		// Member values stay as the text of the instance, so the leading zeros of 000123 are kept.
		assertEquals("000123", auditors.get(0).memberFacts.get(new QName(CAR, "FirmRegistrationNumberOfCostAuditorsFirm")).value);
		// The tuple's own entry in the auditor role is flagged as a tuple, and its children are
		// filed under the tuple concept, then role, then child concept, each flagged tupleChild.
		assertTrue(reader.presentationEntries.get(CAR_ROLE + "GeneralDetailsOfCostAuditor").get(new QName(CAR, "DetailsOfCostAuditor")).get(0).isTuple);
		assertTrue(reader.tupleSubPresentationEntries.get(new QName(CAR, "DetailsOfCostAuditor")).get(CAR_ROLE + "GeneralDetailsOfCostAuditor")
				.get(new QName(CAR, "NameOfCostAuditorOrCostAuditorsFirm")).get(0).tupleChild);
		// Footnotes are nested by link role, fact id and language, and the text is kept without
		// formatting.
		assertTrue(reader.organizedFootnoteArcs.get(LinkProcessor.STANDARD_LINK_ROLE).get("PLFA_D2015").get("en").get("")
				.startsWith("Includes profit on sale"));

		// only the totals that add to no other are shaded
		assertEquals(Collections.singleton(new QName(CAR, "ProfitOrLossAsPerFinancialAccounts")),
				reader.linkProcessor.topCalculationElementsInRole.get(CAR_ROLE + "ProfitReconciliation"));
		// a table, axis or member heading takes the first label of the concept: the standard one, whatever other roles it has
		parser.labelProcessor.getFromLabelMap().get("en").get("{" + CAR + "}ManufacturedProductOrServiceTable")
				.put("http://www.xbrl.org/2003/role/verboseLabel", "Table of the manufactured products or services");
		// The arcs are arranged again so the organized label map picks up the verbose label put in
		// just above.
		reader.linkProcessor.arrangeArcs();
		// The first label in iteration order is still the standard one, although a second role now
		// holds a label.
		assertEquals("Manufactured product or service [Table]", reader.linkProcessor.organizedLabelArcs.get(LinkProcessor.STANDARD_LINK_ROLE)
				.get(new QName(CAR, "ManufacturedProductOrServiceTable")).get("en").values().iterator().next());
		DisplayEntry total = reader.presentationEntries.get(CAR_ROLE + "ProfitReconciliation")
				.get(new QName(CAR, "ProfitOrLossAsPerFinancialAccounts")).get(0);
		// The entry's label comes without the footnote marker, which the PDF adds as (A).
		assertEquals("Total profit or loss as per financial accounts", total.label);
		// Fact values are kept unformatted, 12800000 here; the grouping to 1,28,00,000 happens
		// only when rendered.
		assertEquals("12800000", total.facts.get("D2015").value);
	}

	@Test
	void aReportThatCannotBeMadeFailsTheRunAndTheReaderFetchesNoEntityFromOutside(@TempDir Path dir) throws Exception {
		File missing = dir.resolve("missing.xml").toFile();
		// runXBRL is expected to throw for an instance that does not exist, rather than return
		// without a report.
		assertThrows(Exception.class, () -> XBRLProcessorForPDF.runXBRL(missing.toURI().toString(), dir.resolve("missing.pdf").toString(),
				null, null, null, "CAR2015", null));

		// an outside file, declared as an entity, would bring in a schemaRef of its own before the instance's one
		Files.write(dir.resolve("outside.xml"), "<link:schemaRef xlink:type=\"simple\" xlink:href=\"outside.xsd\"/>".getBytes(StandardCharsets.UTF_8));
		// An internal DTD subset declares the entity as a SYSTEM file beside the instance, and its
		// reference is put just before the instance's own schemaRef, so if it were expanded the
		// outside schemaRef would be read first.
		String instance = new String(Files.readAllBytes(Paths.get("src/test/resources/instances/car2015-valid.xml")), StandardCharsets.UTF_8)
				.replaceFirst("\\?>", "?><!DOCTYPE xbrli:xbrl [<!ENTITY outside SYSTEM \"outside.xml\">]>")
				.replaceFirst("<link:schemaRef", "&outside;<link:schemaRef");
		File file = dir.resolve("car.xml").toFile();
		Files.write(file.toPath(), instance.getBytes(StandardCharsets.UTF_8));
		// Wired as in the earlier reader test, but without type details or calculation links.
		TaxonomyParser parser = new TaxonomyParser();
		XBRLProcessorForPDF.prepareTaxonomyParser(parser, "CAR2015");
		InstanceReader reader = new InstanceReader();
		reader.taxonomyParser = parser;
		reader.linkProcessor = new LinkProcessor();
		reader.linkProcessor.taxonomyParser = parser;
		// Only the scheme URI is checked, so a failure of the parse itself is ignored.
		try {
			reader.parseInstance(file.toURI().toString());
		} catch (Exception e) {
			// what the core's own reading of the instance makes of the entity is not at stake here
		}
		// The scheme URI is still the one from the instance's own schemaRef, which shows the
		// entity's content was not read in.
		assertEquals(SampleTaxonomy.CAR2015_URL, reader.schemeURI);
	}

	@Test
	void contextsMembersAndRolesOrderConsistently() {
		ContextModel typed = context("D2015", "2014-04-01/2015-03-31", "in-gaap:ShareClassIdentifierAxis=1");
		ContextModel otherTyped = context("D2015", "2014-04-01/2015-03-31", "in-gaap:OtherIdentifierAxis=1");
		ContextModel explicit = context("D2015", "2014-04-01/2015-03-31", "in-gaap:ClassesOfShareCapitalAxis=in-gaap:EquitySharesMember");
		ContextModel plain = context("D2015", "2014-04-01/2015-03-31");
		ContextModel instant = context("I2015", "2015-03-31", "in-gaap:ShareClassIdentifierAxis=1");
		ContextModel plainInstant = context("I2015", "2015-03-31");
		// Each pair must compare as unequal and in opposite directions: typed against explicit,
		// two different typed axes, typed against no dimensions, and the same again for instants.
		ContextModel[][] pairs = { { typed, explicit }, { typed, otherTyped }, { typed, plain }, { instant, plainInstant } };
		for (int i = 0; i < pairs.length; i++) {
			int order = pairs[i][0].compareTo(pairs[i][1]);
			// For typed and explicit, a positive compareTo one way needs a negative one the other
			// way. Zero either way, or the same sign both ways, fails with the index of the pair.
			assertTrue(order != 0 && Integer.signum(order) == -Integer.signum(pairs[i][1].compareTo(pairs[i][0])), "pair " + i);
		}
		// every typed dimension counts, and the period alone does not part contexts
		ContextModel twoTyped = context("D2015", "2014-04-01/2015-03-31", "in-gaap:ShareClassIdentifierAxis=1", "in-gaap:OtherIdentifierAxis=1");
		// The two contexts differ only in the first typed member, and in the next check only in
		// the second, so every typed member must take part in equals.
		assertFalse(twoTyped.equals(context("D2015", "2014-04-01/2015-03-31", "in-gaap:ShareClassIdentifierAxis=2", "in-gaap:OtherIdentifierAxis=1")));
		assertFalse(twoTyped.equals(context("D2015", "2014-04-01/2015-03-31", "in-gaap:ShareClassIdentifierAxis=1", "in-gaap:OtherIdentifierAxis=2")));
		// D2015 and D2014 carry no dimensions and differ only in their dates, so they count as
		// equal apart from the period.
		assertTrue(plain.equalsExceptPeriod(context("D2014", "2013-04-01/2014-03-31")));
		// of two equal instants under two ids, one column stays
		assertEquals(1, PDFRenderer.consolidateContexts(Arrays.asList(plainInstant, context("I2015b", "2015-03-31"))).size());

		// Members compare by their domain values: equal values give 0, and 0001 sorts before 0002.
		assertEquals(0, member("H1").compareTo(member("H1")));
		assertTrue(member("Code202503310001").compareTo(member("Code202503310002")) < 0);

		// a role without a definition goes after the defined ones, which keep their order
		RoleComparator roles = new RoleComparator();
		roles.taxonomyParser = new TaxonomyParser();
		// Defined roles sort by their definition text, so [1] C comes before [2] B, and A, which
		// has no definition, comes last.
		roles.taxonomyParser.roleTypeDefs.put(CAR_ROLE + "B", "[2] B");
		roles.taxonomyParser.roleTypeDefs.put(CAR_ROLE + "C", "[1] C");
		List<String> sorted = new ArrayList<String>(Arrays.asList(CAR_ROLE + "B", CAR_ROLE + "A", CAR_ROLE + "C"));
		Collections.sort(sorted, roles);
		assertEquals(Arrays.asList(CAR_ROLE + "C", CAR_ROLE + "B", CAR_ROLE + "A"), sorted);
	}

	// a context of a period ("start/end" or an instant) and dimensions ("axis=prefix:Member" explicit, else typed)
	static ContextModel context(String id, String period, String... dimensions) {
		ContextModel context = new ContextModel();
		context.id = id;
		// A slash marks a duration split into start and end dates; anything else is taken as an
		// instant.
		context.periodType = period.contains("/") ? ContextModel.PeriodType.DURATION : ContextModel.PeriodType.INSTANT;
		if (period.contains("/")) {
			context.startDate = period.split("/")[0];
			context.endDate = period.split("/")[1];
		} else
			context.instant = period;
		// A scenario is made only when dimensions are given, as the reader leaves it null for a
		// context without them.
		if (dimensions.length > 0)
			context.scenario = new Scenario();
		for (String dimension : dimensions) {
			String[] parts = dimension.split("=");
			// Only the value after = is checked: with a colon it is an explicit prefix:Member,
			// otherwise a typed member value.
			if (parts[1].contains(":"))
				context.scenario.explicitDimension.put(parts[0], parts[1]);
			else
				context.scenario.typedDimension.put(parts[0], member(parts[1]));
		}
		return context;
	}

	/**
	 * A typed member with one domain entry, Identifier to the value, which is what the compareTo
	 * checks read.
	 */
	static DomainMember member(String value) {
		DomainMember member = new DomainMember();
		member.domainName = "Identifier";
		member.domainMembers.put("Identifier", value);
		return member;
	}

	// with the maps that OffLineStarter builds from the taxonomy's processors
	static String report(String instance, String selectedTaxonomy, Path dir) throws Exception {
		// Must run first, because the OffLineStarter maps passed to runXBRL below come from the
		// taxonomy it loads.
		OffLineStarter.initTexonomy(selectedTaxonomy);
		File pdf = dir.resolve(instance + ".pdf").toFile();
		// The instance is given as the URI of its canonical file, and the PDF is written into the
		// temporary directory.
		XBRLProcessorForPDF.runXBRL(new File("src/test/resources/instances", instance).getCanonicalFile().toURI().toString(),
				pdf.getPath(), OffLineStarter.itemAxisDefaultMap, OffLineStarter.roleSimpleItems, OffLineStarter.presRolesHypercubes,
				selectedTaxonomy, OffLineStarter.getDefProcessor().getTableAxisFreezedMap());
		return text(pdf);
	}

	// the text of each page: the imported page that holds the report, then the page's own header and footer
	static String text(File pdf) throws Exception {
		PdfReader reader = new PdfReader(pdf.getPath());
		StringBuilder text = new StringBuilder();
		for (int i = 1; i <= reader.getNumberOfPages(); i++) {
			// The report body sits in the page's form XObjects. Each form is run through its own
			// content processor with the form's resources so its fonts resolve, and the page
			// extractor then adds the page's own text.
			PdfDictionary forms = reader.getPageN(i).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
			for (Object name : forms.getKeys()) {
				PRStream form = (PRStream) PdfReader.getPdfObject(forms.get((PdfName) name));
				SimpleTextExtractingPdfContentStreamProcessor processor = new SimpleTextExtractingPdfContentStreamProcessor();
				processor.processContent(PdfReader.getStreamBytes(form), form.getAsDict(PdfName.RESOURCES));
				text.append(processor.getResultantText()).append(' ');
			}
			text.append(new PdfTextExtractor(reader).getTextFromPage(i)).append(' ');
		}
		// Non-breaking spaces become plain spaces and whitespace runs collapse, so fragments match
		// across line and cell breaks.
		return text.toString().replace('\u00a0', ' ').replaceAll("\\s+", " ");
	}

	/**
	 * Each part is searched from just past the end of the previous match. For the text "a b a" and
	 * parts a and a, the first is found at 0, the search goes on from 1, and the second is found
	 * at 4. A failure message gives the part, the position and the full text.
	 */
	static void assertInOrder(String text, String... parts) {
		int at = 0;
		for (String part : parts) {
			int found = text.indexOf(part, at);
			assertTrue(found >= 0, "\"" + part + "\" after position " + at + " in: " + text);
			at = found + part.length();
		}
	}
}
