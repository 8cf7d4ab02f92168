/*
 * Loads the CAR 2015 and C&I 2012 sample taxonomies through SampleTaxonomy and checks what
 * LinkBaseModel and its processors build: presentation roots, element declarations, a tuple,
 * labels in two languages, and the contexts, units and facts indexed from an instance. It also
 * checks a load started from a linkbase, the order of schema errors, and that a checksum recorded
 * for a taxonomy file stops the load once that file changes.
 */
package com.tcs.xbrl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.org.apache.xerces.impl.xs.XSElementDecl;
import com.tcs.xbrl.presentation.PresentationTreeNode;
import com.tcs.xbrl.xml.ResourceLocator;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

class LinkBaseModelTest {

	/**
	 * Namespaces in {namespace} form; prefixed to a local name they give the unique IDs the
	 * model's maps are keyed by.
	 */
	static final String CAR = "{http://www.icmai.in/xbrl/2015-04-01/in-cost-aud}";
	static final String GAAP = "{http://www.icai.org/xbrl/taxonomy/2012-03-31/in-gaap}";
	static final String CAR_ROLE = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/";
	static final String LABEL = "http://www.xbrl.org/2003/role/label";

	@Test
	void carTaxonomyLoadsWithItsPresentationRootsDeclarationsAndTuple() throws Exception {
		SampleTaxonomy car = SampleTaxonomy.car2015();
		// The map goes role URI to root unique ID to presentation node; the role here has exactly
		// one root.
		HashMap<String, PresentationTreeNode> roots = car.presentationProcessor.getPtRoleNodes().get(CAR_ROLE + "GeneralInformation");
		assertEquals(Collections.singleton(CAR + "GeneralInformationAbstract"), roots.keySet());
		PresentationTreeNode root = roots.get(CAR + "GeneralInformationAbstract");
		assertEquals("General information [Abstract]", root.toString());
		assertEquals(CAR + "NameOfCompany", root.getChildren().get(0).getUniqueID());

		XSElementDecl shareCapital = car.model.getElemUIDDeclMap().get(CAR + "ShareCapital");
		assertEquals("instant", shareCapital.periodType);
		assertEquals(XSElementDecl.Balance.CREDIT, shareCapital.balance);
		assertEquals("ShareCapital", car.model.getXSDElementForUniqueID(CAR + "ShareCapital").getAttribute("name"));
		// DetailsOfCostAuditor is a tuple with two items; for a plain item such as ShareCapital
		// getTupleDetails gives null.
		TupleModel auditor = car.model.getTupleDetails(car.model.getElemUIDDeclMap().get(CAR + "DetailsOfCostAuditor"));
		assertEquals(2, auditor.getItems().size());
		assertEquals(null, car.model.getTupleDetails(shareCapital));
		assertTrue(car.model.getRoleURITypesMap().containsKey(CAR_ROLE + "ProfitReconciliation"));
	}

	@Test
	void cniTaxonomyHasEnglishAndHindiLabels() throws Exception {
		// With locale hi the presentation nodes print Hindi labels, while the label map keeps both
		// the en and the hi labels.
		SampleTaxonomy cni = SampleTaxonomy.cni2012(new Locale("hi"));
		PresentationTreeNode balanceSheet = cni.presentationProcessor.getPtRoleNodes()
				.get("http://www.icai.org/xbrl/taxonomy/role/in-gaap/BalanceSheet").get(GAAP + "BalanceSheetAbstract");
		assertEquals("तुलन-पत्र [सार]", balanceSheet.toString());
		assertEquals("Share capital", cni.labelProcessor.getFromLabelMap().get("en").get(GAAP + "ShareCapital").get(LABEL));
		assertEquals("शेयर पूंजी", cni.labelProcessor.getFromLabelMap().get("hi").get(GAAP + "ShareCapital").get(LABEL));
	}

	@Test
	void instanceContextsUnitsAndFactsAreIndexed() throws Exception {
		// Seven contexts are indexed, one more than the six the prescrutiny request lists.
		LinkBaseModel model = SampleTaxonomy.car2015().open("car2015-valid.xml").model;
		assertEquals(Collections.emptyList(), model.getErrors());
		assertEquals(7, model.getContextMap().size());
		assertEquals("For Period 2014-04-01 to 2015-03-31", model.getContextMap().get("D2015").getPeriod().toString());
		ContextModel i2015 = model.getContextMap().get("I2015");
		assertEquals("as on 2015-03-31", i2015.getPeriod().toString());
		assertEquals("INR", model.getUnitModelMap().get("INR").toString());

		// Facts are grouped by UnitContextPair; the lookup uses a newly built pair, so it finds
		// the entry only because pairs compare by their content.
		HashMap<UnitContextPair, ArrayList<Element>> shareCapital = model.getElementsForXSDElementUniqueID(CAR + "ShareCapital");
		UnitContextPair atI2015 = new UnitContextPair("I2015", i2015, model.getUnitModelMap().get("INR"));
		assertEquals(2, shareCapital.size());
		Element fact = shareCapital.get(atI2015).get(0);
		// A monetary fact comes back as a Double, 5000000.0; a non-numeric fact such as
		// NameOfCompany gives null.
		assertEquals(5000000.0, model.getValueForElement(model.getValImpl(), fact));
		assertEquals(null, model.getValueForElement(model.getValImpl(),
				model.getElementsForXSDElementUniqueID(CAR + "NameOfCompany").values().iterator().next().get(0)));
		assertNotNull(model.getContextWiseElementsForXSDElementUniqueID(CAR + "DetailsOfCostAuditor").get(model.getContextMap().get("D2015")));
		assertTrue(model.getElementsForXSDElementUniqueID(CAR + "NoSuchElement").isEmpty());
	}

	@Test
	void aTaxonomyReadFromALinkbaseValidatesInstances() throws Exception {
		// The taxonomy is parsed from the presentation linkbase with EntryDocType.LINKBASE instead
		// of calling load, so the definition processor is attached by hand, as load does after
		// parsing.
		SampleTaxonomy car = new SampleTaxonomy(SampleTaxonomy.CAR2015, SampleTaxonomy.CAR2015_ENTRY, SampleTaxonomy.CAR2015_URL);
		car.model.parseTaxonomyEntryPoint(new File(SampleTaxonomy.CAR2015, "in-cost-aud-2015-04-01-pre.xml").getCanonicalFile().toURI().toURL(),
				new HashSet<String>(), new HashSet<String>(), LinkBaseModel.EntryDocType.LINKBASE);
		car.calculationProcessor.setDefProcessor(car.defProcessor);
		assertEquals(Collections.emptyList(), car.open("car2015-valid.xml").model.getErrors());
		// The same model is opened twice; open clears the instance maps, so the second run reports
		// only its own single error.
		assertEquals(1, car.open("car2015-calc-error.xml").model.getErrors().size());
	}

	@Test
	void schemaErrorsComeFirstAsTheValidatorsCvcMessages() throws Exception {
		// Schema validation errors come first in the list, each starting with "cvc-", before any
		// other kind of error.
		ArrayList<Object> errors = SampleTaxonomy.car2015().open("car2015-schema-error.xml").model.getErrors();
		assertTrue(errors.size() >= 4, errors.toString());
		for (int i = 0; i < 4; i++)
			assertTrue(errors.get(i).toString().startsWith("cvc-"), errors.toString());
		assertTrue(errors.get(0).toString().contains("'31-03-2015' is not a valid value for 'date'"), errors.toString());
	}

	@Test
	void aTaxonomyFileChangedAfterItsChecksumWasTakenStopsTheLoad(@TempDir Path dir) throws Exception {
		// The files are copied to a temporary folder so appending to one of them leaves the shared
		// samples unchanged.
		for (File file : new File(SampleTaxonomy.CAR2015).listFiles())
			Files.copy(file.toPath(), dir.resolve(file.getName()));
		SampleTaxonomy car = new SampleTaxonomy(dir.toString(), SampleTaxonomy.CAR2015_ENTRY, SampleTaxonomy.CAR2015_URL);
		File labels = dir.resolve("in-cost-aud-2015-04-01-lab.xml").toFile();
		String location = labels.toURI().toString();
		// The checksum is recorded before the file changes; the appended comment then makes the
		// recomputed checksum differ, and load throws.
		car.locator.setSHA512(location, ResourceLocator.calculateSHA512(labels.toURI().toURL()));
		FileWriter writer = new FileWriter(labels, true);
		writer.write("<!-- changed -->");
		writer.close();
		RuntimeException e = assertThrows(RuntimeException.class, () -> car.load(null));
		assertEquals("The taxonomy files have been modified", e.getMessage());
	}
}
