/*
 * Builds one shared XBRL linkbase model when the class loads, then validates instance files
 * against it and returns a numbered error report. The static block reads a parent/child bypass CSV
 * into a map and maps standard schema URLs to local copies under TaxonomyCostAudit. It then wires
 * the calculation, label, presentation and definition processors into the model, parses the
 * taxonomy entry point, and calls rerender to hand the model to OfflineBusinessValidator and
 * OffLineStarter. processFileInstance clears instance state, loads the file, runs the business
 * rules and calls consolidateErrors to filter and number the model's messages. All state is
 * static, so every call works on the same model and rebuilds the same errorList.
 */
package in.gov.welrono.gui;

import com.tcs.xbrl.DebugUtils;
import com.tcs.xbrl.LinkBaseModel;
import com.tcs.xbrl.NonFractionNumericTypeHandler;
import com.tcs.xbrl.ValidationException;
import com.tcs.xbrl.calculation.CalculationErrorMessage;
import com.tcs.xbrl.calculation.CalculationLinkSpecificProcessor;
import com.tcs.xbrl.calculation.SummationItemRoleHandler;
import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.dimension.DefinitionLinkSpecificProcessor;
import com.tcs.xbrl.org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import com.tcs.xbrl.presentation.LabelLinkSpecificProcessor;
import com.tcs.xbrl.presentation.PresentationLinkSpecificProcessor;
import com.tcs.xbrl.presentation.render.OfflineRenderer;
import com.tcs.xbrl.light.PDFRenderer;
import com.tcs.xbrl.presentation.render.TreeViewRenderer;
import com.tcs.xbrl.xml.ResourceLocator;

import in.gov.welrono.business.BusinessValidationMethod;
import in.gov.welrono.business.BusinessValidator;
import in.gov.welrono.business.OfflineBusinessValidator;
import in.gov.welrono.business.TaxonomyDto;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public class OffLineStarter1 {
	/**
	 * The single model used by every processing call; rerender passes this same instance to
	 * OfflineBusinessValidator and OffLineStarter.
	 */
	public static LinkBaseModel model = new LinkBaseModel();
	/**
	 * Read by the static block, where only the value "CAR2015" adds the second entry point, and by
	 * processFileInstance, which passes it to OfflineRenderer.
	 */
	public static String selectedTaxonomy = "CAR2012";

	/**
	 * Custom locator for handling relative paths to the taxonomy files.
	 */
	public static ResourceLocator locator = new ResourceLocator();

	public static TreeViewRenderer renderer = null;
	public static PDFRenderer pdfRenderer = null;

	/*
	 * ****** Link Element Processors for various XBRL Link Elements ************
	 * The processors to be used for various Link Elements are defined below.
	 */
	private static PresentationLinkSpecificProcessor presentationProcessor;
	private static LabelLinkSpecificProcessor labelProcessor;
	private static CalculationLinkSpecificProcessor calculationProcessor;
	private static DefinitionLinkSpecificProcessor defProcessor;

	/**
	 * Classpath resource read line by line as "parent,child"; only the first two comma-separated
	 * fields are used.
	 */
	private static String finalChildValidationNotCheckFile = "/in/gov/welrono/resources/ParentChildBypass.csv";
	private static MainFrame frame = null;
	private static TaxonomyDto taxonomyDto = null;
	/**
	 * Keyed by parent element name; a parent that appears on several CSV lines collects all of its
	 * children in one set, which consolidateErrors compares against a message's child elements.
	 */
	public static final HashMap<String, Set<String>> parentChildBypassMap = new HashMap<String, Set<String>>();

	/**
	 * Replaced on each consolidateErrors call; it holds every message part already reported, which
	 * is used to drop repeated lines.
	 */
	public static ArrayList<Object> errorList;
	static {
		try {
			taxonomyDto = BusinessValidator.getTaxonomyDto();
			// If the resource is missing, getResourceAsStream returns null and building the reader
			// fails; the catch below prints the trace and the bypass map stays empty.
			BufferedReader br = new BufferedReader(new InputStreamReader(
					OffLineStarter1.class
							.getResourceAsStream(finalChildValidationNotCheckFile)));
			String line = null;
			while ((line = br.readLine()) != null) {
				// A line without a comma gives a one-element array, so lineParts[1] throws; the
				// catch then stops reading, and only the entries added before that line stay in
				// the map.
				String[] lineParts = line.split("\\,");
				Set<String> children = parentChildBypassMap.get(lineParts[0]);
				if (children == null) {
					children = new HashSet<String>();
					parentChildBypassMap.put(lineParts[0], children);
				}
				children.add(lineParts[1]);
			}
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The resolver must be set before parseTaxonomyEntryPoint so that schema references go
		// through these URI mappings.
		model.setResourceResolver(locator);
		// Every path is relative, and getCanonicalFile resolves it against the working directory,
		// so the program has to start in the folder that contains TaxonomyCostAudit; each call
		// points one published schema URL at its local copy.
		try {
			// Provide the local file location for some of the external
			// taxonomies.
					
			locator
			.addURILocation(
					"http://www.xbrl.org/2003/xbrl-instance-2003-12-31.xsd",
					new File("TaxonomyCostAudit" + File.separatorChar
							+ "xbrl-instance-2003-12-31.xsd")
							.getCanonicalFile().toURI().toString());
	locator
			.addURILocation(
					"http://www.xbrl.org/2003/xbrl-linkbase-2003-12-31.xsd",
					new File("TaxonomyCostAudit" + File.separatorChar
							+ "xbrl-linkbase-2003-12-31.xsd")
							.getCanonicalFile().toURI().toString());

	locator
			.addURILocation(
					"http://www.xbrl.org/2003/xl-2003-12-31.xsd",
					new File("TaxonomyCostAudit" + File.separatorChar
							+ "xl-2003-12-31.xsd").getCanonicalFile().toURI()
							.toString());

	locator
			.addURILocation(
					"http://www.xbrl.org/2003/xlink-2003-12-31.xsd",
					new File("TaxonomyCostAudit" + File.separatorChar
							+ "xlink-2003-12-31.xsd").getCanonicalFile()
							.toURI().toString());

	locator
			.addURILocation(
					"http://www.xbrl.org/2005/xbrldt-2005.xsd",
					new File("TaxonomyCostAudit" + File.separatorChar
							+ "xbrldt-2005.xsd").getCanonicalFile().toURI()
							.toString());

	locator
			.addURILocation(
					"http://www.xbrl.org/dtr/type/numeric-2009-12-16.xsd",
					new File("TaxonomyCostAudit" + File.separatorChar
							+ "numeric-2009-12-16.xsd").getCanonicalFile()
							.toURI().toString());

	locator
			.addURILocation(
					"http://www.xbrl.org/dtr/type/nonNumeric-2009-12-16.xsd",
					new File("TaxonomyCostAudit" + File.separatorChar
							+ "nonNumeric-2009-12-16.xsd").getCanonicalFile()
							.toURI().toString());

	locator
			.addURILocation(
					"http://www.xbrl.org/lrr/role/net-2009-12-16.xsd",
					new File("TaxonomyCostAudit" + File.separatorChar
							+ "net-2009-12-16.xsd").getCanonicalFile().toURI()
							.toString());

	locator
			.addURILocation(
					"http://www.xbrl.org/lrr/role/negated-2009-12-16.xsd",
					new File("TaxonomyCostAudit" + File.separatorChar
							+ "negated-2009-12-16.xsd").getCanonicalFile()
							.toURI().toString());
	
	locator
	.addURILocation(
			"http://www.xbrl.org/2006/ref-2006-02-27.xsd",
			new File("TaxonomyCostAudit" + File.separatorChar
					+ "ref-2006-02-27.xsd").getCanonicalFile()
					.toURI().toString());
			
			// Maps the instance namespace itself to the local instance schema, in addition to the
			// URL mapping above.
			locator
					.addNamespaceURI(
							"http://www.xbrl.org/2003/instance",
							new File("TaxonomyCostAudit" + File.separatorChar
									+ "xbrl-instance-2003-12-31.xsd")
									.getCanonicalFile().toURI().toString());

		} catch (Exception e) {
			// A failure here skips all the mappings after the one that failed, but class setup
			// still goes on.
			e.printStackTrace();
		}

		/*
		 * **** Initializing the Element Processors ****** The processors for
		 * the various Link Elements are defined here.
		 */

		// Create a processor for parsing calculation link elements and
		// set a role handler for summation arcs.
		calculationProcessor = new CalculationLinkSpecificProcessor();
		calculationProcessor.setCheckTransientCalculationLink(false);
		calculationProcessor
		.setRoleHandler(
				"http://www.xbrl.org/2003/arcrole/summation-item",
				new SummationItemRoleHandler());
		// Duplicate calculation arcs are reported as errors.
		calculationProcessor.setErrorOnDuplicate(true);
		/**
		 * This property stands for the need for any transient element node
		 * whether to check for calculation link. If this property is set the
		 * any transient element that is not part of the calculation link
		 * will result in an error message.
		 */
		calculationProcessor.setCheckTransientCalculationLink(true);
		labelProcessor = new LabelLinkSpecificProcessor();

		// Create a processor for parsing presentation link elements.
		presentationProcessor = new PresentationLinkSpecificProcessor();
		// Gives the presentation processor access to the label processor that is registered for
		// labelArc below.
		presentationProcessor.setLabelProcessor(labelProcessor);

		// Create a processor for parsing definition link elements.
		defProcessor = new DefinitionLinkSpecificProcessor();

		// The definition processor keeps a reference to the shared model.
		defProcessor.setLinkBaseModel(model);

		/*
		 * Set the NumericTypeHandler corresponding to the
		 * http://www.xbrl.org/2003/instance namespace.
		 */
		model
		.setTypeHandler(
				"http://www.xbrl.org/2003/instance",
				"monetary",
				new NonFractionNumericTypeHandler());

		// add link element processors to the Model.
		model
		.addLinkElementProcessor(
				"http://www.xbrl.org/2003/linkbase",
				"calculationArc",
				calculationProcessor);
		model
		.addLinkElementProcessor(
				"http://www.xbrl.org/2003/linkbase",
				"labelArc",
				labelProcessor);
		model
		.addLinkElementProcessor(
				"http://www.xbrl.org/2003/linkbase",
				"presentationArc",
				presentationProcessor);
		model
		.addLinkElementProcessor(
				"http://www.xbrl.org/2003/linkbase",
				"definitionArc",
				defProcessor);

		// consolidateErrors later reads the reported messages through model.getErrors.
		model
				.setErrorReportType(LinkBaseModel.ErrorReportType.ERROR_LOG);

		DocumentBuilderFactory dbf = new DocumentBuilderFactoryImpl();

		dbf.setNamespaceAware(true);
		dbf.setXIncludeAware(true);
		DocumentBuilder db = null;

		try {
			db = dbf.newDocumentBuilder();

			// The 2012 entry point is always parsed; the branch below parses a second entry point
			// into the same model on top of it.
			model.parseTaxonomyEntryPoint(
					new File("TaxonomyCostAudit" + File.separatorChar
							+ "in-cost-aud-2012-06-18.xsd")
						.getCanonicalFile().toURI().toURL(), new HashSet<>(),
					new HashSet<>(), LinkBaseModel.EntryDocType.XSD);
			
			if("CAR2015".equals(selectedTaxonomy)){
				model.parseTaxonomyEntryPoint(
						new File("TaxonomyCostAudit" + File.separatorChar
								+ "in-cost-aud-2015-04-01.xsd")
							.getCanonicalFile().toURI().toURL(), new HashSet<>(),
						new HashSet<>(), LinkBaseModel.EntryDocType.XSD);
			}

		}
		catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		}
		catch (RuntimeException e) {
			e.printStackTrace();
			System.exit(1);
		}catch (Exception e) {
			e.printStackTrace();
		}
		calculationProcessor.setDefProcessor(defProcessor);
                // Hands the configured model and processors to the other classes once setup has
                // finished.
                rerender();
	}
	
	/**
	 * Copies this class's model, presentation processor, selectedTaxonomy and definition processor
	 * into OfflineBusinessValidator and OffLineStarter; call it again after changing any of them
	 * so those classes see the change.
	 */
	public static void rerender(){
		OfflineBusinessValidator.setLinkBaseModel(model);
		OfflineBusinessValidator.setPresentationLinkSpecificProcessor(presentationProcessor);
		OffLineStarter.model = model;
		OffLineStarter.selectedTaxonomy = selectedTaxonomy;
		OffLineStarter.setDefProcessor(defProcessor);
	}

	// Collects the model errors into a numbered list, skipping calculation
	// messages that are bypassed or fall outside the allowed periods.
	private static StringBuilder consolidateErrors(){
		StringBuilder errorMessage = new StringBuilder();
		// Allowed periods are the current instant, current duration, previous instant and previous
		// duration, taken from the instance contexts.
		ArrayList<ContextModel.Period> allowedPeriodList  = new ArrayList<ContextModel.Period>();
		
		// If any lookup throws, for example because there is no current instant, the exception is
		// swallowed and the list keeps only the periods added so far; if it is empty, every parent
		// or child relation message is dropped by the period checks below.
		try{
			ContextModel currentInstant = BusinessValidationMethod.getContextInstantForCurrentPeriod(OfflineBusinessValidator.getBaseObject().getContexts());
			ContextModel currentPeriod = BusinessValidationMethod.getContextPeriodForCurrentPeriod(OfflineBusinessValidator.getBaseObject().getContexts());
			ContextModel prevInstant = BusinessValidationMethod.getContextInstantForPreviousPeriod(OfflineBusinessValidator.getBaseObject().getContexts(), currentInstant);
			ContextModel prevPeriod = BusinessValidationMethod.getContextPeriodForPreviousPeriod(OfflineBusinessValidator.getBaseObject().getContexts(), currentPeriod);
			allowedPeriodList.add(currentInstant.getPeriod());
			allowedPeriodList.add(currentPeriod.getPeriod());
			allowedPeriodList.add(prevInstant.getPeriod());
			allowedPeriodList.add(prevPeriod.getPeriod());
		}catch(Exception e){
			
		}
		// Once a message starting with "cvc-" has been seen, every later calculation message whose
		// text does not start with "cvc-" is skipped; calculation messages that came earlier are
		// kept.
		boolean cvcFound = false;
		errorList = new ArrayList<Object>();
		
		// Numbering runs across split lines, so a three-line message reported as item 4 takes
		// numbers 4, 5 and 6.
		int messageNumber = 1;
		for (Object message : model.getErrors()) {
			if (message.toString().startsWith("cvc-")) {
				cvcFound = true;
			}

			if (message instanceof CalculationErrorMessage) {
				if (cvcFound
						&& !message.toString().startsWith("cvc-")) {
					continue;
				}
				String role = ((CalculationErrorMessage) message)
						.getRole();
				// Messages in roles that OfflineRenderer excludes are dropped; populateRoleChecks
				// must therefore have run first.
				if (OfflineRenderer
						.getRolesNotToInclude().contains(role)) {
					continue;
				} else if (((CalculationErrorMessage) message)
						.isWhetherChildRelationCheck()
						&& (((CalculationErrorMessage) message).getContext() == null || !allowedPeriodList.contains(((CalculationErrorMessage) message)
								.getContext().getPeriod()))) {
					continue;
				}

				// A parent or child relation message is dropped if its role or element is listed
				// for bypass, or if the CSV gives that element exactly the same child set: CSV
				// lines "A,B" and "A,C" bypass A with children {B,C}, but A with only {B} is still
				// reported.
				if (((CalculationErrorMessage) message)
						.isWhetherParentRelationCheck()
						|| ((CalculationErrorMessage) message)
								.isWhetherChildRelationCheck()) {
					if (OfflineRenderer.getRolesToBypassParentChild().contains(
							((CalculationErrorMessage) message)
									.getRole())) {
						continue;
					}
					if (OfflineRenderer.getElementsToBypassParentChild()
							.contains(
									((CalculationErrorMessage) message)
											.getElementName())) {
						continue;
					}
					Set<String> children = parentChildBypassMap
							.get(((CalculationErrorMessage) message)
									.getElementName());
					if ((children != null && children
							.equals((((CalculationErrorMessage) message)
									.getChildElements())))) {
						continue;
					}
					
					if (allowedPeriodList != null && (((CalculationErrorMessage) message).getContext() == null || !allowedPeriodList.contains(((CalculationErrorMessage) message)
									.getContext().getPeriod()))) {
						continue;
					}
				}
			}

			// Each newline-separated line of a message is numbered and stored on its own.
			String[] messageParts = message.toString().split("\\n");
			for (String messagePart : messageParts) {
				// For messages that do not start with "cvc-", a line equal to one already
				// reported, or reading "null" after trimming, is skipped; lines of "cvc-" messages
				// are kept even when repeated.
				if (!message.toString().startsWith("cvc-")
						&& (errorList.contains(messagePart) || messagePart
								.trim().equals("null"))) {
					continue;
				}
				// Long lines are cut to 10000 characters plus "...", so a 12000-character line
				// becomes 10003 characters.
				if (messagePart.length() > 10000) {
					messagePart = messagePart.substring(0, 10000) + "...";
				}
				errorMessage.append(messageNumber + ") " + messagePart)
						.append("\n");
				errorList.add(messagePart);
				messageNumber++;
			}

		}
		return errorMessage;
	}
	
	/**
	 * Order matters: instance maps are cleared before loading, and OfflineRenderer's role checks
	 * are filled before consolidateErrors reads them. Returns null if a ValidationException occurs
	 * before the report is built, otherwise the report, which is empty when no message passes the
	 * filters.
	 */
	public static StringBuilder processFileInstance(String file) {

		model.clearInstanceMaps();

		StringBuilder returnErrorList = null;
		long startTime = 0;
		long endTime = 0;
		try {

			startTime = System.currentTimeMillis();
			DebugUtils.sysout("Processing File: " + file);

			model.startProcessingInstance(file);
			OfflineRenderer.setLinkBaseModel(model);

			OfflineRenderer.typeOfTaxo = selectedTaxonomy;
			OfflineRenderer.populateRoleChecks(selectedTaxonomy);

			OfflineBusinessValidator.clear();
			OfflineBusinessValidator.createDataModel();

			OfflineBusinessValidator.getBaseObject();

			OfflineBusinessValidator.checkBusinessRules();

			StringBuilder errorMessage = consolidateErrors();

			returnErrorList = errorMessage;
			if (errorMessage.length() > 0) {
				System.out
						.println("Following errors found --> " + returnErrorList);

			} else {
				System.out.println("NO ERRORS FOUND");
			}

		} catch (ValidationException e) {
			e.printStackTrace();

		}
		// The elapsed time is printed even after a ValidationException, because startTime is set
		// before any call that can throw it.
		endTime = System.currentTimeMillis();

		System.out.println("time Taken for processsing  "
				+ (endTime - startTime));
		return returnErrorList;

	}

	
	  /**
	   * Ignores args and validates one fixed instance path; loading the class runs the static
	   * setup first, and the report is only printed.
	   */
	  public static void main(String[] args) {
		  
		  String file = "C:\\Documents and Settings\\sampleuser\\Desktop\\cost_audit\\Taxonomy_2012-06-21_v1.0\\Sample instances\\Sample instance_CAR.xml";
		  
		  processFileInstance(file);
		  
	  }
	 

}
