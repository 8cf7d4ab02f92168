/*
 * Builds a LinkBaseModel for one sample taxonomy folder with its calculation, label, presentation
 * and definition processors wired to it, and maps the XBRL base schemas and the taxonomy's entry
 * URL to local files so nothing is fetched over the network. Construction does the wiring only;
 * load parses the entry schema and open reads an instance document into the same model, so the
 * calls go constructor, load, then open. linkTaxonomies separately exposes the samples under the
 * Taxonomies/ path the tool reads from.
 */
package com.tcs.xbrl;

import com.tcs.xbrl.calculation.CalculationLinkSpecificProcessor;
import com.tcs.xbrl.calculation.SummationItemRoleHandler;
import com.tcs.xbrl.dimension.DefinitionLinkSpecificProcessor;
import com.tcs.xbrl.presentation.LabelLinkSpecificProcessor;
import com.tcs.xbrl.presentation.PresentationLinkSpecificProcessor;
import com.tcs.xbrl.xml.ResourceLocator;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Locale;

/**
 * A sample taxonomy of stubs/Taxonomies, loaded with the processors set up as Starter sets them up.
 */
public class SampleTaxonomy {

	/**
	 * Folder, entry file and published URL of each taxonomy; the URL is mapped to the local entry
	 * file so references to it resolve offline.
	 */
	public static final String CAR2015 = "stubs/Taxonomies/CostingTaxonomy2015";
	public static final String CAR2015_ENTRY = "in-cost-aud-2015-04-01.xsd";
	public static final String CAR2015_URL = "http://www.welrono.gov.in/XBRL/2015/04/01/Taxonomy/CAR/in-cost-aud-2015-04-01.xsd";
	public static final String CNI2012 = "stubs/Taxonomies/Taxonomy-2012-03-31";
	public static final String CNI2012_ENTRY = "in-ci-ent-2012-03-31.xsd";
	public static final String CNI2012_URL = "http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CnI/in-ci-ent-2012-03-31.xsd";

	/**
	 * Each URL is served from a file of the same last path segment inside the taxonomy folder, so
	 * every folder has to hold copies of these schemas.
	 */
	private static final String[] BASE_SCHEMAS = { "http://www.xbrl.org/2003/xbrl-instance-2003-12-31.xsd",
			"http://www.xbrl.org/2003/xbrl-linkbase-2003-12-31.xsd", "http://www.xbrl.org/2003/xl-2003-12-31.xsd",
			"http://www.xbrl.org/2003/xlink-2003-12-31.xsd", "http://www.xbrl.org/2005/xbrldt-2005.xsd",
			"http://www.xbrl.org/dtr/type/numeric-2009-12-16.xsd", "http://www.xbrl.org/dtr/type/nonNumeric-2009-12-16.xsd",
			"http://www.xbrl.org/lrr/role/net-2009-12-16.xsd", "http://www.xbrl.org/lrr/role/negated-2009-12-16.xsd",
			"http://www.xbrl.org/2006/ref-2006-02-27.xsd" };

	/** Where the tool looks for its taxonomies: Taxonomies/ in the working directory. */
	public static final Path TAXONOMIES = Paths.get("Taxonomies");

	/** Links Taxonomies/ to the samples unless it is there; says whether it linked it. */
	public static boolean linkTaxonomies() throws IOException {
		if (Files.exists(TAXONOMIES))
			return false;
		// The relative target is resolved from the link's own folder, the working directory, so
		// the link points at ./stubs/Taxonomies.
		Files.createSymbolicLink(TAXONOMIES, Paths.get("stubs", "Taxonomies"));
		return true;
	}

	/**
	 * Each instance owns its own model and processors, so tests never share parsed state.
	 */
	public LinkBaseModel model = new LinkBaseModel();
	public ResourceLocator locator = new ResourceLocator();
	public CalculationLinkSpecificProcessor calculationProcessor = new CalculationLinkSpecificProcessor();
	public LabelLinkSpecificProcessor labelProcessor = new LabelLinkSpecificProcessor();
	public PresentationLinkSpecificProcessor presentationProcessor = new PresentationLinkSpecificProcessor();
	public DefinitionLinkSpecificProcessor defProcessor = new DefinitionLinkSpecificProcessor();
	/**
	 * Canonical entry file, which load parses.
	 */
	private File entry;

	public SampleTaxonomy(String folder, String entryFile, String entryURL) throws IOException {
		for (String url : BASE_SCHEMAS)
			locator.addURILocation(url, new File(folder, url.substring(url.lastIndexOf('/') + 1)).getCanonicalFile().toURI().toString());
		entry = new File(folder, entryFile).getCanonicalFile();
		locator.addURILocation(entryURL, entry.toURI().toString());
		model.setResourceResolver(locator);
		// Summation-item arcs are checked with duplicate errors and transient calculation-link
		// checks turned on.
		calculationProcessor.setRoleHandler("http://www.xbrl.org/2003/arcrole/summation-item", new SummationItemRoleHandler());
		calculationProcessor.setErrorOnDuplicate(true);
		calculationProcessor.setCheckTransientCalculationLink(true);
		presentationProcessor.setLabelProcessor(labelProcessor);
		defProcessor.setLinkBaseModel(model);
		// Facts of the monetary type are handled as non-fraction numbers, so their values come
		// back as Double.
		model.setTypeHandler("http://www.xbrl.org/2003/instance", "monetary", new NonFractionNumericTypeHandler());
		// Each arc kind of a linkbase is routed to its processor while the taxonomy is parsed.
		model.addLinkElementProcessor(LinkBaseModel.LINKBASE, "calculationArc", calculationProcessor);
		model.addLinkElementProcessor(LinkBaseModel.LINKBASE, "labelArc", labelProcessor);
		model.addLinkElementProcessor(LinkBaseModel.LINKBASE, "presentationArc", presentationProcessor);
		model.addLinkElementProcessor(LinkBaseModel.LINKBASE, "definitionArc", defProcessor);
		// With this setting the tests read errors back from model.getErrors().
		model.setErrorReportType(LinkBaseModel.ErrorReportType.ERROR_LOG);
	}

	public static SampleTaxonomy car2015() throws Exception {
		return new SampleTaxonomy(CAR2015, CAR2015_ENTRY, CAR2015_URL).load(null);
	}

	public static SampleTaxonomy cni2012(Locale locale) throws Exception {
		return new SampleTaxonomy(CNI2012, CNI2012_ENTRY, CNI2012_URL).load(locale);
	}

	/**
	 * The locale is set before parseTaxonomyEntryPoint, the call that processes the linkbases;
	 * null keeps the processor's default.
	 */
	public SampleTaxonomy load(Locale locale) throws Exception {
		if (locale != null)
			presentationProcessor.setLocale(locale);
		model.parseTaxonomyEntryPoint(entry.toURI().toURL(), new HashSet<String>(), new HashSet<String>(),
				LinkBaseModel.EntryDocType.XSD);
		// The definition processor is attached to the calculation processor only after parsing.
		calculationProcessor.setDefProcessor(defProcessor);
		return this;
	}

	/** Opens an instance document of src/test/resources/instances, or another file. */
	public SampleTaxonomy open(String instance) throws Exception {
		// A relative name is taken from src/test/resources/instances and an absolute path is used
		// as given.
		File file = new File(instance);
		if (!file.isAbsolute())
			file = new File("src/test/resources/instances", instance);
		// The instance maps are cleared first, so opening another instance on the same model does
		// not mix its facts with those of the previous one.
		model.clearInstanceMaps();
		model.startProcessingInstance(file.getCanonicalPath());
		return this;
	}
}
