/*
 * Builds an in-memory business model from a loaded XBRL instance and then runs rule checks against
 * it, reporting problems through the shared link-base model. All state is static, so callers first
 * install the link-base model and the presentation processor through the setters. createDataModel
 * then resolves tuple nesting, maps presentation roles to item and tuple declarations, and runs a
 * PDF pass whose failure turns HTML warnings into errors. It then walks every declaration to fill
 * items, tuples and per-context maps, checks the schemaRef against the selected taxonomy, and
 * validates text and footnote content as HTML. checkBusinessRules evaluates rule resources for the
 * selected taxonomy with the shared expression parser, and clear resets the shared state and
 * rebuilds the HTML validator for the next run.
 */
package in.gov.welrono.business;

import com.tcs.lel.core.ExpressionParser;
import com.tcs.lel.core.ParsingException;
import com.tcs.xbrl.DebugUtils;
import com.tcs.xbrl.LinkBaseModel;
import com.tcs.xbrl.ResourceModel;
import com.tcs.xbrl.TupleModel;
import com.tcs.xbrl.UnitContextPair;
import com.tcs.xbrl.ValidationException;
import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.dimension.DefinitionLinkSpecificProcessor;
import com.tcs.xbrl.formulae.Formulae;
import com.tcs.xbrl.light.XBRLProcessorForPDF;
import com.tcs.xbrl.org.apache.xerces.impl.xs.XSElementDecl;
import com.tcs.xbrl.org.apache.xerces.impl.xs.XSParticleDecl;
import com.tcs.xbrl.org.apache.xerces.impl.xs.traversers.XSDElementTraverser;
import com.tcs.xbrl.org.apache.xerces.jaxp.validation.ValidatorImpl;
import com.tcs.xbrl.org.apache.xerces.jaxp.validation.XMLSchemaFactory;
import com.tcs.xbrl.presentation.PresentationLinkSpecificProcessor;
import com.tcs.xbrl.presentation.PresentationTreeNode;
import com.tcs.xbrl.xml.SchemaErrorHandler;

import in.gov.welrono.gui.HTMLTester;
import in.gov.welrono.gui.Starter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class BusinessValidator {
	
	/**
	 * Used with isInSubstitutionGroup to decide whether a declaration is a tuple; itemQName below
	 * plays the same role for items.
	 */
	private static final QName tupleQName = new QName("http://www.xbrl.org/2003/instance", "tuple");
	private static final QName itemQName = new QName("http://www.xbrl.org/2003/instance", "item");
	
	/**
	 * Replaced by a fresh object on every createDataModel run; the rule expressions in
	 * checkBusinessRules are evaluated against it.
	 */
	private static BaseBusinessObject baseObject = null;
	/**
	 * The same handler is attached to both the schema factory and the validator, and it is cleaned
	 * before each fragment is validated, so its exception list holds only the messages for the
	 * current fragment.
	 */
	private static SchemaErrorHandler errorHandler = new SchemaErrorHandler();
	private static XMLSchemaFactory taxonomySchemaFactory = new XMLSchemaFactory();
	/**
	 * Built once from the bundled HTML schema and reused for every string item and footnote check;
	 * clear builds a new one.
	 */
	private static ValidatorImpl validator;
	private static TaxonomyDto taxonomyDto = null;
	

	
	public static DefinitionLinkSpecificProcessor getDefLinkProcessor() {
		return defLinkProcessor;
	}

	public static void setDefLinkProcessor(
			DefinitionLinkSpecificProcessor defLinkProcessor) {
		BusinessValidator.defLinkProcessor = defLinkProcessor;
	}
	private static DefinitionLinkSpecificProcessor defLinkProcessor = null;
	
	static {
		// Runs at class load, so the HTML schema is parsed once and every later validation reuses
		// the resulting validator.
		taxonomySchemaFactory.setErrorHandler(errorHandler);
		Schema taxonomySchema = null;
		try {
			taxonomySchema = taxonomySchemaFactory
					.newSchema(new StreamSource(HTMLTester.class
							.getResourceAsStream("/in/gov/welrono/resources/compliantHRML.xsd")));
		} catch (SAXException e) {
			e.printStackTrace();
		}
		validator = (ValidatorImpl) taxonomySchema.newValidator();
	validator.setErrorHandler(errorHandler);
		
	}

	public static BaseBusinessObject getBaseObject() {
		return baseObject;
	}
	
	public static TaxonomyDto getTaxonomyDto() {
		return taxonomyDto;
	}

	public static void setTaxonomyDto(TaxonomyDto taxonomyDto) {
		BusinessValidator.taxonomyDto = taxonomyDto;
	}


	public static void setBaseObject(BaseBusinessObject baseObject) {
		BusinessValidator.baseObject = baseObject;
	}



	/**
	 * Must be set before createDataModel or checkBusinessRules run. It supplies declarations by
	 * unique ID, instance elements grouped by unit and context, contexts, units and reportError.
	 */
	private static LinkBaseModel linkBaseModel;
	/**
	 * Must be set before createLinkMaps runs, which createDataModel calls.
	 */
	private static PresentationLinkSpecificProcessor presentationLinkSpecificProcessor = null;
	/**
	 * Holds only tuples not nested in another tuple. populateTupleChild removes nested ones from
	 * this list, but rootTuplesMap keeps every tuple model keyed by QName.
	 */
	private static ArrayList<TupleModel> rootTuples = new ArrayList<TupleModel>();
	private static Map<QName, TupleModel> rootTuplesMap = new HashMap<QName, TupleModel>();
	/**
	 * Method definitions accumulate in this parser: the static block registers the numeric helper,
	 * and checkBusinessRules adds the taxonomy's custom methods on each run.
	 */
	private static ExpressionParser exParser = new ExpressionParser();
	
	

	public static PresentationLinkSpecificProcessor getPresentationLinkSpecificProcessor() {
		return presentationLinkSpecificProcessor;
	}

	public static void setPresentationLinkSpecificProcessor(
			PresentationLinkSpecificProcessor presentationLinkSpecificProcessor) {
		BusinessValidator.presentationLinkSpecificProcessor = presentationLinkSpecificProcessor;
	}

	static {
		// Registers evaluateNumericValue under two names, so rule expressions can call either num
		// or evaluateNumericValue. The fully qualified value lets the parser find the static
		// method below.
		Properties methods = new Properties();
		methods.put("evaluateNumericValue", "in.gov.welrono.business.BusinessValidator.evaluateNumericValue");
		methods.put("num", "in.gov.welrono.business.BusinessValidator.evaluateNumericValue");
		try {
			exParser.loadMethodDefinitions(methods);
		} catch (ParsingException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Resolves each nested tuple particle to its model through rootTuplesMap, drops that model
	 * from rootTuples because it is no longer top-level, and attaches it as a child. It depends on
	 * every tuple already being registered in the map.
	 */
	protected static void populateTupleChild(TupleModel tupleModel){
		
			for (XSParticleDecl child : tupleModel.getTuples()) {

				XSElementDecl childDecl = (XSElementDecl) child.fValue;
				
				QName childQName = new QName(childDecl.fTargetNamespace,childDecl.fName);
				
				TupleModel childTuple = rootTuplesMap.get(childQName);
				rootTuples.remove(childTuple);
				tupleModel.getChildren().add(childTuple);
				
			}
		
	}
	
	
	/**
	 * Builds a display subtree for a tuple: item particles become leaves labelled "[item]   name",
	 * and child tuples recurse. The node is attached to parentsParent only after its subtree is
	 * complete. For example, tuple A holding item x and child tuple B yields "[tuple]   A" with
	 * children "[item]   x" and "[tuple]   B".
	 */
	protected static void makeTreeNode(DefaultMutableTreeNode parentsParent, TupleModel parentTuple){

		DefaultMutableTreeNode parentNode = new DefaultMutableTreeNode("[tuple]   "+parentTuple.getQName().getLocalPart());
		
		for (XSParticleDecl itemPart : parentTuple.getItems()) {
			XSElementDecl itemDecl = (XSElementDecl) itemPart.fValue;
			DefaultMutableTreeNode childNode = new DefaultMutableTreeNode("[item]   "+itemDecl.getName());
			parentNode.add(childNode);
		}
		
		for (TupleModel child : parentTuple.getChildren()) {
			makeTreeNode(parentNode, child);
		}
		parentsParent.add(parentNode);
	}
	
	
	
	
	
	/**
	 * Works in two passes over the declarations. The first registers every tuple model, so the
	 * second can resolve children no matter which order the map yields the declarations in.
	 */
	private static void processTuplesDetails() {
		
		for(String uid: linkBaseModel.getElemUIDDeclMap().keySet()) {
			XSElementDecl decl = linkBaseModel.getElemUIDDeclMap().get(uid);
			TupleModel tuple = linkBaseModel.getTupleDetails(decl);
			QName qName = new QName(decl.fTargetNamespace,decl.fName);
			// The containsKey check keeps the first model when two unique IDs resolve to the same
			// namespace and name, so rootTuples gets no duplicate entries.
			if (tuple != null && !rootTuplesMap.containsKey(qName)) {
				rootTuples.add(tuple);
				rootTuplesMap.put(qName, tuple);
				
			}
		}
		
		// Second pass: every tuple now has a model in the map, so child links can be filled in.
		for(String uid: linkBaseModel.getElemUIDDeclMap().keySet()) {
			XSElementDecl decl = linkBaseModel.getElemUIDDeclMap().get(uid);
			QName qName = new QName(decl.fTargetNamespace,decl.fName);
			if(decl.fName.equals("DetailsOfSubsidiaries")) {
			}
			TupleModel tuple = rootTuplesMap.get(qName);
			if (tuple != null) { 
				populateTupleChild(tuple);
				
			}
		}
		
    }
	
    
	
public static LinkBaseModel getLinkBaseModel() {
		return linkBaseModel;
	}

	public static void setLinkBaseModel(LinkBaseModel linkBaseModel) {
		BusinessValidator.linkBaseModel = linkBaseModel;
	}



	/**
	 * For each presentation role, fresh item and tuple lists are put into the base object first
	 * and filled afterwards, so the maps hold the same list objects that get filled. Requires
	 * baseObject to exist, which createDataModel ensures by creating it just before the call.
	 */
	public static void createLinkMaps() {
		
		for (String role : presentationLinkSpecificProcessor.getPtRoleNodes().keySet()) {
			
			ArrayList<XSElementDecl> itemsForRole = new ArrayList<XSElementDecl>();
			ArrayList<XSElementDecl> tuplesForRole = new ArrayList<XSElementDecl>();
			getBaseObject().getRoleNameItemMap().put(role, itemsForRole);
			getBaseObject().getRoleNameTupleMap().put(role, tuplesForRole);
			
			HashMap<String, PresentationTreeNode> nodesForRole = presentationLinkSpecificProcessor
					.getPtRoleNodes().get(role);
			for (String uid : nodesForRole.keySet()) {
				
				XSElementDecl nodeDecl = linkBaseModel.getElemUIDDeclMap()
						.get(uid);
				PresentationTreeNode node = nodesForRole.get(uid);
				
				
				
				// Descendants are collected before the node itself is classified. Abstract
				// declarations are skipped, and a declaration goes to exactly one of the two lists
				// depending on its substitution group.
				scanLinks(node, itemsForRole, tuplesForRole);
				if (!nodeDecl.getAbstract()) {
					
					if (XSDElementTraverser.isInSubstitutionGroup(nodeDecl,
							tupleQName)) {
						tuplesForRole.add(nodeDecl);
						
					} else {
						itemsForRole.add(nodeDecl);
						
					}
				}
			}
		}

	}
	
	
	/**
	 * Walks the presentation subtree depth first and classifies each child only after its own
	 * descendants. For a chain P to C to G, G is added before C. Abstract declarations are
	 * skipped, as in createLinkMaps.
	 */
	public static void scanLinks(PresentationTreeNode parent,
			ArrayList<XSElementDecl> itemsForRole,
			ArrayList<XSElementDecl> tuplesForRole) {
		for (PresentationTreeNode child : parent.getChildren()) {
			XSElementDecl nodeDecl = linkBaseModel.getElemUIDDeclMap().get(
					child.getUniqueID());
			scanLinks(child, itemsForRole, tuplesForRole);
			if (!nodeDecl.getAbstract()) {
				if (XSDElementTraverser.isInSubstitutionGroup(nodeDecl,
						tupleQName)) {
					tuplesForRole.add(nodeDecl);
				} else {
					itemsForRole.add(nodeDecl);
				}
			}
			
		}
		
	}

	
	/**
	 * Needs linkBaseModel, the presentation processor and the Starter model to be set up. Each
	 * declaration is processed in its own try, so one failing declaration is printed and the rest
	 * are still processed.
	 */
	public static void createDataModel(){
		
		// Runs first so rootTuplesMap is complete before tuple facts are read in the main loop.
		processTuplesDetails();
		boolean isExceptionInPDFGen = false;
		
		Map<String, TreeSet<XBRLItemModel>> itemModels = new HashMap<String, TreeSet<XBRLItemModel>>();
		// A new object is created before createLinkMaps, so the role maps are written into this
		// run's object.
		baseObject = new BaseBusinessObject();
		
		createLinkMaps();
		
		// A failed PDF run turns the HTML warnings below into errors
		try{
			// The PDF output goes to a NullOutputStream. Here the run matters only through whether
			// it throws, which sets isExceptionInPDFGen.
			XBRLProcessorForPDF.runXBRL(Starter.model.getInstanceDoc().getDocumentURI(),
					new NullOutputStream(), Starter.itemAxisDefaultMap, Starter.roleSimpleItems, 
					Starter.presRolesHypercubes, Starter.selectedTaxonomy, Starter.getDefProcessor().getTableAxisFreezedMap());
			
		}catch(Exception e){
			System.out.println("GOT EXCEPTION IN PDF--");
			e.printStackTrace();
			isExceptionInPDFGen = true;
		}
		
		
		// For the 2012 cost taxonomies, only the first schemaRef href decides the report type. It
		// sets Starter's report kind and stores a one-element list under "typeOfTaxonomy" for
		// rules to consult. An href matching neither schema leaves both unchanged.
		if( (Starter.selectedTaxonomy.trim().equalsIgnoreCase("CAR2012") || Starter.selectedTaxonomy.trim().equalsIgnoreCase("COM2012") )
				&&  linkBaseModel.getInstanceDoc()!=null ){
			
			NodeList schemaref = linkBaseModel.getInstanceDoc().getElementsByTagNameNS("http://www.xbrl.org/2003/linkbase","schemaRef");
			if(schemaref!=null && schemaref.getLength()>0){
				Element schemarefElement = (Element) schemaref.item(0);
				
				String href = schemarefElement.getAttributeNS("http://www.w3.org/1999/xlink", "href").trim();
				
				if(href.contains("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-aud-2012-09-07.xsd")
						){
					
					Starter.complianceOrCostAuditReport = Starter.ComplianceOrCostAuditReport.COST_AUDIT_REPORT;
					ArrayList<String> reportType=new ArrayList<String>();
					reportType.add("COST_AUDIT_REPORT");
				    BaseBusinessObject.getApplicableMap().put("typeOfTaxonomy", reportType);
					
				}else if(href.contains("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-com-2012-09-07.xsd")){
					Starter.complianceOrCostAuditReport = Starter.ComplianceOrCostAuditReport.COMPLIANCE_REPORT;
					
					ArrayList<String> reportType=new ArrayList<String>();
					reportType.add("COMPLIANCE_REPORT");
				    BaseBusinessObject.getApplicableMap().put("typeOfTaxonomy", reportType);
				}
				
			}
		}
		
		// For the 2015 cost taxonomy, only the audit-report schema is recognised here.
		if( Starter.selectedTaxonomy.trim().equalsIgnoreCase("CAR2015") &&  linkBaseModel.getInstanceDoc()!=null ) 
		
			{
			
			NodeList schemaref = linkBaseModel.getInstanceDoc().getElementsByTagNameNS("http://www.xbrl.org/2003/linkbase","schemaRef");
			if(schemaref!=null && schemaref.getLength()>0){
				Element schemarefElement = (Element) schemaref.item(0);
				
				String href = schemarefElement.getAttributeNS("http://www.w3.org/1999/xlink", "href").trim();
				
				if(href.contains("http://www.welrono.gov.in/XBRL/2015/04/01/Taxonomy/CAR/in-cost-aud-2015-04-01.xsd")){
					
					Starter.complianceOrCostAuditReport = Starter.ComplianceOrCostAuditReport.COST_AUDIT_REPORT;
					ArrayList<String> reportType=new ArrayList<String>();
					reportType.add("COST_AUDIT_REPORT");
				    BaseBusinessObject.getApplicableMap().put("typeOfTaxonomy", reportType);
					
				}
			}
			
			
		}
		
		
		XSElementDecl elementDecl = null;
		
		
		
		
		// Main pass over every declaration; the tuple, item and schemaRef branches are tried in
		// that order.
		for (String uid : linkBaseModel.getElemUIDDeclMap().keySet()) {
			
			try {
			
				HashMap<UnitContextPair, ArrayList<Element>> allElementsForUID = linkBaseModel.getElementsForXSDElementUniqueID(uid);
				elementDecl = linkBaseModel.getElemUIDDeclMap().get(uid);
				
				if(elementDecl.fName.contains("DutiesTaxesPayableOfCompany")){
				}
				// Tuple facts go to processTuplesPopulateChildren together with the model resolved
				// in processTuplesDetails.
				if (XSDElementTraverser.isInSubstitutionGroup(elementDecl, tupleQName)) {
					
					
					TupleModel tupleDecl = rootTuplesMap.get(new QName(elementDecl.fTargetNamespace, elementDecl.fName));
					
					processTuplesPopulateChildren(allElementsForUID, elementDecl,tupleDecl);
					
					
				} else if (XSDElementTraverser.isInSubstitutionGroup(elementDecl, itemQName)) {
					// For each unit and context pair, the first element stands for the fact; later
					// elements in the same list are only inspected for duplicate and placement
					// errors.
					for (UnitContextPair uc : allElementsForUID.keySet()) {
						
						ArrayList<Element> instanceElems = allElementsForUID.get(uc);
						
						if(instanceElems!=null && instanceElems.size()>0)
						{
						
						
						Element elem = instanceElems.get(0);
						
										
						String nilFromAtt = elem.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil");
						
						// Facts marked xsi:nil="true" produce no item model and are skipped before
						// any other check.
						if(nilFromAtt != null && nilFromAtt.length() > 0 && nilFromAtt.equals("true")) {
							continue;
						}
						
						// The text "Balance Sheet" selects BALANCE_SHEET; any other text in this
						// element selects PROFIT_AND_LOSS.
						if(elem.getLocalName().trim().equals("ContentOfReport")){
							if(elem.getTextContent().equals("Balance Sheet")){
								baseObject.setContentOfReport(BaseBusinessObject.ContentOfReport.BALANCE_SHEET);
							}else{
								baseObject.setContentOfReport(BaseBusinessObject.ContentOfReport.PROFIT_AND_LOSS);
							}
						}
						
						// Tuple membership is tested on the first element's name, which is the
						// same for the whole list. A member placed directly under the xbrl root is
						// reported and skipped. Otherwise, more than one fact for the pair is
						// reported once and the loop stops, so two facts in context C1 give a
						// single "Duplicate item" error and the first is still kept.
						for (Element element : instanceElems) {
							
							if(linkBaseModel.getTupleMembers().contains(new QName(elem.getNamespaceURI(), elem.getLocalName()))) {
								// tuple member stuff, ignore duplicates 
								
								if(element.getParentNode().getNamespaceURI()!=null && element.getParentNode().getNamespaceURI().equals("http://www.xbrl.org/2003/instance")){
									if(element.getParentNode().getLocalName().equals("xbrl")){
										linkBaseModel.reportError(elem.getLocalName() + " is a member of a tuple and is not allowed outside tuple");
									}
								}
								continue;
							}
							if(instanceElems.size() > 1) {
								linkBaseModel.reportError("Duplicate item '"+elem.getLocalName()+"' for context "+uc.getContextID());
								break;
							}
						}
						
					
						// Only facts that are direct children of the xbrl root become top-level
						// items; facts inside tuples reach the model through the tuple path
						// instead.
						if(elem.getParentNode().getNamespaceURI()==null || !elem.getParentNode().getNamespaceURI().equals("http://www.xbrl.org/2003/instance")
								|| !elem.getParentNode().getLocalName().equals("xbrl")){
							continue;
						}
						
						// Grouped by local name only, so namespaces are not kept apart. The
						// TreeSet orders entries by XBRLItemModel's own comparison.
						TreeSet<XBRLItemModel> elementSet = itemModels.get(elem.getLocalName());
						if(elementSet == null) {
							elementSet = new TreeSet<XBRLItemModel>();
							itemModels.put(elem.getLocalName(), elementSet);
						}
						
						
						 
						// String items are treated as HTML fragments. Every ampersand is escaped
						// first ("A & B" becomes "A &amp; B"), then the text is wrapped in a div
						// in the HTML namespace whose DOCTYPE declares nbsp as a space entity, and
						// the result is validated.
						if(XSDElementTraverser.isOfType(elementDecl.fType, new QName("http://www.w3.org/2001/XMLSchema", "string"))){
							
							 String str = elem.getTextContent().replaceAll("&", "&amp;");
							 
							
							 String drawing = "<!DOCTYPE div [<!ENTITY nbsp \"&#x20;\">]><div xmlns=\"http://www.welrono.gov.in/XBRL/HTML\">"+str+"</div>";
							 if(elem.getLocalName().equals("DisclosureOfGeneralInformationAboutCompanyTextBlock"))
							 {
							 }
							 ByteArrayInputStream binDrawing = new ByteArrayInputStream(drawing.getBytes("UTF8"));
						         
							 
							
							 try {
								errorHandler.clean();
								
								validator.validate(new StreamSource(binDrawing));
								 StringBuilder sb = new StringBuilder();
								
								 // Messages are joined with ';' and collection stops once the text
								 // passes 10000 characters, so the report holds at most that much
								 // plus one message.
								 for(String error: errorHandler.getExceptions()) {
										sb.append(error).append(';');
										
										if(sb.length() > 10000) {
											break;
										}
									}
								 
								 
								
								 
								 if(sb.length() > 0) {
									 // The same message is reported as an error when the PDF run
									 // failed and as a "[Warning]" otherwise.
									 if(isExceptionInPDFGen) {
										 linkBaseModel.reportError(" Element '"+ elementDecl.fName + "' the contained HTML has the following errors: " + sb);
									 } else {
										 linkBaseModel.reportError("[Warning] Element '"+ elementDecl.fName + "' the contained HTML has the following errors: " + sb);
									 }
								 }
							} catch (Exception ex) {
								if(isExceptionInPDFGen){
									linkBaseModel.reportError(" Element '"+ elementDecl.fName + "' the contained HTML has the following errors: " + ex.getMessage());
								} else {
									linkBaseModel.reportError("[Warning] Element '"+ elementDecl.fName + "' the contained HTML has the following errors: " + ex.getMessage());
								}
							}
						}
						
						
						XBRLItemModel itemModel = new XBRLItemModel();
						itemModel.setContextModel(uc.getContext());
						
						itemModel.setUnitModel(uc.getUnit());
						
						itemModel.setElementName(new QName(elem.getNamespaceURI(), elem.getLocalName()));
						
						String value ="";
						value = elem.getTextContent();
						// Trims the value and removes line feeds, so " 1,000\n " becomes "1,000";
						// an element without text keeps the empty default.
						if(value!=null)
						{
							value = value.trim().replaceAll("\\n","");
							
						}
						
						itemModel.setElementValue(value);
						itemModel.setElement(elem);
						itemModel.setDeclaration(elementDecl);  
						elementSet.add(itemModel);
						
						
						if(elem.getLocalName().equals("WhetherCompanyHasSubsidiaryCompanies")){
						}
						
						ContextModel context = uc.getContext();
						
						
						
						// Indexes items by context and then by local name; a later item with the
						// same name in the same context replaces the earlier one. Items without a
						// context are left out of this index.
						if(context != null) {
							HashMap<String, XBRLItemModel> itemsForContext = baseObject.getContextItems().get(context);
							if(itemsForContext == null) {
								itemsForContext = new HashMap<String, XBRLItemModel>();
								baseObject.getContextItems().put(context, itemsForContext);
							}
							itemsForContext.put(elem.getLocalName(), itemModel);
						}
						
						}
						
						// Runs after each unit and context pair, copying every set gathered so far
						// into a list in sorted order. After the last pair, the base object's
						// items hold every top-level item grouped by name.
						for (String name : itemModels.keySet()) {
							TreeSet<XBRLItemModel> elementSet = itemModels.get(name);
							ArrayList<XBRLItemModel> elementList = new ArrayList<XBRLItemModel>();
							elementList.addAll(elementSet);
							baseObject.getItems().put(name, elementList);
						}
					}
				} else if(elementDecl != null && elementDecl.getNamespace() !=null && elementDecl.getNamespace().equals("http://www.xbrl.org/2003/linkbase") && elementDecl.getName().equals("schemaRef")) {
					for(ArrayList<Element> elementsCollect : allElementsForUID.values()) {
						for(Element e : elementsCollect) {
							String ref = e.getAttributeNS("http://www.w3.org/1999/xlink", "href");
							Prescrutiny.typeOfTaxonomy = Starter.selectedTaxonomy.trim();
							if(Starter.selectedTaxonomy.trim().equalsIgnoreCase("CNI2011")) {
								Starter.getFrame().correctTaxonomySelected = true;
								if(ref == null || !ref.equals("http://www.welrono.gov.in/XBRL/2011/08/27/Taxonomy/CnI/ci/in-gaap-ci-2011-03-31.xsd")) {
									Starter.getFrame().correctTaxonomySelected = false;
									linkBaseModel.reportError("The value of xlink:href attribute in 'schemaRef' element must be [http://www.welrono.gov.in/XBRL/2011/08/27/Taxonomy/CnI/ci/in-gaap-ci-2011-03-31.xsd]");
								}
								HashSet<String> UriSet=new HashSet<String>(); 
								UriSet.add("http://www.xbrl.org/in/2011-03-31/in-ca");
								UriSet.add("http://www.xbrl.org/in/2011-03-31/in-gaap");
								
								
								
								HashSet<String> UriSetCheck=new HashSet<String>();
								
								 NodeList nl = Starter.model.getInstanceDoc().getElementsByTagNameNS("http://www.xbrl.org/2003/instance", "xbrl");
								 for (int i = 0; i < nl.getLength(); i++) {
									 Node node=nl.item(i);
									 if(node instanceof Element){
										
										Element xbrlElement=(Element) node;
										
										NamedNodeMap nodeMap = xbrlElement.getAttributes();
										for (int j = 0; j < nodeMap.getLength(); j++)
										{
											Node attribute=nodeMap.item(j);
											
											if(attribute.getPrefix()!=null && attribute.getPrefix().equals("xmlns") && attribute.getPrefix().equals("xmlns"))
											{
												UriSetCheck.add(attribute.getNodeValue());
											}
										}
									 }
								 }
								
								 if(UriSetCheck.contains("http://www.icai.org/xbrl/taxonomy/2012-03-31/in-gaap"))
								 {
									 linkBaseModel.reportError("Namespace invalid{in-gaap}:must be a valid namespace as per taxonomy C&I 2011");
								 }
								 if(UriSetCheck.contains("http://www.icai.org/xbrl/taxonomy/2012-03-31/in-ca"))
								 {
									 linkBaseModel.reportError("Namespace invalid{in-ca}:must be a valid namespace as per taxonomy C&I 2011");
								 }
								
								
							} else if(Starter.selectedTaxonomy.trim().equalsIgnoreCase("CAR2012")) {
								Starter.getFrame().correctTaxonomySelected = true;
								if(!(ref != null && ref.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-aud-2012-09-07.xsd")))
								{
									Starter.getFrame().correctTaxonomySelected = false;
									linkBaseModel.reportError("The value of xlink:href attribute in 'schemaRef' element must be \n [http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-aud-2012-09-07.xsd] or [http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-com-2012-09-07.xsd]");	
								}
								
								
								
							} else if(Starter.selectedTaxonomy.trim().equalsIgnoreCase("CAR2015")) {
								Starter.getFrame().correctTaxonomySelected = true;
								if(!(ref != null && ref.equals("http://www.welrono.gov.in/XBRL/2015/04/01/Taxonomy/CAR/in-cost-aud-2015-04-01.xsd")))
								{
									Starter.getFrame().correctTaxonomySelected = false;
									linkBaseModel.reportError("The value of xlink:href attribute in 'schemaRef' element must be \n [http://www.welrono.gov.in/XBRL/2015/04/01/Taxonomy/CAR/in-cost-aud-2015-04-01.xsd] ");	
								}
								
								
								
							} else if(Starter.selectedTaxonomy.trim().equalsIgnoreCase("COM2012")) {
								Starter.getFrame().correctTaxonomySelected = true;
								if(!(ref != null && ref.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-com-2012-09-07.xsd")))
								{
									Starter.getFrame().correctTaxonomySelected = false;
									
									linkBaseModel.reportError("The value of xlink:href attribute in 'schemaRef' element must be \n [http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-aud-2012-09-07.xsd] or [http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CAR/in-cost-com-2012-09-07.xsd]");	
								}
								
								
								
							} else if(Starter.selectedTaxonomy.trim().equalsIgnoreCase("CNI2012")) {
								Starter.getFrame().correctTaxonomySelected = true;
								if(ref == null || !ref.equals("http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CnI/in-ci-ent-2012-03-31.xsd")) {
									Starter.getFrame().correctTaxonomySelected = false;
									linkBaseModel.reportError("The value of xlink:href attribute in 'schemaRef' element must be [http://www.welrono.gov.in/XBRL/2012/08/02/Taxonomy/CnI/in-ci-ent-2012-03-31.xsd]");
								}
								
								HashSet<String> UriSet=new HashSet<String>(); 
								UriSet.add("http://www.icai.org/xbrl/taxonomy/2012-03-31/in-ca");
								UriSet.add("http://www.icai.org/xbrl/taxonomy/2012-03-31/in-gaap");
								
								// Same namespace scan as for CNI2011, but here the 2011 namespaces
								// are the ones reported as invalid.
								HashSet<String> UriSetCheck=new HashSet<String>();
								
								 NodeList nl = Starter.model.getInstanceDoc().getElementsByTagNameNS("http://www.xbrl.org/2003/instance", "xbrl");
								 for (int i = 0; i < nl.getLength(); i++) {
									 Node node=nl.item(i);
									 if(node instanceof Element){
										
										Element xbrlElement=(Element) node;
										
										NamedNodeMap nodeMap = xbrlElement.getAttributes();
										for (int j = 0; j < nodeMap.getLength(); j++)
										{
											Node attribute=nodeMap.item(j);
											
											if(attribute!=null && attribute.getPrefix()!=null && attribute.getPrefix().equals("xmlns"))
											{
												UriSetCheck.add(attribute.getNodeValue());
											}
										}
									 }
								 }
								
								 if(UriSetCheck.contains("http://www.xbrl.org/in/2011-03-31/in-gaap"))
								 {
									 linkBaseModel.reportError("Namespace invalid{in-gaap}:must be a valid namespace as per taxonomy C&I 2012");
								 }
								 if(UriSetCheck.contains("http://www.xbrl.org/in/2011-03-31/in-ca"))
								 {
									 linkBaseModel.reportError("Namespace invalid{in-ca}:must be a valid namespace as per taxonomy C&I 2012");
								 }
								
							}
						}
					}
				}
				
				// Set on every iteration from the link-base model; a document URI that is not a
				// valid URL ends in the MalformedURLException handler for that declaration.
				baseObject.setContexts(linkBaseModel.getContextMap());
				baseObject.setInstanceURL(new URL(linkBaseModel.getInstanceDoc().getDocumentURI()));
				
			} catch (ValidationException e) {
				e.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
		// Footnotes are listed from one presentation-processor map and their resources fetched
		// from its validation map by the same element and name. A footnote whose first child is an
		// element is reported, and its text is then validated as HTML the same way as string
		// items. Footnote problems are reported without the warning prefix whether or not the PDF
		// run failed.
		for (Element elem : Starter.getPresentationProcessor()
				.getInstanceElementFootnoteMap().keySet()) {
			for (String elemName : Starter.getPresentationProcessor()
					.getInstanceElementFootnoteMap().get(elem).keySet()) {
				ArrayList<ResourceModel> footnotes =
					Starter.getPresentationProcessor().getInstanceElementFootnoteMapForValidation().get(elem).get(elemName);
				for(ResourceModel resModel : footnotes) {
					try {
						if(resModel.getResourceElement().getFirstChild()!=null) {
							if(resModel.getResourceElement().getFirstChild().getLocalName()!=null
								|| resModel.getResourceElement().getFirstChild().getNamespaceURI()!=null){
								linkBaseModel.reportError(" Footnote content at element '"
									+ elem.getLocalName() 
									+ "' must have no element [children] defined [footnote label:"
									+ resModel.getLabel()+"]\n");
							}
						}
						String str = resModel.getResourceElement().getTextContent().replaceAll("&","&amp;");
						 String drawing = "<!DOCTYPE div [<!ENTITY nbsp \"&#x20;\">]><div xmlns=\"http://www.welrono.gov.in/XBRL/HTML\">"+ str +"</div>";
						 ByteArrayInputStream binDrawing = new ByteArrayInputStream(drawing.getBytes("UTF8"));
						 errorHandler.clean();
						 validator.validate(new StreamSource(binDrawing));
						 StringBuilder sb = new StringBuilder();
						 for(String error: errorHandler.getExceptions()) {
							 sb.append(error).append(';');
							 if(sb.length() > 10000) {
								 break;
							 }
						 }
						 if(sb.length() > 0) {
							 linkBaseModel.reportError(" Footnote content at element '" + elem.getLocalName() + "' has the following errors [footnote label:"
							 		+ resModel.getLabel()+"]: " + sb);
						 }	
					} catch (Exception ex) {
						// reportError can itself throw ValidationException, so it needs its own
						// handler inside the catch.
						try {
							linkBaseModel.reportError(" Footnote content at element '" + elem.getLocalName() + "' has the following errors [footnote label:"
							 		+ resModel.getLabel()+"]: " + ex.getMessage());
						} catch (ValidationException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		    
		System.out.println("Base object created"+getBaseObject()+"name:"+getBaseObject().getItems().get("NameOfCompany"));
	}	
	/**
	 * Registers a list under the tuple's local name in the base object, if none exists yet, and
	 * builds one tuple model per non-nil element. All elements of every unit and context pair are
	 * used, not just the first.
	 */
	private static void processTuplesPopulateChildren(
			HashMap<UnitContextPair, ArrayList<Element>> allElementsForUID,
			XSElementDecl elementDecl, TupleModel tupleDecl) {
		ArrayList<Element> allElementsForUnitContext;
		for (UnitContextPair uc : allElementsForUID.keySet()) {
			allElementsForUnitContext = allElementsForUID.get(uc);
			

			if (allElementsForUnitContext != null) { // TUPLE LOOP
				for (Element tupleElement : allElementsForUnitContext) {
					
					String nilFromAtt = tupleElement.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil");
					if(nilFromAtt != null && nilFromAtt.length() > 0 && nilFromAtt.equals("true")) {
						continue;
					}
					
					QName elementQName = new QName(tupleElement.getNamespaceURI(),
							tupleElement.getLocalName());
					
					ArrayList<XBRLTupleModel> tupleModels = baseObject.getTuples().get(elementQName.getLocalPart());
					if(tupleModels == null) {
						tupleModels = new ArrayList<XBRLTupleModel>();
						baseObject.getTuples().put(elementQName.getLocalPart(), tupleModels);
					}
					processTupleChildren(allElementsForUID, elementDecl,
							 tupleDecl, uc, tupleElement,
							elementQName, tupleModels);
					
				}
			}
		}
		
	}
	/**
	 * The model is appended to the caller's list before its children are read, so the list follows
	 * document order. Nested tuples receive the parent's unit and context pair. The returned child
	 * NodeList is not used by the callers here.
	 */
	private static NodeList processTupleChildren(
			HashMap<UnitContextPair, ArrayList<Element>> allElementsForUID,
			XSElementDecl elementDecl, TupleModel tupleDecl,
			UnitContextPair uc, Element tupleElement, QName elementQName,
			ArrayList<XBRLTupleModel> tupleModels) {
		XBRLTupleModel tupleModel = new XBRLTupleModel();
		tupleModel.setDeclaration(elementDecl);
		tupleModel.setElement(tupleElement);
		tupleModel.setElementName(elementQName);
		if(uc!=null){
			tupleModel.setContextModel(uc.getContext());
			tupleModel.setUnitModel(uc.getUnit());	
		}
		tupleModels.add(tupleModel);
		NodeList tupleSubElems = tupleElement.getChildNodes();
		loopInTuple(allElementsForUID, elementDecl, tupleDecl, tupleModel,
				tupleSubElems, tupleSubElems.getLength(), uc, tupleElement,
				elementQName);
		return tupleSubElems;
	}

	/**
	 * Non-element children such as text and comments are skipped. Children that are not known
	 * tuples become sub-items, and known tuples that are declared children of tupleDecl recurse
	 * into a sub-tuple list.
	 */
	private static void loopInTuple(
			HashMap<UnitContextPair, ArrayList<Element>> allElementsForUID,
			XSElementDecl elementDecl, TupleModel tupleDecl,
			XBRLTupleModel tupleModel, NodeList tupleSubElems, int numChild,
			UnitContextPair uc, Element tupleElement, QName elementQName) {
		for (int i = 0; i < numChild; i++) {
			Node child = tupleSubElems.item(i);
			if (child.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			Element tupleChildElement = (Element) child;
			QName tupleSubQName = new QName(
					tupleChildElement.getNamespaceURI(),
					tupleChildElement.getLocalName());
			// check whether it is a tuple
			TupleModel childTuple = rootTuplesMap.get(tupleSubQName);
			if (childTuple == null) { // it is not a tuple
				XSElementDecl subTupleDecl = null;

				// The item's declaration is found by matching namespace and name against the
				// tuple's item particles; the last match wins, and it stays null when nothing
				// matches.
				for (XSParticleDecl partDecl : tupleDecl.getItems()) {
					if (partDecl.fValue != null
							&& partDecl.fValue.getNamespace().equals(tupleSubQName.getNamespaceURI())
							&& partDecl.fValue.getName().equals(tupleSubQName.getLocalPart())) {
							subTupleDecl = (XSElementDecl) partDecl.fValue;
					}
				}
				

				XBRLItemModel itemModel = new XBRLItemModel();
				// Context and unit come from the child's contextRef and unitRef attributes, looked
				// up in the base object's contexts and the link-base unit map. Unlike top-level
				// items, the text is stored untrimmed.
				itemModel.setContextModel(baseObject.getContexts().get(tupleChildElement.getAttribute("contextRef")));
				
				itemModel.setElement(tupleChildElement);
				itemModel.setElementName(tupleSubQName);
				itemModel.setUnitModel(linkBaseModel.getUnitModelMap().get(tupleChildElement.getAttribute("unitRef")));
				itemModel.setElementValue(tupleChildElement.getTextContent());
				itemModel.setDeclaration(subTupleDecl);
				
				ArrayList<XBRLItemModel> subItemsForQName = tupleModel.getSubItems().get(tupleSubQName.getLocalPart());
				if(subItemsForQName == null) {
					subItemsForQName = new ArrayList<XBRLItemModel>();
					tupleModel.getSubItems().put(tupleSubQName.getLocalPart(), subItemsForQName);
				}
				subItemsForQName.add(itemModel);
				 
			} else { // it is a tuple
				// A nested tuple is used only if its model is, by identity, a declared child of
				// this tuple. The recursion looks up its declaration by the "{namespace}local" key
				// and puts the list back under its local name. For example, two Director tuples
				// inside Directors yield a "Director" sub-tuple list of two.
				for (TupleModel partDecl : tupleDecl.getChildren()) {
					if (partDecl == childTuple) {
						ArrayList<XBRLTupleModel> tupleModels = tupleModel.getSubTuples().get(tupleSubQName.getLocalPart());
						if (tupleModels == null) {
							tupleModels = new ArrayList<XBRLTupleModel>();
						}
						processTupleChildren(allElementsForUID, linkBaseModel.getElemUIDDeclMap().get("{" + tupleSubQName.getNamespaceURI() + "}" + tupleSubQName.getLocalPart()),
								partDecl, uc, tupleChildElement, tupleSubQName,
								tupleModels);
						tupleModel.getSubTuples().put(
								tupleSubQName.getLocalPart(), tupleModels);
					}
					
					
				}
			}
		}
	
	}
	
	/**
	 * Picks the rule and custom-method resources for the selected taxonomy. If the taxonomy is not
	 * recognised or a resource is missing, the method returns without any checks. Each rules key
	 * is a boolean expression and its value a message template; a FALSE result reports the
	 * template evaluated against baseObject. Because Properties is a Hashtable, the order in which
	 * the rules run is not defined.
	 */
	public static void checkBusinessRules() {
		InputStream input = null,methodsInput = null;
		if(Starter.selectedTaxonomy.trim().equalsIgnoreCase("CNI2011".trim())) {
			input = BusinessValidator.class.getResourceAsStream("/in/gov/welrono/business/businessRules.properties");
			methodsInput = BusinessValidator.class.getResourceAsStream("/in/gov/welrono/business/customMethods.properties");
		} else if(Starter.selectedTaxonomy.trim().equalsIgnoreCase("CAR2012".trim()) || Starter.selectedTaxonomy.trim().equalsIgnoreCase("COM2012")) {
			input = BusinessValidator.class.getResourceAsStream("/in/gov/welrono/business/businessRulesForCostAudit.properties");
			methodsInput = BusinessValidator.class.getResourceAsStream("/in/gov/welrono/business/customMethodsForCostAudit.properties");
		}else if(Starter.selectedTaxonomy.trim().equalsIgnoreCase("CAR2015".trim()) || Starter.selectedTaxonomy.trim().equalsIgnoreCase("COM2012")) {
			input = BusinessValidator.class.getResourceAsStream("/in/gov/welrono/business/businessRulesForCostAudit2015.properties");
			methodsInput = BusinessValidator.class.getResourceAsStream("/in/gov/welrono/business/customMethodsForCostAudit.properties");
		} else if(Starter.selectedTaxonomy.trim().equalsIgnoreCase("CNI2012".trim())) {
			input = BusinessValidator.class.getResourceAsStream("/in/gov/welrono/business/businessRulesForCNI2012.properties");
			methodsInput = BusinessValidator.class.getResourceAsStream("/in/gov/welrono/business/customMethodsForCNI2012.properties");
		}
		
		if(input == null || methodsInput == null) {
			return;
		}
		
		Properties rules = new Properties();
		Properties customMethods = new Properties();
		
		try {
			rules.load(input);
			customMethods.load(methodsInput);
			exParser.loadMethodDefinitions(customMethods);
			for (Object expressionKey : rules.keySet()) {
				// Each rule has its own try, so an expression that fails to parse or does not
				// return a Boolean is printed and the remaining rules still run.
				try {
					DebugUtils.sysout(expressionKey);
					String expression = (String) expressionKey;
					String message = rules.getProperty(expression);
					Boolean result = (Boolean) exParser.evaluateExpression(baseObject, expression);
					if(result.equals(Boolean.FALSE)) {
						linkBaseModel.reportError(exParser.evaluateMessageString(message, baseObject));
					}
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			input.close();
			methodsInput.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Second phase: a plain-text file holds one expression per line. It is opened twice so
		// that one stream can be used up counting lines for the progress bar.
		InputStream customValidationInput =null;
		InputStream progressStream =null;
		if(Starter.selectedTaxonomy.trim().equalsIgnoreCase("CNI2011".trim())) {
			customValidationInput = BusinessValidator.class.getResourceAsStream("/in/gov/welrono/business/customValidations.txt");
			progressStream  = BusinessValidator.class.getResourceAsStream("/in/gov/welrono/business/customValidations.txt");
		} else if(Starter.selectedTaxonomy.trim().equalsIgnoreCase("CAR2012".trim()) ||Starter.selectedTaxonomy.trim().equalsIgnoreCase("COM2012")) {
			customValidationInput = BusinessValidator.class.getResourceAsStream("/in/gov/welrono/business/customValidationsForCostAudit.txt");
			progressStream  = BusinessValidator.class.getResourceAsStream("/in/gov/welrono/business/customValidationsForCostAudit.txt");
		} else if(Starter.selectedTaxonomy.trim().equalsIgnoreCase("CAR2015".trim())) {
			customValidationInput = BusinessValidator.class.getResourceAsStream("/in/gov/welrono/business/customValidationsForCostAudit2015.txt");
			progressStream  = BusinessValidator.class.getResourceAsStream("/in/gov/welrono/business/customValidationsForCostAudit2015.txt");
		} else if(Starter.selectedTaxonomy.trim().equalsIgnoreCase("CNI2012".trim())) {
			customValidationInput = BusinessValidator.class.getResourceAsStream("/in/gov/welrono/business/customValidationsForCNI2012.txt");
			progressStream  = BusinessValidator.class.getResourceAsStream("/in/gov/welrono/business/customValidationsForCNI2012.txt");
		}
		
		if(input == null || methodsInput == null) {
			return;
		}
		
		BufferedReader reader = new BufferedReader(new InputStreamReader(customValidationInput));
		int maxline=FileCountLine.getLine(progressStream);
		// A count of zero is raised to one so the progress division cannot divide by zero.
		maxline=(maxline==0)?1:maxline;
		String line=null;
		float currentline=0;
		while(true) {
			try {
				line = reader.readLine();
				currentline++;
				float progress=(currentline/maxline)*50.00f;
				Starter.getFrame().updateProgress( 50 + (int)progress);
			} catch (IOException e1) {
				e1.printStackTrace();
				break;
			}
			if(line == null) {
				break;
			}
			
			
			
			// Comment lines starting with # and blank lines are skipped but still counted for
			// progress.
			if(line.trim().startsWith("#") || line.trim().length() <= 0) {
				continue;
			}
			try {
				// Each line yields either a message string to report or null when the check
				// passes; parse and validation failures are printed and the loop continues.
				String message = (String) exParser.evaluateExpression(baseObject, line);
				if(message != null) {
					linkBaseModel.reportError(message);
				}
				
			} catch (ParsingException e) {
				e.printStackTrace();
			} catch (ValidationException e) {
				e.printStackTrace();
			}
		}
		try {
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		 System.gc();
	}
	
	
	public static void generateBaseObjectAfterFormula(){
		
		ArrayList<Formulae> formulaList = LinkBaseModel.formulaList;
		
		for (Formulae formulae : formulaList) {
		}

		
	}
	
	/**
	 * The parser calls this under the names num and evaluateNumericValue from the static block. It
	 * delegates to linkBaseModel, so that model must already be set.
	 */
	public static Double evaluateNumericValue(Element element) throws ValidationException {
		return linkBaseModel.getValueForElement(linkBaseModel.getValImpl(), element);
	}
	
	


	
	/**
	 * Empties the base object's item, tuple and role maps, the shared applicable map and both
	 * root-tuple collections, so the next createDataModel starts fresh. It also builds a new
	 * factory, error handler and validator from the bundled schema, ignoring a
	 * NullPointerException raised while doing so.
	 */
	public static void clear() {
		if(baseObject != null) {
			if(baseObject.getItems() != null) {
				baseObject.getItems().clear();
			}
			if(baseObject.getTuples() != null) {
				baseObject.getTuples().clear();
			}
			baseObject.setContentOfReport(null);
			baseObject.getRoleNameItemMap().clear();
			baseObject.getRoleNameTupleMap().clear();
	        BaseBusinessObject.getApplicableMap().clear();
		}
		if(rootTuples != null) {
			rootTuples.clear();
		}
		if(rootTuplesMap != null) {
			rootTuplesMap.clear();
		}
		try {
			taxonomySchemaFactory = new XMLSchemaFactory();
			errorHandler = new SchemaErrorHandler();
			taxonomySchemaFactory.setErrorHandler(errorHandler);
			Schema taxonomySchema = null;
			try {
				taxonomySchema = taxonomySchemaFactory
						.newSchema(new StreamSource(HTMLTester.class
								.getResourceAsStream("/in/gov/welrono/resources/compliantHRML.xsd")));
			} catch (SAXException e) {
				e.printStackTrace();
			}
			validator = (ValidatorImpl) taxonomySchema.newValidator();
		validator.setErrorHandler(errorHandler);
		} catch (NullPointerException nex) {
			// Do nothing;
		}
		// Asks for garbage collection and then waits 200 ms before returning; an interruption
		// during the wait is only printed.
		System.gc();
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
