/*
 * Converts an XBRL instance document into a PDF report. runXBRL first points a taxonomy parser at
 * local copies of the schemas for the chosen taxonomy, then parses the instance and hands the
 * parser, link processor and instance reader to a PDF renderer that writes to the given output.
 * prepareTaxonomyParser does the schema mapping, with one branch per supported selector string,
 * and has to run before the instance is parsed. The file-path overload of runXBRL opens and closes
 * the output stream itself and delegates to the stream overload. Static fields hold state that
 * outlives each call: the selector of the latest run and the lists passed to setDomainList.
 */
package com.tcs.xbrl.light;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every member is static, so each field has one copy per loaded class, and each run or setter call
 * overwrites what the previous one stored.
 */
public class XBRLProcessorForPDF {
	/**
	 * Assigned from the selectedTaxonomy argument as the first step of each stream-based runXBRL
	 * call. It keeps that value after the call returns, including after a failed run, until the
	 * next call replaces it.
	 */
	public static String selectedTaxonomyLight;
	/**
	 * These three lists are assigned in this class only by setDomainList. They start as null and
	 * afterwards refer to the caller's own list objects, because assignment copies the reference,
	 * not the contents.
	 */
	public static List<String> domainListforServiceLight;
	public static List<String> contextRefListforServiceLight;
	public static List<String> contextRefListforProductLight;
	/**
	 * Starts as null, and nothing in this class assigns it.
	 */
	public static ArrayList<ArcModel> ArctoFrom = null;

	/**
	 * The body is empty, so launching the class directly does no work; conversion happens only
	 * through runXBRL.
	 */
	public static void main(String[] args) throws Exception {
	}
	
	/**
	 * Builds an indent marker for a tree depth by appending "  |" once per level and then a dash.
	 * Depth 2 gives "  |  |-", and depth 0 or any negative depth gives just "-" because the loop
	 * body never runs.
	 */
	private static String spaces(int depth){
		StringBuilder sb=new StringBuilder();
		for(;depth>0;depth--){
			sb.append("  |");
		}
		sb.append("-");
		return sb.toString();
	}
	
	/**
	 * Opens the named file through FileOutputStream, which creates it or truncates an existing
	 * one, and passes the stream to the other overload. Try-with-resources closes the stream
	 * whether rendering finishes or throws, and any exception still reaches the caller after the
	 * close.
	 */
	public static void runXBRL(String inputURL, String outputFile,
			HashMap<String, HashMap<String, HashMap<String, String>>> itemAxisDefaultMap,
			HashMap<String, HashSet<String>> roleSimpleItems, HashMap<String, ArrayList<String>> presRolesHypercubes, String selectedTaxonomy, 
			HashMap<String, HashMap<String, String>> tableAxisFreezed) throws Exception {
		// The stream is opened before any taxonomy work, so a path that can't be opened throws at
		// once and no parsing is attempted.
		try (FileOutputStream out = new FileOutputStream(outputFile)) {
			runXBRL(inputURL, out,
					itemAxisDefaultMap, roleSimpleItems, presRolesHypercubes, selectedTaxonomy, tableAxisFreezed);
		}
	}
	
	/**
	 * Runs the whole pipeline against a stream the caller owns; this overload passes it to the
	 * renderer but never closes it. The order of steps matters. Parser flags and schema mappings
	 * are set before anything is parsed. The link processor and the reader are given the same
	 * parser object. Rendering starts only after parseInstance has returned. Any exception is
	 * printed and rethrown unchanged.
	 */
	public static void runXBRL(String inputURL, OutputStream outputFile,
			HashMap<String, HashMap<String, HashMap<String, String>>> itemAxisDefaultMap,
			HashMap<String, HashSet<String>> roleSimpleItems, HashMap<String, ArrayList<String>> presRolesHypercubes, String selectedTaxonomy, 
			HashMap<String, HashMap<String, String>> tableAxisFreezed) throws Exception {
		try {
			// Recorded before the parser is even built, so the static field already reflects this
			// run during parsing and rendering.
			selectedTaxonomyLight=selectedTaxonomy;
			// Start of the timing printed at the end. The elapsed time covers setup, parsing,
			// rendering and arc arrangement, and it is printed only if none of those steps throws.
			long t1=System.currentTimeMillis();
			TaxonomyParser xsdParser = new TaxonomyParser();
			// Both switches are set on the fresh parser before prepareTaxonomyParser runs and
			// before any schema is read.
			xsdParser.loadTypeDetails = true;
			xsdParser.loadCalculationLinks = true;
			// With a selector that matches no branch, both mapping tables stay as the constructor
			// left them. A null selector throws NullPointerException inside this call, which the
			// catch below prints and rethrows.
			prepareTaxonomyParser(xsdParser, selectedTaxonomy);
			
			LinkProcessor linkProcessor = new LinkProcessor();
			// The link processor and the instance reader are wired to the same parser object, so
			// anything the parser loads is reachable through both of them and later through the
			// renderer.
			linkProcessor.taxonomyParser = xsdParser;
			
			InstanceReader instanceReader = new InstanceReader();
			instanceReader.linkProcessor = linkProcessor;
			instanceReader.taxonomyParser = xsdParser;
			// Called only after both collaborators are attached to the reader. The renderer below
			// is then given these same three objects rather than new ones.
			instanceReader.parseInstance(inputURL);
			
				// The renderer receives every collaborator by field assignment, so all of them
				// must be set before render() is called. The caller's maps are handed over as
				// references, not copies, and output is the stream from the argument.
				PDFRenderer renderer = new PDFRenderer();
				renderer.tableAxisFreezedMap=tableAxisFreezed;
				renderer.presRolesHypercubes=presRolesHypercubes;
				renderer.itemAxisDefaultMap=itemAxisDefaultMap;
				renderer.instanceReader = instanceReader;
				renderer.taxonomyParser = xsdParser;
				renderer.linkProcessor = linkProcessor;
				renderer.roleSimpleItems=roleSimpleItems;
				renderer.output = outputFile;
				renderer.render();
			
			// Collects the local names of every concept taking part in a calculation arc, both the
			// keyed element and each element on its from side, across all roles. A name that
			// appears in several roles is stored once because the target is a set. For example, a
			// role with key element A and from elements B and C adds A, B and C.
			Set<String> calcSet = new HashSet<String>();
			for (String role : linkProcessor.organizedCalculationArcs.keySet()) {
				HashMap<ElementDefModel, HashSet<FromDetails>> arcsForRole = linkProcessor.organizedCalculationArcs.get(role);
				for (ElementDefModel edef : arcsForRole.keySet()) {
					calcSet.add(edef.qName.getLocalPart());
					// For each key, the inner loop adds the from-side names as well. A key whose
					// set of from details is empty contributes only its own name.
					for (FromDetails f : arcsForRole.get(edef)) {
						calcSet.add(f.from.qName.getLocalPart());
					}
				}
			}

			// Runs only after render() has returned, so it comes after the PDF content has been
			// handed to the output stream.
			linkProcessor.arrangeArcs();
			long t2=System.currentTimeMillis();
			// Printed to standard output. The value is t2 minus t1 in milliseconds; for example, a
			// run that started at t1=1000 and ended at t2=2500 prints 1500.
			System.out.println("Time taken for processing (in millisecond): "+(t2-t1));

		} catch (Exception e) {
			// The trace goes to standard error. Control has already left the try block, so the
			// timing line is skipped for a failed run.
			e.printStackTrace();
			// Rethrowing the same object keeps its original type and stack for the caller, which
			// is why the method declares throws Exception.
			throw e;
		}

	}

	// Maps remote schema locations and namespaces to the local taxonomy copies for the selected taxonomy
	public static void prepareTaxonomyParser(TaxonomyParser xsdParser, String selectedTaxonomy) throws IOException,
			MalformedURLException {
		// Picks one branch by exact, case-sensitive equals against the selector strings, so a
		// value in lower case, or any other value, matches no branch and the method adds nothing.
		// Each entry resolves a path relative to the working directory and canonicalises it, so
		// the Taxonomies folder must sit under the directory the process runs in. getCanonicalFile
		// does not need the file to exist, but it may throw IOException.
		if(selectedTaxonomy.equals("CNI2011")){
		// Each standard XBRL schema location is mapped to a file URI for a copy in the shared
		// taxonomy folder. File.separatorChar keeps the relative path valid on any platform before
		// it becomes an absolute file URI rooted at the working directory.
		xsdParser.locationAbstractionMap.put(
				"http://www.xbrl.org/2003/xbrl-instance-2003-12-31.xsd",
				(new File("Taxonomies" + File.separatorChar + "taxonomy" + File.separatorChar
						+ "xbrl-instance-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put(
				"http://www.xbrl.org/2003/xbrl-linkbase-2003-12-31.xsd",
				(new File("Taxonomies" + File.separatorChar + "taxonomy" + File.separatorChar
						+ "xbrl-linkbase-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put("http://www.xbrl.org/2003/xl-2003-12-31.xsd",
				(new File("Taxonomies" + File.separatorChar + "taxonomy" + File.separatorChar
						+ "xl-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put("http://www.xbrl.org/2003/xlink-2003-12-31.xsd",
				(new File("Taxonomies" + File.separatorChar + "taxonomy" + File.separatorChar
						+ "xlink-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put("http://www.xbrl.org/2005/xbrldt-2005.xsd",
				(new File("Taxonomies" + File.separatorChar + "taxonomy" + File.separatorChar
						+ "xbrldt-2005.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put("http://www.xbrl.org/dtr/type/numeric-2009-12-16.xsd",
				(new File("Taxonomies" + File.separatorChar + "taxonomy" + File.separatorChar
						+ "numeric-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put(
				"http://www.xbrl.org/dtr/type/nonNumeric-2009-12-16.xsd", new File("Taxonomies"
						+ File.separatorChar + "taxonomy" + File.separatorChar + "nonNumeric-2009-12-16.xsd")
						.getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put("http://www.xbrl.org/lrr/role/net-2009-12-16.xsd",
				(new File("Taxonomies" + File.separatorChar + "taxonomy" + File.separatorChar
						+ "net-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put("http://www.xbrl.org/lrr/role/negated-2009-12-16.xsd",
				(new File("Taxonomies" + File.separatorChar + "taxonomy" + File.separatorChar
						+ "negated-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put("http://www.xbrl.org/2006/ref-2006-02-27.xsd",
				(new File("Taxonomies" + File.separatorChar + "taxonomy" + File.separatorChar
						+ "ref-2006-02-27.xsd")).getCanonicalFile().toURI().toString());
		// Entry-point schemas build the value through toURI().toURL().toExternalForm(), which also
		// yields a file URL string. In this branch the entry points are spread over several
		// different folders, while the standard schemas all come from the shared folder.
		xsdParser.locationAbstractionMap.put(
				"http://www.welrono.gov.in/XBRL/2012/03/28/Taxonomy/combined-entrypoint-2012-02-29",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-28March2012" + File.separatorChar
						+ "combined-entrypoint-2012-02-29.xsd")).getCanonicalFile().toURI().toURL()
						.toExternalForm());
		xsdParser.locationAbstractionMap.put(
				"http://www.welrono.gov.in/XBRL/2011/08/27/Taxonomy/CnI/ci/in-gaap-ci-2011-03-31.xsd",
				(new File("Taxonomies" + File.separatorChar + "taxonomy" + File.separatorChar
						+ "Taxonomy-27August2011" + File.separatorChar + "ci" + File.separatorChar
						+ "in-gaap-ci-2011-03-31.xsd")).getCanonicalFile().toURI().toURL()
						.toExternalForm());
		xsdParser.locationAbstractionMap.put(
				"http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CnI/in-ci-ent-2012-03-31.xsd",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-2012-03-31" + File.separatorChar
						+ "in-ci-ent-2012-03-31.xsd")).getCanonicalFile().toURI().toURL()
						.toExternalForm());

		xsdParser.locationAbstractionMap.put(
				"http://www.welrono.gov.in/XBRL/new2/Taxonomy/CnI/ci/in-gaap-ci-2011-03-31.xsd",
				(new File("Taxonomies" + File.separatorChar + "TaxonomyCostAudit" + File.separatorChar
						+ "in-cost-aud-2012-06-18.xsd")).getCanonicalFile().toURI().toURL()
						.toExternalForm());

		xsdParser.locationAbstractionMap.put(
				"http://www.welrono.gov.in/XBRL/new3/Taxonomy/CnI/ci/in-gaap-ci-2011-03-31.xsd",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-2012-03-31_Latest"
						+ File.separatorChar + "in-ci-ent-2012-03-31.xsd")).getCanonicalFile().toURI()
						.toURL().toExternalForm());

		xsdParser.locationAbstractionMap.put(
				"http://www.welrono.gov.in/XBRL/new/Taxonomy/SBI/in-gaap-ci-2011-03-31.xsd",
				(new File("Taxonomies" + File.separatorChar + "taxonomy4" + File.separatorChar
						+ "in-gaap-bk-2009-06-30.xsd")).getCanonicalFile().toURI().toURL()
						.toExternalForm());

		// Namespace location map

		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2003/instance",
				(new File("Taxonomies" + File.separatorChar + "taxonomy" + File.separatorChar
						+ "xbrl-instance-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
		// The namespace keys point at the same local files as the matching schema-location keys
		// above, so both lookup routes to a standard schema end at one local copy.
		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2003/linkbase",
				(new File("Taxonomies" + File.separatorChar + "taxonomy" + File.separatorChar
						+ "xbrl-linkbase-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2003/XLink",
				(new File("Taxonomies" + File.separatorChar + "taxonomy" + File.separatorChar
						+ "xl-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://www.w3.org/1999/xlink",
				(new File("Taxonomies" + File.separatorChar + "taxonomy" + File.separatorChar
						+ "xlink-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://xbrl.org/2005/xbrldt",
				(new File("Taxonomies" + File.separatorChar + "taxonomy" + File.separatorChar
						+ "xbrldt-2005.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/dtr/type/numeric",
				(new File("Taxonomies" + File.separatorChar + "taxonomy" + File.separatorChar
						+ "numeric-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/dtr/type/non-numeric",
				(new File("Taxonomies" + File.separatorChar + "taxonomy" + File.separatorChar
						+ "nonNumeric-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2009/role/net",
				(new File("Taxonomies" + File.separatorChar + "taxonomy" + File.separatorChar
						+ "net-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2009/role/negated",
				(new File("Taxonomies" + File.separatorChar + "taxonomy" + File.separatorChar
						+ "negated-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2006/ref",
				(new File("Taxonomies" + File.separatorChar + "taxonomy" + File.separatorChar
						+ "ref-2006-02-27.xsd")).getCanonicalFile().toURI().toString());

		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2006/ref",
				(new File("Taxonomies" + File.separatorChar + "taxonomy" + File.separatorChar
						+ "ref-2006-02-27.xsd")).getCanonicalFile().toURI().toString());
		} else if(selectedTaxonomy.equals("CNI2012")) {
		// Uses the same keys as the branch above but resolves every standard schema from the
		// folder that also holds this selector's entry point, so the two selectors never share
		// local copies.
		xsdParser.locationAbstractionMap.put(
				"http://www.xbrl.org/2003/xbrl-instance-2003-12-31.xsd",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-2012-03-31" + File.separatorChar
						+ "xbrl-instance-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put(
				"http://www.xbrl.org/2003/xbrl-linkbase-2003-12-31.xsd",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-2012-03-31" + File.separatorChar
						+ "xbrl-linkbase-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put("http://www.xbrl.org/2003/xl-2003-12-31.xsd",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-2012-03-31" + File.separatorChar
						+ "xl-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put("http://www.xbrl.org/2003/xlink-2003-12-31.xsd",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-2012-03-31" + File.separatorChar
						+ "xlink-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put("http://www.xbrl.org/2005/xbrldt-2005.xsd",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-2012-03-31" + File.separatorChar
						+ "xbrldt-2005.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put("http://www.xbrl.org/dtr/type/numeric-2009-12-16.xsd",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-2012-03-31" + File.separatorChar
						+ "numeric-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put(
				"http://www.xbrl.org/dtr/type/nonNumeric-2009-12-16.xsd",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-2012-03-31" + File.separatorChar
						+ "nonNumeric-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put("http://www.xbrl.org/lrr/role/net-2009-12-16.xsd",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-2012-03-31" + File.separatorChar
						+ "net-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put("http://www.xbrl.org/lrr/role/negated-2009-12-16.xsd",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-2012-03-31" + File.separatorChar
						+ "negated-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put("http://www.xbrl.org/2006/ref-2006-02-27.xsd",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-2012-03-31" + File.separatorChar
						+ "ref-2006-02-27.xsd")).getCanonicalFile().toURI().toString());

		// Only this one entry-point location is added to the location table for this selector.
		xsdParser.locationAbstractionMap.put(
				"http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CnI/in-ci-ent-2012-03-31.xsd",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-2012-03-31" + File.separatorChar
						+ "in-ci-ent-2012-03-31.xsd")).getCanonicalFile().toURI().toURL()
						.toExternalForm());

		// Namespace location map

		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2003/instance",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-2012-03-31" + File.separatorChar
						+ "xbrl-instance-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
		// Namespace keys here mirror the ones in the first branch and resolve into this selector's
		// own folder, replacing nothing from other branches, because only one branch runs per
		// call.
		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2003/linkbase",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-2012-03-31" + File.separatorChar
						+ "xbrl-linkbase-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2003/XLink",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-2012-03-31" + File.separatorChar
						+ "xl-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://www.w3.org/1999/xlink",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-2012-03-31" + File.separatorChar
						+ "xlink-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://xbrl.org/2005/xbrldt",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-2012-03-31" + File.separatorChar
						+ "xbrldt-2005.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/dtr/type/numeric",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-2012-03-31" + File.separatorChar
						+ "numeric-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/dtr/type/non-numeric",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-2012-03-31" + File.separatorChar
						+ "nonNumeric-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2009/role/net",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-2012-03-31" + File.separatorChar
						+ "net-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2009/role/negated",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-2012-03-31" + File.separatorChar
						+ "negated-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2006/ref",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-2012-03-31" + File.separatorChar
						+ "ref-2006-02-27.xsd")).getCanonicalFile().toURI().toString());

		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2006/ref",
				(new File("Taxonomies" + File.separatorChar + "Taxonomy-2012-03-31" + File.separatorChar
						+ "ref-2006-02-27.xsd")).getCanonicalFile().toURI().toString());
		}else if(selectedTaxonomy.equals("CAR2012")||selectedTaxonomy.equals("COM2012")){
		// Two selector strings share this branch, so choosing either one registers both entry
		// schemas below together with the standard schemas, all from one costing folder.
		xsdParser.locationAbstractionMap.put(
				"http://www.xbrl.org/2003/xbrl-instance-2003-12-31.xsd",
				(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2012" + File.separatorChar
						+ "xbrl-instance-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put(
				"http://www.xbrl.org/2003/xbrl-linkbase-2003-12-31.xsd",
				(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2012" + File.separatorChar
						+ "xbrl-linkbase-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put("http://www.xbrl.org/2003/xl-2003-12-31.xsd",
				(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2012" + File.separatorChar
						+ "xl-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put("http://www.xbrl.org/2003/xlink-2003-12-31.xsd",
				(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2012" + File.separatorChar
						+ "xlink-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put("http://www.xbrl.org/2005/xbrldt-2005.xsd",
				(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2012" + File.separatorChar
						+ "xbrldt-2005.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put("http://www.xbrl.org/dtr/type/numeric-2009-12-16.xsd",
				(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2012" + File.separatorChar
						+ "numeric-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put(
				"http://www.xbrl.org/dtr/type/nonNumeric-2009-12-16.xsd",
				(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2012" + File.separatorChar
						+ "nonNumeric-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put("http://www.xbrl.org/lrr/role/net-2009-12-16.xsd",
				(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2012" + File.separatorChar
						+ "net-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put("http://www.xbrl.org/lrr/role/negated-2009-12-16.xsd",
				(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2012" + File.separatorChar
						+ "negated-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.locationAbstractionMap.put("http://www.xbrl.org/2006/ref-2006-02-27.xsd",
				(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2012" + File.separatorChar
						+ "ref-2006-02-27.xsd")).getCanonicalFile().toURI().toString());
		
		// Both entry points in this branch are added regardless of which of the two selectors was
		// given.
		xsdParser.locationAbstractionMap.put(
				"http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-aud-2012-09-07.xsd",
				(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2012" + File.separatorChar
						+ "in-cost-aud-2012-09-07.xsd")).getCanonicalFile().toURI().toURL()
						.toExternalForm());
		
		xsdParser.locationAbstractionMap.put(
				"http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-com-2012-09-07.xsd",
				(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2012" + File.separatorChar
						+ "in-cost-com-2012-09-07.xsd")).getCanonicalFile().toURI().toURL()
						.toExternalForm());

		// Namespace location map

		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2003/instance",
				(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2012" + File.separatorChar
						+ "xbrl-instance-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2003/linkbase",
				(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2012" + File.separatorChar
						+ "xbrl-linkbase-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2003/XLink",
				(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2012" + File.separatorChar
						+ "xl-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://www.w3.org/1999/xlink",
				(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2012" + File.separatorChar
						+ "xlink-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://xbrl.org/2005/xbrldt",
				(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2012" + File.separatorChar
						+ "xbrldt-2005.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/dtr/type/numeric",
				(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2012" + File.separatorChar
						+ "numeric-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/dtr/type/non-numeric",
				(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2012" + File.separatorChar
						+ "nonNumeric-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2009/role/net",
				(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2012" + File.separatorChar
						+ "net-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2009/role/negated",
				(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2012" + File.separatorChar
						+ "negated-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2006/ref",
				(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2012" + File.separatorChar
						+ "ref-2006-02-27.xsd")).getCanonicalFile().toURI().toString());

		xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2006/ref",
				(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2012" + File.separatorChar
						+ "ref-2006-02-27.xsd")).getCanonicalFile().toURI().toString());
		} else if(selectedTaxonomy.equals("CAR2015")){
			// Has the same layout as the previous branch but resolves everything from its own
			// costing folder, and exactly one selector string reaches it.
			xsdParser.locationAbstractionMap.put(
					"http://www.xbrl.org/2003/xbrl-instance-2003-12-31.xsd",
					(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2015" + File.separatorChar
							+ "xbrl-instance-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
			xsdParser.locationAbstractionMap.put(
					"http://www.xbrl.org/2003/xbrl-linkbase-2003-12-31.xsd",
					(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2015" + File.separatorChar
							+ "xbrl-linkbase-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
			xsdParser.locationAbstractionMap.put("http://www.xbrl.org/2003/xl-2003-12-31.xsd",
					(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2015" + File.separatorChar
							+ "xl-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
			xsdParser.locationAbstractionMap.put("http://www.xbrl.org/2003/xlink-2003-12-31.xsd",
					(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2015" + File.separatorChar
							+ "xlink-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
			xsdParser.locationAbstractionMap.put("http://www.xbrl.org/2005/xbrldt-2005.xsd",
					(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2015" + File.separatorChar
							+ "xbrldt-2005.xsd")).getCanonicalFile().toURI().toString());
			xsdParser.locationAbstractionMap.put("http://www.xbrl.org/dtr/type/numeric-2009-12-16.xsd",
					(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2015" + File.separatorChar
							+ "numeric-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
			xsdParser.locationAbstractionMap.put(
					"http://www.xbrl.org/dtr/type/nonNumeric-2009-12-16.xsd",
					(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2015" + File.separatorChar
							+ "nonNumeric-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
			xsdParser.locationAbstractionMap.put("http://www.xbrl.org/lrr/role/net-2009-12-16.xsd",
					(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2015" + File.separatorChar
							+ "net-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
			xsdParser.locationAbstractionMap.put("http://www.xbrl.org/lrr/role/negated-2009-12-16.xsd",
					(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2015" + File.separatorChar
							+ "negated-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
			xsdParser.locationAbstractionMap.put("http://www.xbrl.org/2006/ref-2006-02-27.xsd",
					(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2015" + File.separatorChar
							+ "ref-2006-02-27.xsd")).getCanonicalFile().toURI().toString());
			
			// As in the branch above, two entry schemas are registered, each from the same folder
			// as the standard schemas.
			xsdParser.locationAbstractionMap.put(
					"http://www.welrono.gov.in/XBRL/2015/04/01/Taxonomy/CAR/in-cost-aud-2015-04-01.xsd",
					(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2015" + File.separatorChar
							+ "in-cost-aud-2015-04-01.xsd")).getCanonicalFile().toURI().toURL()
							.toExternalForm());
			
			xsdParser.locationAbstractionMap.put(
					"http://www.welrono.gov.in/XBRL/2015/04/01/Taxonomy/CAR/in-cost-com-2015-04-01.xsd",
					(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2015" + File.separatorChar
							+ "in-cost-com-2015-04-01.xsd")).getCanonicalFile().toURI().toURL()
							.toExternalForm());

			// Namespace location map

			xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2003/instance",
					(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2015" + File.separatorChar
							+ "xbrl-instance-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
			xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2003/linkbase",
					(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2015" + File.separatorChar
							+ "xbrl-linkbase-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
			xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2003/XLink",
					(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2015" + File.separatorChar
							+ "xl-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
			xsdParser.namespaceLocationMap.put("http://www.w3.org/1999/xlink",
					(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2015" + File.separatorChar
							+ "xlink-2003-12-31.xsd")).getCanonicalFile().toURI().toString());
			xsdParser.namespaceLocationMap.put("http://xbrl.org/2005/xbrldt",
					(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2015" + File.separatorChar
							+ "xbrldt-2005.xsd")).getCanonicalFile().toURI().toString());
			xsdParser.namespaceLocationMap.put("http://www.xbrl.org/dtr/type/numeric",
					(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2015" + File.separatorChar
							+ "numeric-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
			xsdParser.namespaceLocationMap.put("http://www.xbrl.org/dtr/type/non-numeric",
					(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2015" + File.separatorChar
							+ "nonNumeric-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
			xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2009/role/net",
					(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2015" + File.separatorChar
							+ "net-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
			xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2009/role/negated",
					(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2015" + File.separatorChar
							+ "negated-2009-12-16.xsd")).getCanonicalFile().toURI().toString());
			xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2006/ref",
					(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2015" + File.separatorChar
							+ "ref-2006-02-27.xsd")).getCanonicalFile().toURI().toString());

			xsdParser.namespaceLocationMap.put("http://www.xbrl.org/2006/ref",
					(new File("Taxonomies" + File.separatorChar + "CostingTaxonomy2015" + File.separatorChar
							+ "ref-2006-02-27.xsd")).getCanonicalFile().toURI().toString());
			} 
	}
	
	/**
	 * Stores the three lists into the static fields by reference, replacing whatever an earlier
	 * call stored. Passing null resets a field to null. Changes the caller makes to a list
	 * afterwards show through the field, because nothing is copied.
	 */
	public static void setDomainList(List<String> serviceList, List<String> contextServiceList,
			List<String> contextProductList){
		domainListforServiceLight=serviceList;
		contextRefListforServiceLight=contextServiceList;
		contextRefListforProductLight=contextProductList;
	}
}
