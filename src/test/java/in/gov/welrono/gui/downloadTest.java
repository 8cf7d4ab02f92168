package in.gov.welrono.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tcs.xbrl.StandInSite;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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

	@Test
	void anEntryLeadingOutOfTheTaxonomyFolderIsNotWritten(@TempDir Path dir) throws Exception {
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		ZipOutputStream entries = new ZipOutputStream(zip);
		entries.putNextEntry(new ZipEntry("Taxonomy-2012-03-31/"));
		entries.putNextEntry(new ZipEntry("Taxonomy-2012-03-31/../../outside.txt"));
		entries.write(1);
		entries.close();
		HttpServer site = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		site.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, zip.size());
			exchange.getResponseBody().write(zip.toByteArray());
			exchange.close();
		});
		site.start();
		try {
			System.setProperty("xbrl.download.url", "http://localhost:" + site.getAddress().getPort() + "/");
			String result = download.downloadZipFile(dir.resolve("Taxonomies/Taxonomy-2012-03-31").toString());
			assertTrue(result.startsWith("The taxonomy Taxonomy-2012-03-31 could not be unpacked"), result);
			assertFalse(Files.exists(dir.resolve("outside.txt")));
		} finally {
			site.stop(0);
		}
	}
}
