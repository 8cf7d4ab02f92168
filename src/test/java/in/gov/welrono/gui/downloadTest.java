package in.gov.welrono.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tcs.xbrl.StandInSite;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class downloadTest {

	@Test
	void aTaxonomyIsFetchedFromTheSiteAndUnpackedIntoItsFolder(@TempDir Path dir) throws Exception {
		StandInSite site = new StandInSite();
		try {
			System.setProperty("xbrl.download.url", site.url("/XBRL/Taxonomies/"));
			assertEquals("sucess", download.downloadZipFile(dir.resolve("Taxonomy-2012-03-31").toString()));
			assertTrue(new File(dir.toFile(), "Taxonomy-2012-03-31/in-ci-ent-2012-03-31.xsd").isFile());
			String missing = download.downloadZipFile(dir.resolve("CostingTaxonomy2012").toString());
			assertTrue(missing.startsWith("The taxonomy CostingTaxonomy2012 is not on " + site.url("/XBRL/Taxonomies/CostingTaxonomy2012.zip") + ": 404"), missing);
		} finally {
			site.stop();
		}
		assertEquals("fail", download.downloadZipFile(dir.resolve("Taxonomy-2012-03-31").toString()));
	}
}
