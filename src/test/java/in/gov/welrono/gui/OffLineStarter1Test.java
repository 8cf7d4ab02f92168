/*
 * Validates CAR 2015 instances through OffLineStarter1, which loads a fixed cost-audit schema
 * path. The test lays out that folder from the CAR 2015 sample files and rewrites each instance's
 * schema reference to the new name. The folder and the report file are removed after all tests.
 */
package in.gov.welrono.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tcs.xbrl.SampleTaxonomy;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OffLineStarter1Test {

	static {
		// The property is set in the static initializer so that it applies before any test code in
		// this class touches AWT.
		System.setProperty("java.awt.headless", "true");
	}

	// OffLineStarter1 loads TaxonomyCostAudit/in-cost-aud-2012-06-18.xsd: laid out here from the CAR sample
	static final Path FOLDER = Paths.get("TaxonomyCostAudit");

	@AfterAll
	static void removeFolder() throws Exception {
		// Files.delete refuses a non-empty directory, so the copied files are deleted first.
		for (File file : FOLDER.toFile().listFiles())
			file.delete();
		Files.delete(FOLDER);
		Files.deleteIfExists(Paths.get("check.html"));
	}

	@Test
	void aCostAuditReportIsValidated(@TempDir Path dir) throws Exception {
		Files.createDirectory(FOLDER);
		for (File file : new File(SampleTaxonomy.CAR2015).listFiles())
			Files.copy(file.toPath(), FOLDER.resolve(file.getName()));
		// The entry schema is copied under the file name that OffLineStarter1 loads.
		Files.copy(FOLDER.resolve(SampleTaxonomy.CAR2015_ENTRY), FOLDER.resolve("in-cost-aud-2012-06-18.xsd"));
		// changed rewrites the schema URL, so the instance points to the cost-audit schema instead
		// of the CAR one.
		String instance = OffLineStarterTest.changed(dir, "car2015-valid.xml", SampleTaxonomy.CAR2015_URL,
				"http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-aud-2012-09-07.xsd");
		assertEquals("", OffLineStarter1.processFileInstance(instance).toString());
		// The expected 12800000 is the weighted sum 1·cost profit + 1·incomes − 1·expenses, and
		// the specified 12900000 differs from it.
		assertEquals("1) Element ProfitOrLossAsPerFinancialAccounts: Specified Value=12900000: Expected Value=12800000:   must be sum of "
				+ "[ProfitOrLossAsPerCostAccounts X 1.0, AmountOfIncomesNotConsideredInCostAccounts X 1.0, AmountOfExpensesnotConsideredInCostAccounts X -1.0] : : ContextID = D2015\n",
				OffLineStarter1.processFileInstance(OffLineStarterTest.changed(dir, "car2015-calc-error.xml", SampleTaxonomy.CAR2015_URL,
						"http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-aud-2012-09-07.xsd")).toString());
	}
}
