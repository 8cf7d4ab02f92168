/*
 * Loads an XBRL taxonomy into a linkbase model and then validates one instance document against
 * it, printing any collected errors and the elapsed time. Local copies of the standard schemas are
 * registered with a resource locator, and processors for calculation, label, presentation and
 * definition arcs are attached to the model before the entry point is parsed. Two reads from
 * standard input pause the run, once before the taxonomy loads and once before the instance is
 * processed.
 */
package unnamed;

import com.tcs.xbrl.LinkBaseModel;
import com.tcs.xbrl.NonFractionNumericTypeHandler;
import com.tcs.xbrl.calculation.CalculationLinkSpecificProcessor;
import com.tcs.xbrl.calculation.SummationItemRoleHandler;
import com.tcs.xbrl.dimension.DefinitionLinkSpecificProcessor;
import com.tcs.xbrl.org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import com.tcs.xbrl.presentation.LabelLinkSpecificProcessor;
import com.tcs.xbrl.presentation.PresentationLinkSpecificProcessor;
import com.tcs.xbrl.xml.ResourceLocator;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public class Test {


	/**
	 * Any exception from the parsing calls ends the program with a stack trace, because main
	 * declares Exception.
	 */
	public static void main(String[] args) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				System.in));
		// wait for Enter before loading the taxonomy
		reader.readLine();
		LinkBaseModel model = new LinkBaseModel();
		ResourceLocator resourceResolver = new ResourceLocator();
		// The resolver is attached before any parsing, so the registrations below are in place
		// when the taxonomy's remote schema URLs are looked up.
		model.setResourceResolver(resourceResolver);

		model.setErrorReportType(LinkBaseModel.ErrorReportType.ERROR_LOG);
		// local locations of the schemas referenced by the taxonomy
		resourceResolver.addURILocation(
				"http://www.xbrl.org/2003/xbrl-instance-2003-12-31.xsd",
				"file:/C:/Puttyeditplus/Taxonomy-15%20Sep/xbrl-instance-2003-12-31.xsd");
		resourceResolver
				.addURILocation(
						"http://www.xbrl.org/2003/xbrl-linkbase-2003-12-31.xsd",
						"file:/C:/Puttyeditplus/Taxonomy-15%20Sep/xbrl-linkbase-2003-12-31.xsd");
		resourceResolver
				.addURILocation(
						"http://www.xbrl.org/2003/xl-2003-12-31.xsd",
						"file:/C:/Puttyeditplus/Taxonomy-15%20Sep/xl-2003-12-31.xsd");
		resourceResolver
				.addURILocation(
						"http://www.xbrl.org/2003/xlink-2003-12-31.xsd",
						"file:/C:/Puttyeditplus/Taxonomy-15%20Sep/xlink-2003-12-31.xsd");
		resourceResolver
				.addURILocation(
						"http://www.xbrl.org/2005/xbrldt-2005.xsd",
						"file:/C:/Puttyeditplus/Taxonomy-15%20Sep/xbrldt-2005.xsd");
		resourceResolver
		.addURILocation(
				"http://www.xbrl.org/dtr/type/numeric-2009-12-16.xsd",
				"file:/C:/Documents%20and%20Settings/user01/Desktop/RevisedTaxonomy-ExistingStandards/RevisedTaxonomy-ExistingStandards/numeric-2009-12-16.xsd");
resourceResolver
		.addURILocation(
				"http://www.xbrl.org/dtr/type/nonNumeric-2009-12-16.xsd",
				"file:/C:/Documents%20and%20Settings/user01/Desktop/RevisedTaxonomy-ExistingStandards/RevisedTaxonomy-ExistingStandards/nonNumeric-2009-12-16.xsd");

		// Besides the schema URLs above, the instance namespace itself is mapped to the local
		// instance schema.
		resourceResolver.addNamespaceURI(
				"http://www.xbrl.org/2003/instance",
				"file:/C:/Puttyeditplus/Taxonomy-15%20Sep/xbrl-instance-2003-12-31.xsd");

		Set<String> schemaReferenced = new HashSet<String>();
		Set<String> linkbaseReferenced = new HashSet<String>();
		CalculationLinkSpecificProcessor calcProcessor = new CalculationLinkSpecificProcessor();
		// Calculation arcs whose arcrole is summation-item are delegated to this handler.
		calcProcessor.setRoleHandler(
				"http://www.xbrl.org/2003/arcrole/summation-item",
				new SummationItemRoleHandler());

		// Duplicate calculation relationships are to be reported as errors rather than passed
		// over.
		calcProcessor.setErrorOnDuplicate(true);

		LabelLinkSpecificProcessor labelProcessor = new LabelLinkSpecificProcessor();

		PresentationLinkSpecificProcessor presProcessor = new PresentationLinkSpecificProcessor();

		presProcessor.setLabelProcessor(labelProcessor);

		// Definition specific processor
		DefinitionLinkSpecificProcessor defProcessor = new DefinitionLinkSpecificProcessor();
		// The definition processor keeps a reference back to the model it serves.
		defProcessor.setLinkBaseModel(model);

		// Items of type monetary in the instance namespace are handed to this numeric type
		// handler.
		model.setTypeHandler("http://www.xbrl.org/2003/instance", "monetary",
				new NonFractionNumericTypeHandler());

		// Each processor is registered under the linkbase namespace plus the local name of the arc
		// element it handles.
		model.addLinkElementProcessor(
				"http://www.xbrl.org/2003/linkbase", "calculationArc",
				calcProcessor);
		model.addLinkElementProcessor(
				"http://www.xbrl.org/2003/linkbase", "labelArc",
				labelProcessor);
		model.addLinkElementProcessor(
				"http://www.xbrl.org/2003/linkbase", "presentationArc",
				presProcessor);
		model.addLinkElementProcessor(
				"http://www.xbrl.org/2003/linkbase", "definitionArc",
				defProcessor);

		model.setErrorReportType(LinkBaseModel.ErrorReportType.ERROR_LOG);

		DocumentBuilderFactory dbf;
		// The Xerces factory is constructed directly instead of being found through
		// DocumentBuilderFactory.newInstance.
		dbf = new DocumentBuilderFactoryImpl();

		dbf.setNamespaceAware(true);
		// Namespace awareness is needed so that elements are matched by namespace URI, as the
		// processor registrations above expect.
		dbf.setXIncludeAware(true);

		// create the parser
		DocumentBuilder builder = null;
		try {
		builder = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException e1) {
			e1.printStackTrace();
		} 
		Set<String> disSchemaReferenced = new HashSet<String>();
		Set<String> disLinkbaseReferenced = new HashSet<String>();
		String taxonomyEntryPoint="C:\\Documents and Settings\\user01\\Desktop\\Instance+Taxonomy_27thNov2010\\Instance+Taxonomy_27thNov2010\\Taxonomy\\entry-point-2010-10-31.xsd"; 
		// toURI percent-encodes the spaces in the Windows path, which turns it into a valid file
		// URL for the parser.
		model.parseTaxonomyEntryPoint(
				new File(taxonomyEntryPoint).toURI().toURL(), disSchemaReferenced,
				disLinkbaseReferenced, LinkBaseModel.EntryDocType.XSD);
		// The calculation processor receives the definition processor only after the taxonomy
		// parse has completed.
		calcProcessor.setDefProcessor(defProcessor);

		// start instance processing; wait for Enter first
		reader.readLine();

		// The timing starts after the second Enter, so the pause and the taxonomy load are not
		// counted.
		long timeBeforeProcessing = new Date().getTime();

		// Instance data is cleared, while the taxonomy loaded above is kept.
		model.clearInstanceMaps();
		String xbrlInstanceDist = "C:\\Documents and Settings\\user01\\Desktop\\myXBRL.xml";
		model.startProcessingInstance(xbrlInstanceDist);

		for (Iterator<Object> iterator = model.getErrors().iterator(); iterator
				.hasNext();) {

			// Errors go to standard error, one per line, after the instance has been processed.
			System.err.println(iterator.next());

		}
		long timeAfterProcesing = new Date().getTime();
		// Elapsed wall-clock milliseconds; for example, readings of 1500 and 4200 print 2700 ms.
		System.out
				.println("Time taken for processing document: "
						+ (timeAfterProcesing - timeBeforeProcessing) + " ms");

	}

}
