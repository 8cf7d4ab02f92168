/*
 * Loads one selected taxonomy into shared static state, then checks instance files and renders
 * PDFs against it. initTexonomy resets the static maps, reads the parent-child bypass resource,
 * and fills the resource locator from the taxonomy DTO. It then wires calculation, label,
 * presentation and definition processors into a fresh LinkBaseModel, parses the entry point, and
 * derives per-role item, tuple, simple-item and hypercube maps, partly through populateCAR.
 * processFileInstance parses an instance with that model, runs OfflineBusinessValidator, and
 * filters the model's errors through consolidateErrors into a numbered list. Every field is
 * static, so initTexonomy must run before processFileInstance, generatePDF or populateCAR, and
 * clearTexonomy sets most of this state back to null.
 */
package in.gov.welrono.gui;

import com.tcs.xbrl.DebugUtils;
import com.tcs.xbrl.LinkBaseModel;
import com.tcs.xbrl.NonFractionNumericTypeHandler;
import com.tcs.xbrl.ToDetails;
import com.tcs.xbrl.ValidationException;
import com.tcs.xbrl.calculation.CalculationErrorMessage;
import com.tcs.xbrl.calculation.CalculationLinkSpecificProcessor;
import com.tcs.xbrl.calculation.SummationItemRoleHandler;
import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.dimension.DefinitionLinkSpecificProcessor;
import com.tcs.xbrl.dimension.HasHyperCubeDetails;
import com.tcs.xbrl.dimension.HyperCube;
import com.tcs.xbrl.dimension.HyperCubeSet;
import com.tcs.xbrl.light.XBRLProcessorForPDF;
import com.tcs.xbrl.org.apache.xerces.impl.xs.XSElementDecl;
import com.tcs.xbrl.org.apache.xerces.impl.xs.traversers.XSDElementTraverser;
import com.tcs.xbrl.org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import com.tcs.xbrl.presentation.LabelLinkSpecificProcessor;
import com.tcs.xbrl.presentation.PresentationLinkSpecificProcessor;
import com.tcs.xbrl.presentation.PresentationTreeNode;
import com.tcs.xbrl.presentation.render.OfflineRenderer;
import com.tcs.xbrl.light.PDFRenderer;
import com.tcs.xbrl.xml.ResourceLocator;

import in.gov.welrono.business.BaseBusinessObject;
import in.gov.welrono.business.BusinessValidationMethod;
import in.gov.welrono.business.BusinessValidator;
import in.gov.welrono.business.OfflineBusinessValidator;
import in.gov.welrono.business.TaxonomyDifferentiator;
import in.gov.welrono.business.TaxonomyDto;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The Class OffLineStarter.
 */
@SuppressWarnings("all")
public class OffLineStarter {

    /**
     * The Enum ComplianceOrCostAuditReport.
     */
    public enum ComplianceOrCostAuditReport {
        
        /** The compliance report. */
        COMPLIANCE_REPORT,
        
        /** The cost audit report. */
        COST_AUDIT_REPORT;
    }

    /** The compliance or cost audit report. */
    public static ComplianceOrCostAuditReport complianceOrCostAuditReport;

    /** The pres role to itemto hypercube. */
    public static HashMap<String, HashMap<String, HashSet<HyperCube>>> presRoleToitemToHypercube = new HashMap<String, HashMap<String, HashSet<HyperCube>>>();

    /** The pres role tohyper toitems. */
    public static HashMap<String, HashMap<HyperCube, HashSet<String>>> presRoleTohyperToitems = new HashMap<String, HashMap<HyperCube, HashSet<String>>>();

    /** The base obj. */
    public static BaseBusinessObject baseObj;

    /** The pres roles hypercubes. */
    public static HashMap<String, ArrayList<String>> presRolesHypercubes;

    /** The item axis default map. */
    public static HashMap<String, HashMap<String, HashMap<String, String>>> itemAxisDefaultMap = new HashMap<String, HashMap<String, HashMap<String, String>>>();

    /** The role simple items. */
    public static HashMap<String, HashSet<String>> roleSimpleItems;

    /** The role item. */
    public static HashMap<String, ArrayList<XSElementDecl>> roleItem = new HashMap<String, ArrayList<XSElementDecl>>();

    /** The role tuple. */
    public static HashMap<String, ArrayList<XSElementDecl>> roleTuple = new HashMap<String, ArrayList<XSElementDecl>>();

    /** The model. */
    public static LinkBaseModel model = new LinkBaseModel();

    /** The locator. */
    public static ResourceLocator locator = new ResourceLocator();

    /** The Constant tupleQName. */
    private static final QName tupleQName = new QName(
            "http://www.xbrl.org/2003/instance", "tuple");

    /** The pdf renderer. */
    public static PDFRenderer pdfRenderer = null;

    /** The presentation processor. */
    private static PresentationLinkSpecificProcessor presentationProcessor;

    /** The label processor. */
    private static LabelLinkSpecificProcessor labelProcessor;

    /** The calculation processor. */
    private static CalculationLinkSpecificProcessor calculationProcessor;

    /** The def processor. */
    private static DefinitionLinkSpecificProcessor defProcessor;

    /**
     * Resource with comma separated lines of an element name followed by a
     * child element name, for which the parent-child relationship check is
     * bypassed.
     */
    private static String finalChildValidationNotCheckFile = "/in/gov/welrono/resources/ParentChildBypass.csv";

    /**
     * Taxonomy key passed to initTexonomy; it picks the default-member map when it is "CAR2012",
     * "COM2012" or "CAR2015", and it is handed to OfflineRenderer and to PDF generation.
     */
    public static String selectedTaxonomy = null;

    /**
     * Read from BusinessValidator after TaxonomyDifferentiator has been set up; supplies the
     * locator maps and the entry point parsed by initTexonomy.
     */
    private static TaxonomyDto taxonomyDto = null;

    /**
     * Set to true by processFileInstance; nothing here sets it back to false.
     */
    public static boolean isOffLine = false;

    /**
     * Maps an element name to the set of child names from the bypass resource; consolidateErrors
     * drops a parent or child relation error only when the error's child element set equals this
     * set exactly.
     */
    public static HashMap<String, Set<String>> parentChildBypassMap = new HashMap<String, Set<String>>();

    /**
     * Gets the def processor.
     * 
     * @return the def processor
     */
    public static DefinitionLinkSpecificProcessor getDefProcessor() {
        // Null until initTexonomy runs and again after clearTexonomy; generatePDF dereferences it.
        return defProcessor;
    }

    /**
     * Sets the def processor.
     * 
     * @param defProcessor the new def processor
     */
    public static void setDefProcessor(DefinitionLinkSpecificProcessor defProcessor) {
        OffLineStarter.defProcessor = defProcessor;
    }

    /**
     * Gets the presentation processor.
     * 
     * @return the presentation processor
     */
    public static PresentationLinkSpecificProcessor getPresentationProcessor() {
        return presentationProcessor;
    }

    /**
     * Sets the presentation processor.
     * 
     * @param presentationProcessor the new presentation processor
     */
    public static void setPresentationProcessor(
            PresentationLinkSpecificProcessor presentationProcessor) {
        OffLineStarter.presentationProcessor = presentationProcessor;
    }

    /**
     * Gets the calculation processor.
     * 
     * @return the calculation processor
     */
    public static CalculationLinkSpecificProcessor getCalculationProcessor() {
        return calculationProcessor;
    }

    /**
     * Sets the calculation processor.
     * 
     * @param calculationProcessor the new calculation processor
     */
    public static void setCalculationProcessor(
            CalculationLinkSpecificProcessor calculationProcessor) {
        OffLineStarter.calculationProcessor = calculationProcessor;
    }

    /**
     * Inits the texonomy.
     * 
     * @param typeOfTexo the type of texo
     */
    public static void initTexonomy(String typeOfTexo) {
        // Assigned before the try so the key stays set even if reading the resources below fails.
        selectedTaxonomy = typeOfTexo;
        try {
            // If this throws, the map resets and the bypass read below are skipped, and the
            // previous model and locator stay in use.
            checkTexonomies();
            // Fresh instances keep a second initTexonomy call from mixing data from two
            // taxonomies.
            model = new LinkBaseModel();
            locator = new ResourceLocator();
            itemAxisDefaultMap = new HashMap<String, HashMap<String, HashMap<String, String>>>();
            roleItem = new HashMap<String, ArrayList<XSElementDecl>>();
            roleTuple = new HashMap<String, ArrayList<XSElementDecl>>();
            parentChildBypassMap = new HashMap<String, Set<String>>();
            // Populate the map of parent-child relationships whose check
            // is bypassed
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                    OffLineStarter.class
                            .getResourceAsStream(finalChildValidationNotCheckFile)));
            // Reads the bypass resource line by line until readLine returns null at end of stream.
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // A line "A,B" adds B to the child set for A; a line without a comma throws at
                // lineParts[1], the catch below runs, and the remaining lines are not read.
                String[] lineParts = line.split("\\,");
                // Repeated parent names add to one shared set, so several lines can list several
                // children for the same parent, and repeated pairs collapse.
                Set<String> children = parentChildBypassMap.get(lineParts[0]);
                if (children == null) {
                    children = new HashSet<String>();
                    parentChildBypassMap.put(lineParts[0], children);
                }
                children.add(lineParts[1]);
            }
            bufferedReader.close();

        } catch (Exception e) {
            // Failures are only printed, and initialization goes on with whatever was loaded.
            e.printStackTrace();
        }
        // At this point presentationProcessor is still the instance from any earlier call, or
        // null, so rerender runs again at the end once the new processors exist.
        rerender();
        // The locator is attached before it is filled; the same object receives the mappings in
        // the loop below.
        model.setResourceResolver(locator);
        try {
            // These two calls run in this order before getTaxonomyDto, which supplies the maps for
            // selectedTaxonomy.
            TaxonomyDifferentiator.getIndustryTypeFromUser(selectedTaxonomy);
            TaxonomyDifferentiator.setDtoInValidator();
            taxonomyDto = BusinessValidator.getTaxonomyDto();
            Map<String, String> uriMap = taxonomyDto.getUriMap();
            Map<String, String> namespaceUriMap = taxonomyDto.getNamespaceUriMap();
            Map<String, String> keyForTaxonomyStringMap = taxonomyDto
                    .getKeyForTaxonomyStringMap();

            // Registers each path mapping from the DTO's URI map on the locator used during
            // parsing.
            for (String path : uriMap.keySet()) {
                locator.addURILocation(path, uriMap.get(path));
            }

            for (String path : namespaceUriMap.keySet()) {
                locator.addNamespaceURI(path, namespaceUriMap.get(path));
            }

            // Registers, per path, the string from keyForTaxonomyStringMap through setSHA512.
            for (String path : keyForTaxonomyStringMap.keySet()) {
                locator.setSHA512(path, keyForTaxonomyStringMap.get(path));
            }

        } catch (Exception ex) {
            // If this fails before taxonomyDto is set, taxonomyDto stays as it was, and a null
            // value makes getEntryPoint below throw a NullPointerException, which ends the process
            // through the RuntimeException branch.
            ex.printStackTrace();
        }

        // The transient-link flag is set false here and true at 266, so the processor is left with
        // the transient check enabled.
        calculationProcessor = new CalculationLinkSpecificProcessor();
        calculationProcessor.setCheckTransientCalculationLink(false);
        calculationProcessor.setRoleHandler("http://www.xbrl.org/2003/arcrole/summation-item",
                new SummationItemRoleHandler());
        // Duplicate calculation relationships are reported as errors.
        calculationProcessor.setErrorOnDuplicate(true);
        calculationProcessor.setCheckTransientCalculationLink(true);
        labelProcessor = new LabelLinkSpecificProcessor();

        presentationProcessor = new PresentationLinkSpecificProcessor();
        // The presentation processor reads labels through the label processor created just above.
        presentationProcessor.setLabelProcessor(labelProcessor);

        defProcessor = new DefinitionLinkSpecificProcessor();
        defProcessor.setLinkBaseModel(model);

        // Monetary facts from the instance namespace are handled as non-fraction numerics.
        model.setTypeHandler("http://www.xbrl.org/2003/instance", "monetary",
                new NonFractionNumericTypeHandler());
        // Each of the four arc types is routed to its processor; the registrations must come
        // before parseTaxonomyEntryPoint, because the processors are filled while the taxonomy is
        // parsed.
        model.addLinkElementProcessor("http://www.xbrl.org/2003/linkbase", "calculationArc",
                calculationProcessor);

        model.addLinkElementProcessor("http://www.xbrl.org/2003/linkbase", "labelArc",
                labelProcessor);

        model.addLinkElementProcessor("http://www.xbrl.org/2003/linkbase", "presentationArc",
                presentationProcessor);

        model.addLinkElementProcessor("http://www.xbrl.org/2003/linkbase", "definitionArc",
                defProcessor);

        model.setErrorReportType(LinkBaseModel.ErrorReportType.ERROR_LOG);

        DocumentBuilder docBuilder = null;
        DocumentBuilderFactory dbfac = new DocumentBuilderFactoryImpl();
        dbfac.setNamespaceAware(true);
        dbfac.setXIncludeAware(true);

        try {
            docBuilder = dbfac.newDocumentBuilder();
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        }

        try {
            // Parses the entry point as an XSD with two empty sets; a MalformedURLException
            // produces no output, a RuntimeException prints and ends the JVM with status 1, and
            // other exceptions are printed while initialization goes on.
            model.parseTaxonomyEntryPoint(taxonomyDto.getEntryPoint(), new HashSet<String>(),
                    new HashSet<String>(), LinkBaseModel.EntryDocType.XSD);
        } catch (MalformedURLException mfue) {
        } catch (final RuntimeException rfe) {
            rfe.printStackTrace();
            System.exit(1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The def processor is handed to the calculation processor only after parsing has filled
        // it.
        calculationProcessor.setDefProcessor(defProcessor);
        // The plain default-member map is used unless the key is one of the three listed below,
        // which switch to the map built for those taxonomies.
        itemAxisDefaultMap = defProcessor.itemAxisDefaultMember;

        if (selectedTaxonomy.equals("CAR2012") || selectedTaxonomy.equals("COM2012")
                || selectedTaxonomy.equals("CAR2015")) {
            itemAxisDefaultMap = defProcessor.itemAxisDefaultMemberForCar;
        }

        // Rebuilt on every call, so simple items never carry over from an earlier taxonomy.
        roleSimpleItems = new HashMap<String, HashSet<String>>();

        // For each presentation role, collects the non-abstract declarations of the nodes in the
        // role's map and of their descendants, split into tuples (tuple substitution group) and
        // items; the lists are ArrayLists and are not deduplicated.
        for (String role : presentationProcessor.getPtRoleNodes().keySet()) {

            Set<String> itemHyper = new HashSet<String>();
            ArrayList<XSElementDecl> itemsForRole = new ArrayList<XSElementDecl>();
            ArrayList<XSElementDecl> tuplesForRole = new ArrayList<XSElementDecl>();

            roleTuple.put(role, tuplesForRole);
            roleItem.put(role, itemsForRole);

            HashMap<String, PresentationTreeNode> nodesForRole = presentationProcessor
                    .getPtRoleNodes().get(role);
            for (String uid : nodesForRole.keySet()) {
                XSElementDecl nodeDecl = model.getElemUIDDeclMap().get(uid);
                PresentationTreeNode node = nodesForRole.get(uid);
                // find adds only descendants, so the node's own declaration is classified
                // separately just below.
                find(node, itemsForRole, tuplesForRole);
                if (!nodeDecl.getAbstract()) {
                    if (XSDElementTraverser.isInSubstitutionGroup(nodeDecl, tupleQName)) {
                        tuplesForRole.add(nodeDecl);
                    } else {
                        itemsForRole.add(nodeDecl);
                    }
                }
            }
        }

        // An item counts as simple for a role when check finds no entry for it in the
        // item-hypercube map; the set holds element names, so two declarations with one name give
        // one entry.
        for (String role : roleItem.keySet()) {

            HashSet<String> simpleitems = new HashSet<String>();
            for (XSElementDecl xs : roleItem.get(role)) {
                // check scans every key of the item-hypercube map, so this loop costs items times
                // map size per role.
                boolean flag = check(xs);
                if (!flag)
                    simpleitems.add(xs.fName);

            }

            roleSimpleItems.put(role, simpleitems);

        }
        // For the listed role URIs, when they are present, fixed item names are added as simple
        // items whether or not they are tied to a hypercube; absent roles are left untouched.
        if (roleSimpleItems
                .containsKey("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ProfitReconciliation")) {
            roleSimpleItems
                    .get("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ProfitReconciliation")
                    .add("AmountOfIncomesNotConsideredInCostAccounts");
            roleSimpleItems
                    .get("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ProfitReconciliation")
                    .add("AmountOfExpensesnotConsideredInCostAccounts");
        }

        if (roleSimpleItems
                .containsKey("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ProfitReconciliation")) {
            roleSimpleItems
                    .get("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ProfitReconciliation")
                    .add("AmountOfIncomesNotConsideredInCostAccounts");
            roleSimpleItems
                    .get("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/ProfitReconciliation")
                    .add("AmountOfExpensesnotConsideredInCostAccounts");
        }

        if (roleSimpleItems
                .containsKey("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ReconciliationStatement")) {
            roleSimpleItems
                    .get("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ReconciliationStatement")
                    .add("AmountOfIncomesNotConsideredInCostAccounts");
            roleSimpleItems
                    .get("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/ReconciliationStatement")
                    .add("AmountOfExpensesnotConsideredInCostAccounts");
        }

        // The same forcing, with a single revenue item, for two more roles.
        if (roleSimpleItems
                .containsKey("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup")) {
            roleSimpleItems
                    .get("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup")
                    .add("NetOperationalRevenueOfProductOrActivityGroup");
        }
        if (roleSimpleItems
                .containsKey("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/QuantitativeInformation")) {
            roleSimpleItems
                    .get("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-com/role/QuantitativeInformation")
                    .add("NetOperationalRevenueOfProductOrActivityGroup");
        }

        for (String role : roleSimpleItems.keySet()) {
            for (String s : roleSimpleItems.get(role)) {

            }

        }

        // For each presentation role, collects the names of "from" elements whose
        // substitutionGroup attribute contains "hypercubeItem", over all arcroles; a name that is
        // a source under several arcroles is listed once per arcrole.
        presRolesHypercubes = new HashMap<String, ArrayList<String>>();
        HashMap<String, ArrayList<String>> presentationRoleHypercubes = new HashMap<String, ArrayList<String>>();
        for (String role : presentationProcessor.getLinkToFromMaps().keySet()) {

            ArrayList<String> listHypercubes = new ArrayList<String>();
            for (String arcrole : presentationProcessor.getLinkToFromMaps().get(role).keySet()) {

                HashMap<String, ArrayList<ToDetails>> fromTo = presentationProcessor
                        .getLinkToFromMaps().get(role).get(arcrole);
                for (String from : fromTo.keySet()) {
                    Element ee = model.getXSDElementForUniqueID(from);
                    // contains is a substring test, so a prefixed value such as
                    // "xbrldt:hypercubeItem" also matches.
                    if (ee.getAttribute("substitutionGroup").contains("hypercubeItem")) {
                        listHypercubes.add(ee.getAttribute("name"));
                    }
                }
            }
            presentationRoleHypercubes.put(role, listHypercubes);

        }
        presRolesHypercubes = presentationRoleHypercubes;

        // populateCAR needs the presentation and def processors filled above; rerender then pushes
        // the final model and presentation processor to the validator.
        populateCAR();
        rerender();
    }

    /**
     * Check.
     * 
     * @param xs the xs
     * @return true, if successful
     */
    public static boolean check(XSElementDecl xs) {
        // Returns true as soon as xs equals the declaration of any UID in the item-hypercube map,
        // and false when the map is empty or has no match.
        boolean flag = false;
        for (String itemUID : defProcessor.getItemHyperCubeMap().keySet()) {
            XSElementDecl itemDecl = model.getElemUIDDeclMap().get(itemUID);
            if (xs.equals(itemDecl)) {
                flag = true;
                break;
            }
        }
        return flag;

    }

    /**
     * Find.
     * 
     * @param parent the parent
     * @param itemsForRole the items for role
     * @param tuplesForRole the tuples for role
     */
    public static void find(PresentationTreeNode parent, ArrayList<XSElementDecl> itemsForRole,
            ArrayList<XSElementDecl> tuplesForRole) {
        // Depth-first and post-order: for P with child C and grandchild G, G is added before C,
        // and P itself is never added by this method.
        for (PresentationTreeNode child : parent.getChildren()) {
            XSElementDecl nodeDecl = model.getElemUIDDeclMap().get(
                    child.getUniqueID());
            find(child, itemsForRole, tuplesForRole);
            if (!nodeDecl.getAbstract()) {
                if (XSDElementTraverser.isInSubstitutionGroup(nodeDecl, tupleQName)) {
                    tuplesForRole.add(nodeDecl);
                } else {
                    itemsForRole.add(nodeDecl);
                }
            }
        }
    }

    /**
     * Must run after model or presentationProcessor is reassigned, because
     * OfflineBusinessValidator keeps its own references to them.
     */
    public static void rerender() {
        OfflineBusinessValidator.setLinkBaseModel(model);
        OfflineBusinessValidator.setPresentationLinkSpecificProcessor(presentationProcessor);
    }

    /**
     * Processes the file.
     * 
     * @param args the arguments
     */
    public static void main(String args[]) {

        // Loads the "CNI2012" taxonomy, then checks one instance file at a fixed local path.
        initTexonomy("CNI2012");

        String file = "C:\\Documents and Settings\\user\\Desktop\\sample.xml";
        processFileInstance(file);

    }

    public static StringBuilder processFileInstance(String file) {
        // Instance maps are cleared first so facts from a previously processed file do not leak
        // into this one.
        isOffLine = true;
        model.clearInstanceMaps();

        long startTime = 0;
        long endTime = 0;
        StringBuilder returnErrorList = null;
        try {
            // Only ValidationException is caught; if it is thrown before consolidateErrors, the
            // method returns null, and any other exception propagates to the caller.
            startTime = System.currentTimeMillis();
            DebugUtils.sysout("Processing File: " + file);

            model.startProcessingInstance(file);

            OfflineRenderer.setLinkBaseModel(model);

            OfflineRenderer.typeOfTaxo = OffLineStarter.selectedTaxonomy;
            // The renderer receives the model and the taxonomy key before the validator builds its
            // data model.
            OfflineRenderer.populateRoleChecks(OffLineStarter.selectedTaxonomy);

            // Clear, then build the data model, then check rules; the rules read the data model
            // created by the step before.
            OfflineBusinessValidator.clear();
            OfflineBusinessValidator.createDataModel();
            OfflineBusinessValidator.checkBusinessRules();

            // The returned builder is empty when no error survives filtering.
            returnErrorList = consolidateErrors();
            if (returnErrorList.length() > 0) {
                System.out.println("Following errors found --> " + returnErrorList);
            } else {
                System.out.println("NO ERRORS FOUND");
            }

        } catch (ValidationException e) {
            e.printStackTrace();
        }
        endTime = System.currentTimeMillis();

        System.out.println("time Taken for processsing  " + (endTime - startTime));
        return returnErrorList;
    }

    /**
     * Ends the JVM with status 0.
     */
    public static void endScript() {
        System.exit(0);
    }

    private static StringBuilder consolidateErrors() {
        // Builds a numbered, newline-separated error list from the model's errors, after dropping
        // calculation messages that fail the role, period or bypass filters below.
        StringBuilder errorMessage = new StringBuilder();
        ArrayList<ContextModel.Period> allowedPeriodList = new ArrayList<ContextModel.Period>();

        // Collects the current and previous instant and duration periods; if a lookup fails, for
        // example when a previous context is missing and getPeriod runs on null, the list keeps
        // only the periods added before the failure.
        try {
            ContextModel currentInstant = BusinessValidationMethod
                    .getContextInstantForCurrentPeriod(OfflineBusinessValidator.getBaseObject()
                            .getContexts());
            ContextModel currentPeriod = BusinessValidationMethod
                    .getContextPeriodForCurrentPeriod(OfflineBusinessValidator.getBaseObject()
                            .getContexts());
            ContextModel prevInstant = BusinessValidationMethod
                    .getContextInstantForPreviousPeriod(OfflineBusinessValidator
                            .getBaseObject().getContexts(), currentInstant);
            ContextModel prevPeriod = BusinessValidationMethod.getContextPeriodForPreviousPeriod(
                    OfflineBusinessValidator.getBaseObject().getContexts(), currentPeriod);

            allowedPeriodList.add(currentInstant.getPeriod());
            allowedPeriodList.add(currentPeriod.getPeriod());
            allowedPeriodList.add(prevInstant.getPeriod());
            allowedPeriodList.add(prevPeriod.getPeriod());
        } catch (Exception ex) {

        }

        // Once a message starting with "cvc-" has been seen, later calculation messages are
        // dropped unless they also start with "cvc-"; messages before the first one are
        // unaffected.
        boolean cvcFound = false;
        ArrayList<Object> errorList = new ArrayList<Object>();
        int i = 1;
        for (Object message : model.getErrors()) {

            if (message.toString().startsWith("cvc-")) {
                cvcFound = true;
            }
            if (message instanceof CalculationErrorMessage) {
                if (cvcFound && !message.toString().startsWith("cvc-")) {
                    continue;
                }

                String role = ((CalculationErrorMessage) message).getRole();
                // Calculation errors in roles the renderer excludes are dropped.
                if (OfflineRenderer.getRolesNotToInclude().contains(role)) {
                    continue;
                }

                // Check if the error is registered in a valid period only
                if (((CalculationErrorMessage) message).isWhetherChildRelationCheck()
                        && (((CalculationErrorMessage) message).getContext() == null || !allowedPeriodList
                                .contains(((CalculationErrorMessage) message)
                                        .getContext().getPeriod()))) {
                    // A child relation error survives only when it has a context whose period is
                    // one of the allowed periods.
                    continue;
                }
                if (((CalculationErrorMessage) message).isWhetherParentRelationCheck()
                        || ((CalculationErrorMessage) message).isWhetherChildRelationCheck()) {
                    // Parent and child relation errors are also dropped for roles or element names
                    // the renderer marks for bypass.
                    if (OfflineRenderer.getRolesToBypassParentChild().contains(
                            ((CalculationErrorMessage) message).getRole())
                            || OfflineRenderer.getElementsToBypassParentChild().contains(
                                    ((CalculationErrorMessage) message).getElementName())) {
                        continue;
                    }

                    Set<String> children = parentChildBypassMap
                            .get(((CalculationErrorMessage) message).getElementName());
                    // In case we want to bypass parent-child relationship check
                    if (children != null
                            && children.equals(((CalculationErrorMessage) message)
                                    .getChildElements())) {
                        // Bypass needs an exact set match: if the map lists {B} for A and the
                        // error reports {B, C}, the error is kept.
                        continue;
                    }
                    // The list is never null here, so this applies the period rule to parent
                    // relation errors as well.
                    if (allowedPeriodList != null
                            && (((CalculationErrorMessage) message).getContext() == null || !allowedPeriodList
                                    .contains(((CalculationErrorMessage) message)
                                            .getContext().getPeriod()))) {
                        continue;
                    }
                }
            }

            // Each line of a message is numbered on its own; for non-"cvc-" messages, a line
            // already emitted or a line reading "null" is skipped, so "a\nb" then "b\nc" give "1)
            // a", "2) b", "3) c", while "cvc-" lines are always appended.
            String[] messageParts = message.toString().split("\\n");

            for (String messagePart : messageParts) {
                if (!message.toString().startsWith("cvc-")) {
                    if (errorList.contains(messagePart) || messagePart.trim().equals("null")) {
                        continue;
                    }
                }
                errorMessage.append(i + ") " + messagePart).append("\n");
                errorList.add(messagePart);
                i++;
            }

        }
        return errorMessage;
    }

    /**
     * Parses the bundled taxonomy list; for each taxonomy element it reads the key attribute, the
     * first nameToshow text and the first foldername's Folderkey, and records taxonomies whose
     * folder is missing in TaxonomyDifferentiator; parse failures propagate to initTexonomy.
     */
    public static void checkTexonomies() throws Exception {
        ArrayList<String> taxonomyAvailable = new ArrayList<String>();
        HashMap<String, String> toshowAndId = new HashMap<String, String>();
        Document doc;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        InputStream stream = OffLineStarter.class.getResourceAsStream(
                "/in/gov/welrono/gui/texo.xml");
        doc = builder.parse(stream);
        // The parsed document is shared with TaxonomyDifferentiator for its own lookups.
        TaxonomyDifferentiator.document = doc;
        NodeList taxonomies = doc.getElementsByTagName("taxonomy");
        for (int i = 0; i < taxonomies.getLength(); i++) {
            String taxonomyKey = ((Element) taxonomies.item(i)).getAttribute("atrribute");
            String nameToShow = ((Element) taxonomies.item(i))
                    .getElementsByTagName("nameToshow").item(0).getTextContent();
            Element currentElement = (Element) ((Element) taxonomies.item(i))
                    .getElementsByTagName("foldername").item(0);
            String folderKey = currentElement.getAttribute("Folderkey");
            if (checkTaxonomyAvailabilty(folderKey)) {
                taxonomyAvailable.add(taxonomyKey);
                toshowAndId.put(taxonomyKey, nameToShow);
            } else {
                TaxonomyDifferentiator.unavailableTaxonomy.add(taxonomyKey);
                TaxonomyDifferentiator.folderNames.put(taxonomyKey, folderKey);
                toshowAndId.put(taxonomyKey, nameToShow);
            }
        }
    }

    public static boolean checkTaxonomyAvailabilty(String name) {
        // A relative name resolves against the working directory; only an existing directory gives
        // true, so a regular file or a missing path gives false.
        File dir = new File("" + name);
        try {
            if (dir.isDirectory()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * parentChildBypassMap, selectedTaxonomy and the two maps filled by populateCAR are left as
     * they are, and OfflineBusinessValidator keeps its previous model because rerender is not
     * called; initTexonomy must run again before processing.
     */
    public static void clearTexonomy() {
        OfflineBusinessValidator.clear();
        presRolesHypercubes = null;
        itemAxisDefaultMap = null;
        roleSimpleItems = null;
        roleItem = null;
        roleTuple = null;
        model = null;
        locator = null;
        pdfRenderer = null;
        presentationProcessor = null;
        labelProcessor = null;
        calculationProcessor = null;
        defProcessor = null;
        taxonomyDto = null;
    }

    public static void generatePDF(String strInstanceDoc, String strOutFile) {
        try {
            // Passes the maps built by initTexonomy plus the def processor's table axis map; any
            // failure, including a null def processor after clearTexonomy, is printed and rethrown
            // as a RuntimeException naming the output file.
            XBRLProcessorForPDF.runXBRL(strInstanceDoc, strOutFile,itemAxisDefaultMap, roleSimpleItems,
                    presRolesHypercubes,selectedTaxonomy,getDefProcessor().getTableAxisFreezedMap());
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("The PDF " + strOutFile + " could not be written", e);
        }
    }

    /**
     * Populate car.
     */
    public static void populateCAR() {
        // Cleared in place rather than replaced, so code holding references to these maps sees the
        // new contents.
        presRoleTohyperToitems.clear();
        presRoleToitemToHypercube.clear();

        // Role item lists are rebuilt locally the same way initTexonomy fills roleItem, without
        // touching roleItem.
        HashMap<String, ArrayList<XSElementDecl>> roleItems = new HashMap<String, ArrayList<XSElementDecl>>();
        for (String role : presentationProcessor.getPtRoleNodes().keySet()) {

            Set<String> itemHyper = new HashSet<String>();
            ArrayList<XSElementDecl> itemsForRole = new ArrayList<XSElementDecl>();
            ArrayList<XSElementDecl> tuplesForRole = new ArrayList<XSElementDecl>();

            roleItems.put(role, itemsForRole);

            HashMap<String, PresentationTreeNode> nodesForRole = presentationProcessor
                    .getPtRoleNodes().get(role);
            for (String uid : nodesForRole.keySet()) {
                XSElementDecl nodeDecl = model.getElemUIDDeclMap().get(uid);
                PresentationTreeNode node = nodesForRole.get(uid);
                find(node, itemsForRole, tuplesForRole);
                if (!nodeDecl.getAbstract()) {
                    if (XSDElementTraverser.isInSubstitutionGroup(nodeDecl, tupleQName)) {
                        tuplesForRole.add(nodeDecl);
                    } else {
                        itemsForRole.add(nodeDecl);
                    }
                }
            }
        }

        HashMap<String, ArrayList<HyperCube>> presRolesHypercubes1 = new HashMap<String, ArrayList<HyperCube>>();
        // Only roles that appear in the presentation links and have hypercubes in the definition
        // processor are kept; each of them gets an inner map below, even one with no matching
        // items.
        for (String role : presentationProcessor.getLinkToFromMaps().keySet()) {
            if (defProcessor.getHyperCubesForRoles().containsKey(role)) {
                ArrayList<HyperCube> hyp = defProcessor.getHyperCubesForRoles().get(role);
                presRolesHypercubes1.put(role, hyp);
            }
        }

        for (String role : presRolesHypercubes1.keySet()) {
            HashMap<HyperCube, HashSet<String>> hyperToItems = new HashMap<HyperCube, HashSet<String>>();
            presRoleTohyperToitems.put(role, hyperToItems);
        }

        // For example, item Revenue in role R whose entry for R lists hypercube H gives Revenue in
        // the set for H under R; hypercubes listed for other roles are ignored.
        for (String role : presRolesHypercubes1.keySet()) {

            if (roleItems.containsKey(role)) {

                for (XSElementDecl elm : roleItems.get(role)) {
                    if (defProcessor.XsitemHyperCubeMap.containsKey(elm.fName)) {
                        HashMap<String, HyperCubeSet> rolehyper = defProcessor.XsitemHyperCubeMap
                                .get(elm.fName);

                        // Looping over the keys and comparing has the same effect as looking up
                        // role directly in rolehyper.
                        for (String defrole : rolehyper.keySet()) {
                            if (role.equals(defrole)) {
                                HyperCubeSet cubeSet = rolehyper.get(role);
                                for (HasHyperCubeDetails hcDetails : cubeSet.getAllHyperCubes()) {
                                    HyperCube hc = hcDetails.getHyperCube();
                                    if (presRoleTohyperToitems.get(role).containsKey(hc)) {
                                        presRoleTohyperToitems.get(role).get(hc).add(elm.fName);
                                    } else {
                                        HashSet<String> newArr = new HashSet<String>();
                                        newArr.add(elm.fName);
                                        presRoleTohyperToitems.get(role).put(hc, newArr);
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }

        // Unlike the loop above, this is keyed by presentation-tree roles rather than link roles,
        // and items with no hypercube entry map to an empty set, so every item of a role with
        // hypercubes gets a key.
        for (String role : roleItems.keySet()) {

            if (defProcessor.getHyperCubesForRoles().containsKey(role)) {
                HashMap<String, HashSet<HyperCube>> itemHyper = new HashMap<String, HashSet<HyperCube>>();
                for (XSElementDecl item : roleItems.get(role)) {
                    HashSet<HyperCube> newarr = new HashSet<HyperCube>();
                    if (defProcessor.XsitemHyperCubeMap.containsKey(item.fName)) {
                        HashMap<String, HyperCubeSet> rolehyper = defProcessor.XsitemHyperCubeMap
                                .get(item.fName);

                        for (String defrole : rolehyper.keySet()) {
                            if (role.equals(defrole)) {
                                HyperCubeSet cubeSet = rolehyper.get(role);
                                for (HasHyperCubeDetails hcDetails : cubeSet.getAllHyperCubes()) {
                                    HyperCube hc = hcDetails.getHyperCube();
                                    newarr.add(hc);
                                }
                            }
                        }
                    }
                    itemHyper.put(item.fName, newarr);
                }
                presRoleToitemToHypercube.put(role, itemHyper);
            }
        }

    }

}
