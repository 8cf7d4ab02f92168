/*
 * Checks XBRL instance facts against calculation-link relationships, using the role, arc role,
 * parent concept and child list maps and the linkBaseModel inherited from the helper base class.
 * Each validation pass first collects the local names of dimensional items from the attached
 * definition processor. It then picks the first two distinct periods, latest end date first, from
 * the contexts of two fixed roles. Next it runs a child-without-parent check, a
 * parent-without-child check and a summation check for each parent concept, and reports every
 * problem through linkBaseModel.reportError. The four validateInstanceDocument variants differ
 * only in which roles they visit and which context IDs they accept. initTaxonomySet checks the
 * relationships themselves: weight sign against balance, periodType, and break-ups that differ
 * between roles.
 */
package com.tcs.xbrl.calculation;

import com.tcs.xbrl.LinkSpecificProcessor;
import com.tcs.xbrl.LinkSpecificProcessorHelper;
import com.tcs.xbrl.ToDetails;
import com.tcs.xbrl.ToElementsWithWeightAndOrder;
import com.tcs.xbrl.UnitContextPair;
import com.tcs.xbrl.ValidationException;
import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.dimension.DefinitionLinkSpecificProcessor;
import com.tcs.xbrl.org.apache.xerces.impl.xs.XSElementDecl;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CalculationLinkSpecificProcessor extends LinkSpecificProcessorHelper implements LinkSpecificProcessor, Serializable {

	/**
	 * When true, a fact that isDuplicate flags is reported and is still checked. When false, a
	 * duplicate parent fact is passed over without a report.
	 */
	private boolean errorOnDuplicate;
	/**
	 * Turns on the periodType comparison and the cross-role break-up comparison in
	 * initTaxonomySet; both produce messages prefixed with Warning.
	 */
	private boolean errorOnInconsistency;
	/**
	 * Supplies the item-to-hypercube map and validateContextForItem. Every validate method reads
	 * it before anything else, so it must be set before any of them runs.
	 */
	private DefinitionLinkSpecificProcessor defProcessor;

	public DefinitionLinkSpecificProcessor getDefProcessor() {
		return defProcessor;
	}

	public void setDefProcessor(DefinitionLinkSpecificProcessor defProcessor) {
		this.defProcessor = defProcessor;
	}

	/**
	 * Keyed by arc role URI. The handler stored for an arc role turns the child values and weights
	 * into the expected parent value in the summation checks.
	 */
	private HashMap<String, CalculationArcRoleHandler> roleHandlerMap = new HashMap<String, CalculationArcRoleHandler>();
	/**
	 * Gates giveMyContext, the collection of contexts for the period filter, and both presence
	 * checks. The summation check in each validate method runs whether or not this is set.
	 */
	private boolean checkTransientCalculationLink;
	/**
	 * Only stored and returned by its two accessors within this class.
	 */
	private boolean checkNoBreakUps = false;
	
	
	public boolean isCheckNoBreakUps() {
		return checkNoBreakUps;
	}

	public void setCheckNoBreakUps(boolean checkNoBreakUps) {
		this.checkNoBreakUps = checkNoBreakUps;
	}

	public boolean isErrorOnInconsistency() {
		return errorOnInconsistency;
	}

	public void setErrorOnInconsistency(boolean errorOnInconsistency) {
		this.errorOnInconsistency = errorOnInconsistency;
	}

	public boolean isCheckTransientCalculationLink() {
		return checkTransientCalculationLink;
	}

	public void setCheckTransientCalculationLink(
			boolean checkTransientCalculationLink) {
		this.checkTransientCalculationLink = checkTransientCalculationLink;
	}

	/**
	 * Fixes the containing link element to calculationLink in the XBRL 2003 linkbase namespace.
	 */
	public CalculationLinkSpecificProcessor() {
		setContainingLinkElement(new QName(
				"http://www.xbrl.org/2003/linkbase",
				"calculationLink"));
	}

	/**
	 * Replaces any handler already registered under the same arc role key.
	 */
	public void setRoleHandler(String role, CalculationArcRoleHandler handler) {
		roleHandlerMap.put(role, handler);
	}

	/**
	 * Returns the live map, not a copy, so changes made by a caller reach the summation checks.
	 */
	public HashMap<String, CalculationArcRoleHandler> getRoleHandlerMap() {
		return roleHandlerMap;
	}

	public void setRoleHandlerMap(
			HashMap<String, CalculationArcRoleHandler> roleHandlerMap) {
		// Keeps the caller's map itself, so later changes the caller makes to it affect this
		// processor.
		this.roleHandlerMap = roleHandlerMap;
	}

	public boolean isErrorOnDuplicate() {
		return errorOnDuplicate;
	}

	public void setErrorOnDuplicate(boolean errorOnDuplicate) {
		this.errorOnDuplicate = errorOnDuplicate;
	}

	/**
	 * Delegates to validateInstanceDocument, the variant that visits every role except its ten
	 * fixed skipped roles; the sector variants are not reached from here.
	 */
	public void startProcessing(Document instanceDocument)
			throws ValidationException {
		validateInstanceDocument(instanceDocument);
	}

	/**
	 * Finds the context of a parent-side fact. It scans every role and arc role, and for each
	 * parent concept the unit-context pairs of its facts, looking for a fact equal to element; the
	 * first match ends every loop through flag. It returns null when checkTransientCalculationLink
	 * is false, because the scan only runs under that flag, and also when element is not a
	 * parent-side fact of any relationship. The summation checks use the result as the context
	 * passed to validateContextForItem.
	 */
	public ContextModel giveMyContext(Element element) throws ValidationException {
		boolean flag = false;
		HashMap<UnitContextPair, ArrayList<Element>> fromInstancesUC;
		ContextModel context = null;
		for (String role : getLinkToFromMaps().keySet()) {
			HashMap<String, HashMap<String, ArrayList<ToDetails>>> tfArcRoleMap = linkToFromMaps
					.get(role);
			for (String arcRole : tfArcRoleMap.keySet()) {

				HashMap<String, ArrayList<ToDetails>> tfMap = tfArcRoleMap
						.get(arcRole);

				for (String from : tfMap.keySet()) {

					if (checkTransientCalculationLink) {
						// Facts of this parent concept grouped by unit-context pair; element is
						// compared with each of them using equals.
						fromInstancesUC = linkBaseModel
								.getElementsForXSDElementUniqueID(from);
						
						for (UnitContextPair uc : fromInstancesUC.keySet()) {
							for (Element fromInstance : fromInstancesUC.get(uc)) {

								if (fromInstance.equals(element))
								{
									context = uc.getContext();
					                flag = true;
					                break;
								}
								
							}
							// Each enclosing loop tests flag again, so one match stops the whole
							// search and not only the innermost loop.
							if(flag)
							{
			                   break;
							}
						}
					}
							if(flag)
							{
			                   break;
							}
		
				}
				if(flag)
				{
				break;
				}
			}
			if(flag)
			{
			return context;
			}
		}
		
		return context;
	}
	
	/**
	 * Parses text in yyyy-MM-dd form with a new SimpleDateFormat on each call. SimpleDateFormat is
	 * lenient by default, so out-of-range fields roll over instead of failing, and parse ignores
	 * any text after the date. On a ParseException it prints the stack trace and returns null.
	 */
	public static Date stringToDate(String strDate) {
        Date date = null;
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

	/**
	 * Runs the three instance checks over every role except those in rolesToSkip. The first pass
	 * gathers the contexts of the two fixed roles to find their periods. The second pass handles
	 * each parent concept: it reports a present child with no parent, a present parent with no
	 * child, and a parent value that differs from the handler's result over its children. Nothing
	 * is returned; results are reported through linkBaseModel.
	 */
	public void validateInstanceDocument(Document instanceDoc)
			throws ValidationException {
		    // Roles listed here are left out of both passes.
		    List<String> rolesToSkip = new ArrayList<String>();
		    rolesToSkip.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfManufacturedProduct");
		    rolesToSkip.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfService");
		    rolesToSkip.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfService");
		    rolesToSkip.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfManufacturedProduct");
		    rolesToSkip.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementDetailsOfMaterialConsumeda");
		    rolesToSkip.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementServiceDetailsOfMaterialConsumeda");
		    rolesToSkip.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfUtilitiesb");
		    rolesToSkip.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfServiceDetailsOfUtilitiesb");
		    rolesToSkip.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfIndustrySpecificOperatingExpensesc");
		    rolesToSkip.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfServiceDetailsOfIndustrySpecificOperatingExpensesc");
		    
		    
			// Holds local names (fName) only, so two concepts sharing a local name in different
			// namespaces count alike. Every key of the item-hypercube map needs a declaration in
			// getElemUIDDeclMap, because itemDecl is dereferenced.
			HashSet<String> DimensionalItems = new HashSet<String>();
			
			//getting All Dimensional Items from the Definition Link
			    
			    for(String itemUID : defProcessor.getItemHyperCubeMap().keySet())
			    {
			    	XSElementDecl itemDecl = linkBaseModel.getElemUIDDeclMap().get(itemUID);
			    	DimensionalItems.add(itemDecl.fName);
			    }

			    // Every context found on the two fixed roles' facts, with repeats. It is sorted
			    // and reduced to at most two periods below.
			    ArrayList<ContextModel> targetContextList = new ArrayList<ContextModel>();

		for (String role : getLinkToFromMaps().keySet()) {
			
			if (!rolesToSkip.contains(role)) {
				
				// Only these two roles feed the period list, and only these two roles are filtered
				// by it later.
				if(role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup") ||  role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ManufacturedProductOrService") )
				{
		HashMap<String, HashMap<String, ArrayList<ToDetails>>> tfArcRoleMap = linkToFromMaps
					.get(role);
		for (String arcRole : tfArcRoleMap.keySet()) {

			HashMap<String, ArrayList<ToDetails>> tfMap = tfArcRoleMap
					.get(arcRole);
			for (String from : tfMap.keySet()) {
				if ( checkTransientCalculationLink) {

					for (ToDetails to : tfMap.get(from)) {
						// Collects the contexts of every child concept's facts first, then of the
						// parent concept's facts. Pairs without a context are left out, because
						// getPeriod is called on each entry while sorting.
						HashMap<UnitContextPair, ArrayList<Element>> toInstancesUC = linkBaseModel
								.getElementsForXSDElementUniqueID(to.getToElementUniqueName());
						for(UnitContextPair uc : toInstancesUC.keySet())
						{
							if(uc.getContext()!=null)
							targetContextList.add(uc.getContext());
						}
						
					}
					
					     HashMap<UnitContextPair, ArrayList<Element>> allfromInstancesUCs = linkBaseModel
					    		 .getElementsForXSDElementUniqueID(from);
					     for(UnitContextPair uc : allfromInstancesUCs.keySet())
					     {
					     if(uc.getContext()!=null)
					    	 targetContextList.add(uc.getContext());
					     }
					
				}
				
			}
		}
		
		}
				
		}
		}
		
		
		// Bubble sort by period end date, latest first; each comparison parses both end dates
		// again. Equal end dates are not swapped because before returns false for them, so their
		// collected order stays. Example: end dates collected as early, late, middle end up as
		// late, middle, early.
		int n = targetContextList.size();		
		ContextModel temp = null;
		//Sorting list in decreasing order
		for(int i=0;i<n;i++){
		   for(int j=1; j<(n-i); j++){
		          if( stringToDate(targetContextList.get(j-1).getPeriod().getEndDate()).before(stringToDate(targetContextList.get(j).getPeriod().getEndDate()) )){
		                 //swap the elements!
		                 temp = targetContextList.get(j-1);
		                 targetContextList.set(j-1, targetContextList.get(j));
		                 targetContextList.set(j, temp);
		          }
		   }
		}
		
		
		// Keeps the first two distinct periods in sorted order, compared with Period.equals. Index
		// 0 belongs to the latest-ending context and index 1 is the next distinct period. With
		// fewer than two distinct periods the list never reaches size 2, and none of the period
		// filters below apply.
		ArrayList<ContextModel.Period> twoPeriodList = new ArrayList<ContextModel.Period>();
		for(ContextModel cm :targetContextList)
		{
			if(twoPeriodList.size()<=1 && !twoPeriodList.contains(cm.getPeriod()))
			{
				twoPeriodList.add(cm.getPeriod());
			}
			
		}
		
		

		// Second pass: every role not in rolesToSkip is checked, not only the two fixed roles.
		for (String role : getLinkToFromMaps().keySet()) {
			HashMap<String, HashMap<String, ArrayList<ToDetails>>> tfArcRoleMap = linkToFromMaps
					.get(role);
			if (!rolesToSkip.contains(role)) {
					for (String arcRole : tfArcRoleMap.keySet()) {
				
						HashMap<String, ArrayList<ToDetails>> tfMap = tfArcRoleMap
								.get(arcRole);
						
						for (String from : tfMap.keySet()) {
							// Child-without-parent check: for each child concept and each
							// unit-context pair of its facts, a present child needs a non-nil
							// parent fact in the same pair.
							if ( checkTransientCalculationLink) {
        
							// Parent facts grouped by unit-context pair; the child's pair is used
							// as the key below, so matching relies on UnitContextPair equality.
							HashMap<UnitContextPair, ArrayList<Element>> fromInstancesUC = linkBaseModel
									.getElementsForXSDElementUniqueID(from);

							for (ToDetails to : tfMap.get(from)) {
								HashMap<UnitContextPair, ArrayList<Element>> toInstancesUC = linkBaseModel
										.getElementsForXSDElementUniqueID(to.getToElementUniqueName());
                               
								
								
								
								for (UnitContextPair uc : toInstancesUC.keySet()) {
									
									// In the two fixed roles, pairs whose context falls in the
									// second period are not checked. Example: with periods ending
									// E3 later than E2 later than E1, index 1 is E2, so E3 and E1
									// contexts are checked and E2 contexts are skipped.
									if(twoPeriodList.size()>1 && uc.getContext()!=null && uc.getContext().getPeriod().equals(twoPeriodList.get(1)) && (role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup") ||  role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ManufacturedProductOrService")))
									continue;
									
									
									ArrayList<Element> toInstances = toInstancesUC
											.get(uc);
									ArrayList<Element> fromInstances = fromInstancesUC
											.get(uc);

									boolean gotTo = false;

									// A child counts as present only when some fact is not nil and
									// getValueForElement gives a non-null, non-zero number. A
									// zero-valued child never demands a parent.
									if (toInstances != null
											&& toInstances.size() > 0) {
										for (Element toInst : toInstances) {

											String nilToAtt = toInst
													.getAttributeNS(
															"http://www.w3.org/2001/XMLSchema-instance",
															"nil");
											// Only the literal value true marks a fact as nil in
											// this check.
											if (nilToAtt != null
													&& nilToAtt.length() > 0
													&& nilToAtt.equals("true"))
												continue;

											Double value = linkBaseModel
													.getValueForElement(
															linkBaseModel
																	.getValImpl(),
															toInst);
											if (value != null
													&& value.doubleValue() != 0.0) {
												gotTo = true;
												break;
											}
										}

									}

									// The parent side is searched only once a present child was
									// found. Any non-nil parent fact satisfies it, even one with a
									// null or zero value.
									boolean gotFrom = false;
									if (fromInstances != null
											&& fromInstances.size() != 0 & gotTo) {
										for (Element fromInst : fromInstances) {

											String nilToAtt = fromInst
													.getAttributeNS(
															"http://www.w3.org/2001/XMLSchema-instance",
															"nil");
											if (nilToAtt != null
													&& nilToAtt.length() > 0
													&& nilToAtt.equals("true"))
												continue;

											gotFrom = true;
											break;
										}

									}

									// Reported per child concept and pair, so several present
									// children of one missing parent give several messages.
									if (gotTo && !gotFrom) {
										XSElementDecl fromDecl = linkBaseModel
												.getElemUIDDeclMap().get(from);
										QName fromQN = new QName(
												fromDecl.fTargetNamespace,
												fromDecl.fName);
										XSElementDecl toDecl = linkBaseModel
												.getElemUIDDeclMap().get(
														to
																.getToElementUniqueName());
										QName toQN = new QName(
												toDecl.fTargetNamespace,
												toDecl.fName);
										
									
										
										// When either item is dimensional, the message is kept
										// only if validateContextForItem returns non-null for both
										// parent and child in this context; otherwise continue
										// moves on to the next pair.
										if(DimensionalItems.contains(fromDecl.fName) || DimensionalItems.contains(toDecl.fName) )
										{
											boolean fromCheck = false;
											boolean toCheck = false;
											
											if(defProcessor.validateContextForItem(uc.getContext(), fromDecl.fName)!=null)
											{
												fromCheck = true;
											}
											
										    if(defProcessor.validateContextForItem(uc.getContext(), toDecl.fName)!=null)
										    {
										    	toCheck = true;
										    }
										    
										    if(!fromCheck || !toCheck)
										    	continue;
											
										}
										

										
										// The error records the parent name, the child as both
										// child name and element name, the context and the role
										// alongside the text.
										CalculationErrorMessage calculationErrorMessage = new CalculationErrorMessage();
										calculationErrorMessage
												.setWhetherParentRelationCheck(true);
										calculationErrorMessage
												.setChildElementName(toQN
														.getLocalPart());
										calculationErrorMessage
												.setParentElementName(fromDecl.fName);
										calculationErrorMessage
												.setElementName(toDecl.fName);
										calculationErrorMessage
												.setContext(uc.getContext());
										calculationErrorMessage
												.setMessage("In Context ID = "+ uc.getContextID()+ ", as element " + toQN.getLocalPart()
														+ " is present, element "
														+ fromQN.getLocalPart()
														+ " is mandatory.");
										calculationErrorMessage.setRole(role);
										linkBaseModel
												.reportError(calculationErrorMessage);

									}
								}
							}
							
							}
							// Parent-without-child check: for each unit-context pair of the
							// parent's facts, a non-nil, non-zero parent value needs at least one
							// non-nil fact of some child concept in the same pair.
							if ( checkTransientCalculationLink) {
								HashMap<UnitContextPair, ArrayList<Element>> fromInstancesUC = linkBaseModel
									.getElementsForXSDElementUniqueID(from);
							   																													
								for (UnitContextPair uc : fromInstancesUC.keySet()) {
								
									if(twoPeriodList.size()>1 && uc.getContext()!=null && uc.getContext().getPeriod().equals(twoPeriodList.get(1)) && (role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup") ||  role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ManufacturedProductOrService")))
									continue;
									
									
									
									ArrayList<Element> fromInstances = fromInstancesUC.get(uc);

									boolean gotFrom = false;
									Element fromInstance = null;
									// fromInstance keeps the first qualifying parent fact, and its
									// contextRef attribute goes into the message.
									if (fromInstances != null && fromInstances.size() != 0) {
										for(Element fromInst : fromInstances)
										{
											   String nilToAtt = fromInst.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil");
												 if (nilToAtt!=null && nilToAtt.length()>0 && nilToAtt.equals("true"))
													 continue;
								
											Double value = linkBaseModel.getValueForElement(linkBaseModel.getValImpl(), fromInst);
											if(value!=null && value.doubleValue()!=0.0)
											{
												gotFrom = true;
												fromInstance = fromInst;
												break;
											}
										}
										
									}

									// gotTo turns true once any child concept has a non-nil fact
									// in the pair. Child values are not looked at, so a zero child
									// satisfies the check. Each child's fact map is still fetched
									// when gotFrom is false.
									boolean gotTo = false;

									for(ToDetails toD : tfMap.get(from)){
										
										HashMap<UnitContextPair, ArrayList<Element>> toInstancesUC = linkBaseModel
										.getElementsForXSDElementUniqueID(toD
												.getToElementUniqueName());
										ArrayList<Element> toInstances = toInstancesUC
										.get(uc);
										if (toInstances != null
												&& toInstances.size() > 0 && gotFrom) {
											for (Element toInst : toInstances) {

												String nilToAtt = toInst
														.getAttributeNS(
																"http://www.w3.org/2001/XMLSchema-instance",
																"nil");
												if (nilToAtt != null
														&& nilToAtt.length() > 0
														&& nilToAtt.equals("true"))
													continue;

												gotTo = true;
												break;

											}
										}
	
									}
									// Reports only when the parent is present and no child concept
									// is present in the pair.
									if (!gotTo && gotFrom) {

										ArrayList<ToDetails> tos = tfMap.get(from);
										XSElementDecl fromDecl = linkBaseModel
												.getElemUIDDeclMap().get(from);

										// A set, so a child name listed twice appears once, in no
										// fixed order.
										Set<String> toNames = new HashSet<String>();
										
									  // For a non-dimensional parent, every child name is listed.
									  // For a dimensional parent, nothing is listed unless the
									  // parent is valid in this context, and then only children
									  // valid in it. An empty list produces no error.
									  if(!DimensionalItems.contains(fromDecl.fName))
									  {		
										for (ToDetails toD : tos) {
											
											
											XSElementDecl toDecl = linkBaseModel
													.getElemUIDDeclMap().get(
															toD
																	.getToElementUniqueName());
											toNames.add(toDecl.getName());
											
										}

									  }
									  else
									  {
										  
										  	boolean fromCheck = false;
											
											if(defProcessor.validateContextForItem(uc.getContext(), fromDecl.fName)!=null)
											{
												fromCheck = true;
											}
											
											if(fromCheck)
											{
										
											for (ToDetails toD : tos) {
											boolean toCheck = false;
											XSElementDecl toDecl = linkBaseModel
													.getElemUIDDeclMap().get(
															toD
																	.getToElementUniqueName());
											
										    if(defProcessor.validateContextForItem(uc.getContext(), toDecl.fName)!=null)
										    {
										    	toCheck = true;
										    }
										    
										    if(toCheck)
										    {
										    	toNames.add(toDecl.getName());
										    }
											
										}
											}
									  }
									  if(toNames.size()>0)
									  {
										CalculationErrorMessage calculationErrorMessage = new CalculationErrorMessage();
										calculationErrorMessage.setContext(uc
												.getContext());
										calculationErrorMessage
												.setWhetherChildRelationCheck(true);
										calculationErrorMessage
												.setParentElementName(fromDecl.fName);
										calculationErrorMessage
												.setChildElements(toNames);
										calculationErrorMessage.setElementName(fromDecl.fName);
										calculationErrorMessage
												.setMessage("In context ID = "+ fromInstance.getAttribute("contextRef")+ ", as " + fromDecl.getName()
														+ " is present, at least one of the following elements "
														+ toNames
														+ " is mandatory");
										calculationErrorMessage.setRole(role);
										linkBaseModel
												.reportError(calculationErrorMessage);

										// Leaves the pair loop after the first report, so each
										// parent concept and arc role gets at most one such error
										// per call.
										break;
									  }
									}
								}
				

							}
							
							
						
							// Summation check, run whether or not checkTransientCalculationLink is
							// set. getFromToMap pairs each parent fact with its child facts and
							// their weights.
							HashMap<Element, ArrayList<ToElementsWithWeightAndOrder>> fromElemToElemMap = linkBaseModel
									.getFromToMap(from, tfMap.get(from));
							fromElements:
							for (Element fromElement : fromElemToElemMap.keySet()) {
								ContextModel con = null;
								// Declaration of this parent fact, looked up by the element
								// itself. It must exist for any fact that passes the duplicate and
								// nil tests, because its fName is read below.
								XSElementDecl fromDec = linkBaseModel
								.getValImpl().getElementDeclMap()
								.get(fromElement);
								
								if (fromElement != null) {
									// With errorOnDuplicate the duplicate is reported and the fact
									// is still compared; without it the fact is skipped silently.
									if (isDuplicate(fromElement, linkBaseModel
											.getValImpl()) == true) {
										if (errorOnDuplicate == true) {
											linkBaseModel
													.reportError("Duplicate Items: element={"
															+ fromElement
																	.getNamespaceURI()
															+ "}"
															+ fromElement
																	.getLocalName());
										} else {
											continue;
										}

									}

									String nilFromAtt = fromElement
											.getAttributeNS(
													"http://www.w3.org/2001/XMLSchema-instance",
													"nil");
									if (nilFromAtt != null
											&& nilFromAtt.length() > 0
											&& nilFromAtt.equals("true"))
										continue;
									
									Double fromValue = linkBaseModel
											.getValueForElement(linkBaseModel
													.getValImpl(), fromElement);
									
									// Only dimensional parents need their context. giveMyContext
									// gives null when checkTransientCalculationLink is off, and
									// con stays null for non-dimensional parents.
									if(DimensionalItems.contains(fromDec.fName))
									{
										con = giveMyContext(fromElement);
									}
									
									// A parent fact without a numeric value is not compared.
									if (fromValue == null) {
										continue;
									}
									ArrayList<Double> toValues = new ArrayList<Double>();
									ArrayList<Double> weights = new ArrayList<Double>();
									for (ToElementsWithWeightAndOrder to : fromElemToElemMap
											.get(fromElement)) {
										// With errorOnDuplicate a duplicate child is reported and
										// still summed like any other child.
										if (isDuplicate(to.getElement(),
												linkBaseModel.getValImpl()) == true) {
											if (errorOnDuplicate == true) {
												linkBaseModel
														.reportError("Duplicate Items: element={"
																+ to
																		.getElement()
																		.getNamespaceURI()
																+ "}"
																+ to.getElement()
																		.getLocalName());
											} else {
												// a duplicate child skips the whole summation check
												continue fromElements;
											}

										}
										String nilToAtt = to
												.getElement()
												.getAttributeNS(
														"http://www.w3.org/2001/XMLSchema-instance",
														"nil");
										// Nil children are left out of both lists. A child whose
										// value is null enters as 0.0 with its weight, so values
										// and weights stay index-aligned.
										if (nilToAtt != null
												&& nilToAtt.length() > 0
												&& nilToAtt.equals("true"))
											continue;
										Double val = linkBaseModel
												.getValueForElement(
														linkBaseModel
																.getValImpl(),
														to.getElement());
										// toValues for the same tf map for from
										// and to
										// and weights

										double toValue = val != null ? val
												.doubleValue() : 0.0;
										double weight = to.getWeight();
										toValues.add(new Double(toValue));
										weights.add(new Double(weight));
									}
									// Looked up by the current arc role for each parent fact; a
									// handler must be registered for every arc role that has a
									// non-nil child fact.
									CalculationArcRoleHandler handler = roleHandlerMap
											.get(arcRole);
									// When every child fact was nil, there is nothing to compare
									// and the parent fact is passed over.
									if (toValues.size() > 0) {
										Double sum = handler.processValues(
												toValues, weights);

										// Both attribute strings go to adjustPrecision as read,
										// and the value it returns replaces sum for the
										// comparison.
										String fromPrecision = fromElement.getAttribute("precision");
									    String fromDecimals = fromElement.getAttribute("decimals");
										
										sum = adjustPrecision(sum, fromPrecision, fromDecimals);
																		
										// Differences up to 0.0001 count as equal. Example: a
										// parent of 250 with an adjusted sum of 250.00005 differs
										// by 0.00005 and gives no error; an adjusted sum of 249
										// differs by 1 and is reported.
										if (Math.abs(
												fromValue.doubleValue()
														- sum.doubleValue()) > 0.0001) {

											// The message lists child concepts of the relationship
											// as name X weight, not only the facts that were
											// summed.
											ArrayList<ToDetails> toElementsList = tfMap
													.get(from);
											ArrayList<String> elementList = new ArrayList<String>();
											
											for (ToDetails to : toElementsList) {

												XSElementDecl decl = linkBaseModel
														.getElemUIDDeclMap()
														.get(
																to
																		.getToElementUniqueName());
												
												
												// For a dimensional parent, a child is listed only
												// when both the parent and that child pass
												// validateContextForItem in the context from
												// giveMyContext. con can be null here when
												// checkTransientCalculationLink is off.
												if(DimensionalItems.contains(fromDec.fName))
												{
													boolean fromCheck = false;
													
													if(defProcessor.validateContextForItem(con, fromDec.fName)!=null)
													{
														fromCheck = true;
													}
													
												    
													 if(fromCheck)
												   {
														if(defProcessor.validateContextForItem(con, decl.getName())!=null)
														{
															
														elementList.add(decl.getName()
														+ " X "
														+ to
																.getWeight());
														}
												   }
													
												}
												else
												{
												elementList.add(decl.getName()
														+ " X "
														+ to.getWeight());
												}

											}

											

											// Looked up by the parent fact's contextRef text; with
											// no entry, context is null and the condition below
											// still lets the error through.
											ContextModel context = linkBaseModel.getContextMap().get(fromElement.getAttribute("contextRef"));


											// Same period filter as the presence checks: the error
											// is dropped only for the two fixed roles and only
											// when the parent's period equals the second period.
											if(twoPeriodList.size()<=1 || context==null || !context.getPeriod().equals(twoPeriodList.get(1)) || (!role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup") &&  !role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ManufacturedProductOrService")))
											{
												
											CalculationErrorMessage calculationErrorMessage = new CalculationErrorMessage();

											// Up to 19 fraction digits with no grouping, so both
											// values print in plain decimal form.
											DecimalFormat df = new DecimalFormat("#0.###################");
											calculationErrorMessage.setMessage("Element "	+ fromElement.getLocalName()
													+ ": Specified Value="
													+ df.format(fromValue)
													+ ": Expected Value="
													+ df.format(sum)
													+ ":   must be sum of "
													+ elementList
													+ " : " + ": ContextID = " + fromElement.getAttribute("contextRef"));
											calculationErrorMessage.setRole(role);
											linkBaseModel
													.reportError(calculationErrorMessage);
											
											}

										}
									}
								}
							}
					}

				}

			}
		}

	}
	
	/**
	 * Runs the same three checks as validateInstanceDocument but visits only the roles added to
	 * rolesToValidate. selectSector must not be null; text matching Service or Manufactured
	 * Product, ignoring case, picks five roles each. Any other text leaves the list empty, so
	 * nothing is checked or reported.
	 */
	public void validateInstanceDocument2015(Document instanceDoc, String  selectSector)
			throws ValidationException {
		    List<String> rolesToValidate = new ArrayList<String>();
		    
		    // equalsIgnoreCase, so service and SERVICE select the same five roles.
		    if(selectSector.equalsIgnoreCase("Service"))
		    {
		    rolesToValidate.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfService");
		    rolesToValidate.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfService");
		    rolesToValidate.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementServiceDetailsOfMaterialConsumeda");
		    rolesToValidate.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfServiceDetailsOfUtilitiesb");
		    rolesToValidate.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfServiceDetailsOfIndustrySpecificOperatingExpensesc");
		    }
		    
		    if(selectSector.equalsIgnoreCase("Manufactured Product"))
		    {
		    rolesToValidate.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfManufacturedProduct");
		    rolesToValidate.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfManufacturedProduct");
		    rolesToValidate.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementDetailsOfMaterialConsumeda");
		    rolesToValidate.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfUtilitiesb");
		    rolesToValidate.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfIndustrySpecificOperatingExpensesc");
		    }
		    
		    
			// Local names of the definition processor's hypercube items, built exactly as in
			// validateInstanceDocument.
			HashSet<String> DimensionalItems = new HashSet<String>();
			
			//getting All Dimensional Items from the Definition Link
			    
			    for(String itemUID : defProcessor.getItemHyperCubeMap().keySet())
			    {
			    	XSElementDecl itemDecl = linkBaseModel.getElemUIDDeclMap().get(itemUID);
			    	DimensionalItems.add(itemDecl.fName);
			    }

			    ArrayList<ContextModel> targetContextList = new ArrayList<ContextModel>();

		// First pass: a role contributes contexts only when it is in rolesToValidate and is one of
		// the two fixed roles.
		for (String role : getLinkToFromMaps().keySet()) {
			
			if (rolesToValidate.contains(role)) {
				
				if(role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup") ||  role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ManufacturedProductOrService") )
				{
		HashMap<String, HashMap<String, ArrayList<ToDetails>>> tfArcRoleMap = linkToFromMaps
					.get(role);
		for (String arcRole : tfArcRoleMap.keySet()) {

			HashMap<String, ArrayList<ToDetails>> tfMap = tfArcRoleMap
					.get(arcRole);
			for (String from : tfMap.keySet()) {
				if ( checkTransientCalculationLink) {

					// Contexts of child facts, then of parent facts; pairs without a context are
					// left out before sorting.
					for (ToDetails to : tfMap.get(from)) {
						HashMap<UnitContextPair, ArrayList<Element>> toInstancesUC = linkBaseModel
								.getElementsForXSDElementUniqueID(to.getToElementUniqueName());
						for(UnitContextPair uc : toInstancesUC.keySet())
						{
							if(uc.getContext()!=null)
							targetContextList.add(uc.getContext());
						}
						
					}
					
					     HashMap<UnitContextPair, ArrayList<Element>> allfromInstancesUCs = linkBaseModel
					    		 .getElementsForXSDElementUniqueID(from);
					     for(UnitContextPair uc : allfromInstancesUCs.keySet())
					     {
					     if(uc.getContext()!=null)
					    	 targetContextList.add(uc.getContext());
					     }
					
				}
				
			}
		}
		
		}
				
		}
		}
		
		
		// Same descending bubble sort by end date as in validateInstanceDocument.
		int n = targetContextList.size();		
		ContextModel temp = null;
		//Sorting list in decreasing order
		for(int i=0;i<n;i++){
		   for(int j=1; j<(n-i); j++){
		          if( stringToDate(targetContextList.get(j-1).getPeriod().getEndDate()).before(stringToDate(targetContextList.get(j).getPeriod().getEndDate()) )){
		                 //swap the elements!
		                 temp = targetContextList.get(j-1);
		                 targetContextList.set(j-1, targetContextList.get(j));
		                 targetContextList.set(j, temp);
		          }
		   }
		}
		
		
		// At most two distinct periods; index 1 drives the filters in the second pass.
		ArrayList<ContextModel.Period> twoPeriodList = new ArrayList<ContextModel.Period>();
		for(ContextModel cm :targetContextList)
		{
			if(twoPeriodList.size()<=1 && !twoPeriodList.contains(cm.getPeriod()))
			{
				twoPeriodList.add(cm.getPeriod());
			}
			
		}
		
		

		// Second pass: only roles in rolesToValidate are checked.
		for (String role : getLinkToFromMaps().keySet()) {
			HashMap<String, HashMap<String, ArrayList<ToDetails>>> tfArcRoleMap = linkToFromMaps
					.get(role);
			if (rolesToValidate.contains(role)) {
					for (String arcRole : tfArcRoleMap.keySet()) {
				
						HashMap<String, ArrayList<ToDetails>> tfMap = tfArcRoleMap
								.get(arcRole);
						
						for (String from : tfMap.keySet()) {
							// Child-without-parent check, gated by checkTransientCalculationLink.
							if ( checkTransientCalculationLink) {
        
							HashMap<UnitContextPair, ArrayList<Element>> fromInstancesUC = linkBaseModel
									.getElementsForXSDElementUniqueID(from);

							for (ToDetails to : tfMap.get(from)) {
								HashMap<UnitContextPair, ArrayList<Element>> toInstancesUC = linkBaseModel
										.getElementsForXSDElementUniqueID(to.getToElementUniqueName());
                               
								
								
								
								for (UnitContextPair uc : toInstancesUC.keySet()) {
									
									// Pairs in the second period are skipped only for the two
									// fixed roles.
									if(twoPeriodList.size()>1 && uc.getContext()!=null && uc.getContext().getPeriod().equals(twoPeriodList.get(1)) && (role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup") ||  role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ManufacturedProductOrService")))
									continue;
									
									
									ArrayList<Element> toInstances = toInstancesUC
											.get(uc);
									ArrayList<Element> fromInstances = fromInstancesUC
											.get(uc);

									boolean gotTo = false;

									// A child is present when some fact is not nil and has a
									// non-null, non-zero value.
									if (toInstances != null
											&& toInstances.size() > 0) {
										for (Element toInst : toInstances) {

											String nilToAtt = toInst
													.getAttributeNS(
															"http://www.w3.org/2001/XMLSchema-instance",
															"nil");
											if (nilToAtt != null
													&& nilToAtt.length() > 0
													&& nilToAtt.equals("true"))
												continue;

											Double value = linkBaseModel
													.getValueForElement(
															linkBaseModel
																	.getValImpl(),
															toInst);
											if (value != null
													&& value.doubleValue() != 0.0) {
												gotTo = true;
												break;
											}
										}

									}

									boolean gotFrom = false;
									// Any non-nil parent fact in the same pair satisfies the
									// child, whatever its value.
									if (fromInstances != null
											&& fromInstances.size() != 0 & gotTo) {
										for (Element fromInst : fromInstances) {

											String nilToAtt = fromInst
													.getAttributeNS(
															"http://www.w3.org/2001/XMLSchema-instance",
															"nil");
											if (nilToAtt != null
													&& nilToAtt.length() > 0
													&& nilToAtt.equals("true"))
												continue;

											gotFrom = true;
											break;
										}

									}

									// One message per present child concept and pair whose parent
									// is missing.
									if (gotTo && !gotFrom) {
										XSElementDecl fromDecl = linkBaseModel
												.getElemUIDDeclMap().get(from);
										QName fromQN = new QName(
												fromDecl.fTargetNamespace,
												fromDecl.fName);
										XSElementDecl toDecl = linkBaseModel
												.getElemUIDDeclMap().get(
														to
																.getToElementUniqueName());
										QName toQN = new QName(
												toDecl.fTargetNamespace,
												toDecl.fName);
										
									
										
										// Dimensional cases are reported only when both parent and
										// child are valid in the pair's context.
										if(DimensionalItems.contains(fromDecl.fName) || DimensionalItems.contains(toDecl.fName) )
										{
											boolean fromCheck = false;
											boolean toCheck = false;
											
											if(defProcessor.validateContextForItem(uc.getContext(), fromDecl.fName)!=null)
											{
												fromCheck = true;
											}
											
										    if(defProcessor.validateContextForItem(uc.getContext(), toDecl.fName)!=null)
										    {
										    	toCheck = true;
										    }
										    
										    if(!fromCheck || !toCheck)
										    	continue;
											
										}
										

										
										// Same parent-relation error fields and text as in
										// validateInstanceDocument.
										CalculationErrorMessage calculationErrorMessage = new CalculationErrorMessage();
										calculationErrorMessage
												.setWhetherParentRelationCheck(true);
										calculationErrorMessage
												.setChildElementName(toQN
														.getLocalPart());
										calculationErrorMessage
												.setParentElementName(fromDecl.fName);
										calculationErrorMessage
												.setElementName(toDecl.fName);
										calculationErrorMessage
												.setContext(uc.getContext());
										calculationErrorMessage
												.setMessage("In Context ID = "+ uc.getContextID()+ ", as element " + toQN.getLocalPart()
														+ " is present, element "
														+ fromQN.getLocalPart()
														+ " is mandatory.");
										calculationErrorMessage.setRole(role);
										linkBaseModel
												.reportError(calculationErrorMessage);

									}
								}
							}
							
							}
							// Parent-without-child check over each pair of the parent's facts.
							if ( checkTransientCalculationLink) {
								HashMap<UnitContextPair, ArrayList<Element>> fromInstancesUC = linkBaseModel
									.getElementsForXSDElementUniqueID(from);
							   																													
								for (UnitContextPair uc : fromInstancesUC.keySet()) {
								
									// Same second-period skip for the two fixed roles.
									if(twoPeriodList.size()>1 && uc.getContext()!=null && uc.getContext().getPeriod().equals(twoPeriodList.get(1)) && (role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup") ||  role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ManufacturedProductOrService")))
									continue;
									
									
									
									ArrayList<Element> fromInstances = fromInstancesUC.get(uc);

									boolean gotFrom = false;
									Element fromInstance = null;
									// The first non-nil, non-zero parent fact is kept for its
									// contextRef.
									if (fromInstances != null && fromInstances.size() != 0) {
										for(Element fromInst : fromInstances)
										{
											   String nilToAtt = fromInst.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil");
												 if (nilToAtt!=null && nilToAtt.length()>0 && nilToAtt.equals("true"))
													 continue;
								
											Double value = linkBaseModel.getValueForElement(linkBaseModel.getValImpl(), fromInst);
											if(value!=null && value.doubleValue()!=0.0)
											{
												gotFrom = true;
												fromInstance = fromInst;
												break;
											}
										}
										
									}

									// Any non-nil child fact in the pair, of any child concept,
									// counts as present.
									boolean gotTo = false;

									for(ToDetails toD : tfMap.get(from)){
										
										HashMap<UnitContextPair, ArrayList<Element>> toInstancesUC = linkBaseModel
										.getElementsForXSDElementUniqueID(toD
												.getToElementUniqueName());
										ArrayList<Element> toInstances = toInstancesUC
										.get(uc);
										if (toInstances != null
												&& toInstances.size() > 0 && gotFrom) {
											for (Element toInst : toInstances) {

												String nilToAtt = toInst
														.getAttributeNS(
																"http://www.w3.org/2001/XMLSchema-instance",
																"nil");
												if (nilToAtt != null
														&& nilToAtt.length() > 0
														&& nilToAtt.equals("true"))
													continue;

												gotTo = true;
												break;

											}
										}
	
									}
									// Reports only a present parent with every child concept
									// absent.
									if (!gotTo && gotFrom) {

										ArrayList<ToDetails> tos = tfMap.get(from);
										XSElementDecl fromDecl = linkBaseModel
												.getElemUIDDeclMap().get(from);

										Set<String> toNames = new HashSet<String>();
										
									  // Dimensional parents list only the children valid in the
									  // context, and only if the parent is valid there too.
									  if(!DimensionalItems.contains(fromDecl.fName))
									  {		
										for (ToDetails toD : tos) {
											
											
											XSElementDecl toDecl = linkBaseModel
													.getElemUIDDeclMap().get(
															toD
																	.getToElementUniqueName());
											toNames.add(toDecl.getName());
											
										}

									  }
									  else
									  {
										  
										  	boolean fromCheck = false;
											
											if(defProcessor.validateContextForItem(uc.getContext(), fromDecl.fName)!=null)
											{
												fromCheck = true;
											}
											
											if(fromCheck)
											{
										
											for (ToDetails toD : tos) {
											boolean toCheck = false;
											XSElementDecl toDecl = linkBaseModel
													.getElemUIDDeclMap().get(
															toD
																	.getToElementUniqueName());
											
										    if(defProcessor.validateContextForItem(uc.getContext(), toDecl.fName)!=null)
										    {
										    	toCheck = true;
										    }
										    
										    if(toCheck)
										    {
										    	toNames.add(toDecl.getName());
										    }
											
										}
											}
									  }
									  // An empty name list means no error for this pair.
									  if(toNames.size()>0)
									  {
										CalculationErrorMessage calculationErrorMessage = new CalculationErrorMessage();
										calculationErrorMessage.setContext(uc
												.getContext());
										calculationErrorMessage
												.setWhetherChildRelationCheck(true);
										calculationErrorMessage
												.setParentElementName(fromDecl.fName);
										calculationErrorMessage
												.setChildElements(toNames);
										calculationErrorMessage.setElementName(fromDecl.fName);
										calculationErrorMessage
												.setMessage("In context ID = "+ fromInstance.getAttribute("contextRef")+ ", as " + fromDecl.getName()
														+ " is present, at least one of the following elements "
														+ toNames
														+ " is mandatory");
										calculationErrorMessage.setRole(role);
										linkBaseModel
												.reportError(calculationErrorMessage);

										// Ends the pair loop, so at most one such error per parent
										// concept and arc role.
										break;
									  }
									}
								}
				

							}
							
							
						
							// Summation check, run whether or not checkTransientCalculationLink is
							// set.
							HashMap<Element, ArrayList<ToElementsWithWeightAndOrder>> fromElemToElemMap = linkBaseModel
									.getFromToMap(from, tfMap.get(from));
							fromElements:
							for (Element fromElement : fromElemToElemMap.keySet()) {
								ContextModel con = null;
								XSElementDecl fromDec = linkBaseModel
								.getValImpl().getElementDeclMap()
								.get(fromElement);
								
								if (fromElement != null) {
									// Duplicate parent facts are reported and compared with
									// errorOnDuplicate, and skipped without it.
									if (isDuplicate(fromElement, linkBaseModel
											.getValImpl()) == true) {
										if (errorOnDuplicate == true) {
											linkBaseModel
													.reportError("Duplicate Items: element={"
															+ fromElement
																	.getNamespaceURI()
															+ "}"
															+ fromElement
																	.getLocalName());
										} else {
											continue;
										}

									}

									String nilFromAtt = fromElement
											.getAttributeNS(
													"http://www.w3.org/2001/XMLSchema-instance",
													"nil");
									if (nilFromAtt != null
											&& nilFromAtt.length() > 0
											&& nilFromAtt.equals("true"))
										continue;
									
									// Read before the null check, but a null value only ends
									// processing after the context lookup below.
									Double fromValue = linkBaseModel
											.getValueForElement(linkBaseModel
													.getValImpl(), fromElement);
									
									// The context is only needed for dimensional parents and stays
									// null when checkTransientCalculationLink is off.
									if(DimensionalItems.contains(fromDec.fName))
									{
										con = giveMyContext(fromElement);
									}
									
									
									// A parent fact without a number is not compared.
									if (fromValue == null) {
										continue;
									}
									ArrayList<Double> toValues = new ArrayList<Double>();
									ArrayList<Double> weights = new ArrayList<Double>();
									for (ToElementsWithWeightAndOrder to : fromElemToElemMap
											.get(fromElement)) {
										// With errorOnDuplicate a duplicate child is reported and
										// still summed.
										if (isDuplicate(to.getElement(),
												linkBaseModel.getValImpl()) == true) {
											if (errorOnDuplicate == true) {
												linkBaseModel
														.reportError("Duplicate Items: element={"
																+ to
																		.getElement()
																		.getNamespaceURI()
																+ "}"
																+ to.getElement()
																		.getLocalName());
											} else {
												// a duplicate child skips the whole summation check
												continue fromElements;
											}

										}
										String nilToAtt = to
												.getElement()
												.getAttributeNS(
														"http://www.w3.org/2001/XMLSchema-instance",
														"nil");
										// Nil children are dropped from both lists; null values
										// enter as 0.0 so values and weights stay aligned.
										if (nilToAtt != null
												&& nilToAtt.length() > 0
												&& nilToAtt.equals("true"))
											continue;
										Double val = linkBaseModel
												.getValueForElement(
														linkBaseModel
																.getValImpl(),
														to.getElement());
										// toValues for the same tf map for from
										// and to
										// and weights

										double toValue = val != null ? val
												.doubleValue() : 0.0;
										double weight = to.getWeight();
										toValues.add(new Double(toValue));
										weights.add(new Double(weight));
									}
									// The handler for the current arc role gives the expected
									// parent value.
									CalculationArcRoleHandler handler = roleHandlerMap
											.get(arcRole);
									// No non-nil children means no comparison for this parent
									// fact.
									if (toValues.size() > 0) {
										Double sum = handler.processValues(
												toValues, weights);

										String fromPrecision = fromElement.getAttribute("precision");
									    String fromDecimals = fromElement.getAttribute("decimals");
										
										sum = adjustPrecision(sum, fromPrecision, fromDecimals);
																		
										// The tolerance is 0.0001 on the absolute difference after
										// adjustPrecision.
										if (Math.abs(
												fromValue.doubleValue()
														- sum.doubleValue()) > 0.0001) {

											ArrayList<ToDetails> toElementsList = tfMap
													.get(from);
											ArrayList<String> elementList = new ArrayList<String>();
											
											// Builds the name X weight listing shown in the
											// message.
											for (ToDetails to : toElementsList) {

												XSElementDecl decl = linkBaseModel
														.getElemUIDDeclMap()
														.get(
																to
																		.getToElementUniqueName());
												
												
												// For dimensional parents, only children valid in
												// giveMyContext's context are listed, and only if
												// the parent is valid there too.
												if(DimensionalItems.contains(fromDec.fName))
												{
													boolean fromCheck = false;
													
													if(defProcessor.validateContextForItem(con, fromDec.fName)!=null)
													{
														fromCheck = true;
													}
													
												    
													 if(fromCheck)
												   {
														if(defProcessor.validateContextForItem(con, decl.getName())!=null)
														{
															
														elementList.add(decl.getName()
														+ " X "
														+ to
																.getWeight());
														}
												   }
													
												}
												else
												{
												elementList.add(decl.getName()
														+ " X "
														+ to.getWeight());
												}

											}

											

											// A contextRef with no entry in the context map gives
											// null and does not block the report.
											ContextModel context = linkBaseModel.getContextMap().get(fromElement.getAttribute("contextRef"));


											// The error is suppressed only in the second period of
											// the two fixed roles.
											if(twoPeriodList.size()<=1 || context==null || !context.getPeriod().equals(twoPeriodList.get(1)) || (!role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup") &&  !role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ManufacturedProductOrService")))
											{
											
											CalculationErrorMessage calculationErrorMessage = new CalculationErrorMessage();

											// Prints both values without grouping and with up to
											// 19 fraction digits.
											DecimalFormat df = new DecimalFormat("#0.###################");
											calculationErrorMessage.setMessage("Element "	+ fromElement.getLocalName()
													+ ": Specified Value="
													+ df.format(fromValue)
													+ ": Expected Value="
													+ df.format(sum)
													+ ":   must be sum of "
													+ elementList
													+ " : " + ": ContextID = " + fromElement.getAttribute("contextRef"));
											calculationErrorMessage.setRole(role);
											linkBaseModel
													.reportError(calculationErrorMessage);
											
											}

										}
									}
								}
							}
					}

				}

			}
		}

	}
	
	
/**
 * Service-only variant: it skips the five roles listed below and ignores facts whose context ID is
 * not in contextRefListforService. The ID filter applies when collecting contexts, when choosing
 * the two periods, in both presence checks and before a summation error is reported. The summation
 * itself still runs for every parent fact, and duplicate-item reports are not filtered by context
 * ID.
 */
public void validateInstanceDocument2015ForServiceOnly(Document instanceDoc, List<String> contextRefListforService)
			throws ValidationException {
		    // Roles left out of both passes; every other role, including roles outside the service
		    // list, is visited.
		    List<String> rolesToSkip = new ArrayList<String>();
		    rolesToSkip.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfManufacturedProduct");
		    rolesToSkip.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfManufacturedProduct");
		    rolesToSkip.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementDetailsOfMaterialConsumeda");
		    rolesToSkip.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfUtilitiesb");
		    rolesToSkip.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfProductGroupDetailsOfIndustrySpecificOperatingExpensesc");
		    
		    
		    
		    
			// Local names of the definition processor's hypercube items, as in the other variants.
			HashSet<String> DimensionalItems = new HashSet<String>();
			
			//getting All Dimensional Items from the Definition Link
			    
			    for(String itemUID : defProcessor.getItemHyperCubeMap().keySet())
			    {
			    	XSElementDecl itemDecl = linkBaseModel.getElemUIDDeclMap().get(itemUID);
			    	DimensionalItems.add(itemDecl.fName);
			    }

			    ArrayList<ContextModel> targetContextList = new ArrayList<ContextModel>();

		// First pass over the two fixed roles, as long as they are not skipped.
		for (String role : getLinkToFromMaps().keySet()) {
			
			if (!rolesToSkip.contains(role)) {
				
				if(role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup") ||  role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ManufacturedProductOrService") )
				{
		HashMap<String, HashMap<String, ArrayList<ToDetails>>> tfArcRoleMap = linkToFromMaps
					.get(role);
		for (String arcRole : tfArcRoleMap.keySet()) {

			HashMap<String, ArrayList<ToDetails>> tfMap = tfArcRoleMap
					.get(arcRole);
			for (String from : tfMap.keySet()) {
				if ( checkTransientCalculationLink) {

					for (ToDetails to : tfMap.get(from)) {
						HashMap<UnitContextPair, ArrayList<Element>> toInstancesUC = linkBaseModel
								.getElementsForXSDElementUniqueID(to.getToElementUniqueName());
						for(UnitContextPair uc : toInstancesUC.keySet())
						{
							// Only contexts whose ID is in the service list take part in choosing
							// periods.
							if(uc.getContext()!=null && contextRefListforService.contains(uc.getContextID()))
							targetContextList.add(uc.getContext());
						}
						
					}
					
					     HashMap<UnitContextPair, ArrayList<Element>> allfromInstancesUCs = linkBaseModel
					    		 .getElementsForXSDElementUniqueID(from);
					     for(UnitContextPair uc : allfromInstancesUCs.keySet())
					     {
					     // Same ID test for the parent concept's contexts.
					     if(uc.getContext()!=null && contextRefListforService.contains(uc.getContextID()))
					    	 targetContextList.add(uc.getContext());
					     }
					
				}
				
			}
		}
		
		}
				
		}
		}
		
		
		// Descending bubble sort by end date; equal end dates keep their collected order.
		int n = targetContextList.size();		
		ContextModel temp = null;
		//Sorting list in decreasing order
		for(int i=0;i<n;i++){
		   for(int j=1; j<(n-i); j++){
		          if( stringToDate(targetContextList.get(j-1).getPeriod().getEndDate()).before(stringToDate(targetContextList.get(j).getPeriod().getEndDate()) )){
		                 //swap the elements!
		                 temp = targetContextList.get(j-1);
		                 targetContextList.set(j-1, targetContextList.get(j));
		                 targetContextList.set(j, temp);
		          }
		   }
		}
		
		
		// First two distinct periods among the service contexts.
		ArrayList<ContextModel.Period> twoPeriodList = new ArrayList<ContextModel.Period>();
		for(ContextModel cm :targetContextList)
		{
			// Tests the context's own id, while the collection above tested the pair's context ID.
			if(twoPeriodList.size()<=1 && !twoPeriodList.contains(cm.getPeriod()) && contextRefListforService.contains(cm.getId()))
			{
				twoPeriodList.add(cm.getPeriod());
			}
			
		}
		
		

		// Second pass over every role not in rolesToSkip.
		for (String role : getLinkToFromMaps().keySet()) {
			HashMap<String, HashMap<String, ArrayList<ToDetails>>> tfArcRoleMap = linkToFromMaps
					.get(role);
			if (!rolesToSkip.contains(role)) {
					for (String arcRole : tfArcRoleMap.keySet()) {
				
						HashMap<String, ArrayList<ToDetails>> tfMap = tfArcRoleMap
								.get(arcRole);
						
						for (String from : tfMap.keySet()) {
							// Child-without-parent check, gated by checkTransientCalculationLink.
							if ( checkTransientCalculationLink) {
        
							HashMap<UnitContextPair, ArrayList<Element>> fromInstancesUC = linkBaseModel
									.getElementsForXSDElementUniqueID(from);

							for (ToDetails to : tfMap.get(from)) {
								HashMap<UnitContextPair, ArrayList<Element>> toInstancesUC = linkBaseModel
										.getElementsForXSDElementUniqueID(to.getToElementUniqueName());
                               
								
								
								
								for (UnitContextPair uc : toInstancesUC.keySet()) {
									
									// Second-period pairs are skipped in the two fixed roles.
									if(twoPeriodList.size()>1 && uc.getContext()!=null && uc.getContext().getPeriod().equals(twoPeriodList.get(1)) && (role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup") ||  role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ManufacturedProductOrService")))
									continue;
									
									// Pairs whose context ID is outside the service list are not
									// checked; this test comes after the period skip, and both
									// lead to the same continue.
									if(!contextRefListforService.contains(uc.getContextID()))
									continue;
									
									ArrayList<Element> toInstances = toInstancesUC
											.get(uc);
									ArrayList<Element> fromInstances = fromInstancesUC
											.get(uc);

									boolean gotTo = false;

									// A child is present when some fact is not nil and has a
									// non-null, non-zero value.
									if (toInstances != null
											&& toInstances.size() > 0) {
										for (Element toInst : toInstances) {

											String nilToAtt = toInst
													.getAttributeNS(
															"http://www.w3.org/2001/XMLSchema-instance",
															"nil");
											if (nilToAtt != null
													&& nilToAtt.length() > 0
													&& nilToAtt.equals("true"))
												continue;

											Double value = linkBaseModel
													.getValueForElement(
															linkBaseModel
																	.getValImpl(),
															toInst);
											if (value != null
													&& value.doubleValue() != 0.0) {
												gotTo = true;
												break;
											}
										}

									}

									boolean gotFrom = false;
									// Any non-nil parent fact in the pair satisfies the child.
									if (fromInstances != null
											&& fromInstances.size() != 0 & gotTo) {
										for (Element fromInst : fromInstances) {

											String nilToAtt = fromInst
													.getAttributeNS(
															"http://www.w3.org/2001/XMLSchema-instance",
															"nil");
											if (nilToAtt != null
													&& nilToAtt.length() > 0
													&& nilToAtt.equals("true"))
												continue;

											gotFrom = true;
											break;
										}

									}

									// One message per present child concept and pair whose parent
									// is missing.
									if (gotTo && !gotFrom) {
										XSElementDecl fromDecl = linkBaseModel
												.getElemUIDDeclMap().get(from);
										QName fromQN = new QName(
												fromDecl.fTargetNamespace,
												fromDecl.fName);
										XSElementDecl toDecl = linkBaseModel
												.getElemUIDDeclMap().get(
														to
																.getToElementUniqueName());
										QName toQN = new QName(
												toDecl.fTargetNamespace,
												toDecl.fName);
										
									
										
										// Dimensional cases need both items valid in the pair's
										// context before reporting.
										if(DimensionalItems.contains(fromDecl.fName) || DimensionalItems.contains(toDecl.fName) )
										{
											boolean fromCheck = false;
											boolean toCheck = false;
											
											if(defProcessor.validateContextForItem(uc.getContext(), fromDecl.fName)!=null)
											{
												fromCheck = true;
											}
											
										    if(defProcessor.validateContextForItem(uc.getContext(), toDecl.fName)!=null)
										    {
										    	toCheck = true;
										    }
										    
										    if(!fromCheck || !toCheck)
										    	continue;
											
										}
										

										
										// Same parent-relation error as in
										// validateInstanceDocument.
										CalculationErrorMessage calculationErrorMessage = new CalculationErrorMessage();
										calculationErrorMessage
												.setWhetherParentRelationCheck(true);
										calculationErrorMessage
												.setChildElementName(toQN
														.getLocalPart());
										calculationErrorMessage
												.setParentElementName(fromDecl.fName);
										calculationErrorMessage
												.setElementName(toDecl.fName);
										calculationErrorMessage
												.setContext(uc.getContext());
										calculationErrorMessage
												.setMessage("In Context ID = "+ uc.getContextID()+ ", as element " + toQN.getLocalPart()
														+ " is present, element "
														+ fromQN.getLocalPart()
														+ " is mandatory.");
										calculationErrorMessage.setRole(role);
										linkBaseModel
												.reportError(calculationErrorMessage);

									}
								}
							}
							
							}
							// Parent-without-child check over each pair of the parent's facts.
							if ( checkTransientCalculationLink) {
								HashMap<UnitContextPair, ArrayList<Element>> fromInstancesUC = linkBaseModel
									.getElementsForXSDElementUniqueID(from);
							   																													
								for (UnitContextPair uc : fromInstancesUC.keySet()) {
								
									if(twoPeriodList.size()>1 && uc.getContext()!=null && uc.getContext().getPeriod().equals(twoPeriodList.get(1)) && (role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup") ||  role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ManufacturedProductOrService")))
									continue;
									// Only service-listed context IDs are checked here as well.
									if(!contextRefListforService.contains(uc.getContextID()))
									continue;
									
									
									ArrayList<Element> fromInstances = fromInstancesUC.get(uc);

									boolean gotFrom = false;
									Element fromInstance = null;
									// The first non-nil, non-zero parent fact supplies the
									// contextRef shown in the message.
									if (fromInstances != null && fromInstances.size() != 0) {
										for(Element fromInst : fromInstances)
										{
											   String nilToAtt = fromInst.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil");
												 if (nilToAtt!=null && nilToAtt.length()>0 && nilToAtt.equals("true"))
													 continue;
								
											Double value = linkBaseModel.getValueForElement(linkBaseModel.getValImpl(), fromInst);
											if(value!=null && value.doubleValue()!=0.0)
											{
												gotFrom = true;
												fromInstance = fromInst;
												break;
											}
										}
										
									}

									// Any non-nil child fact of any child concept in the pair
									// counts as present.
									boolean gotTo = false;

									for(ToDetails toD : tfMap.get(from)){
										
										HashMap<UnitContextPair, ArrayList<Element>> toInstancesUC = linkBaseModel
										.getElementsForXSDElementUniqueID(toD
												.getToElementUniqueName());
										ArrayList<Element> toInstances = toInstancesUC
										.get(uc);
										if (toInstances != null
												&& toInstances.size() > 0 && gotFrom) {
											for (Element toInst : toInstances) {

												String nilToAtt = toInst
														.getAttributeNS(
																"http://www.w3.org/2001/XMLSchema-instance",
																"nil");
												if (nilToAtt != null
														&& nilToAtt.length() > 0
														&& nilToAtt.equals("true"))
													continue;

												gotTo = true;
												break;

											}
										}
	
									}
									// Reports only a present parent with every child concept
									// absent.
									if (!gotTo && gotFrom) {

										ArrayList<ToDetails> tos = tfMap.get(from);
										XSElementDecl fromDecl = linkBaseModel
												.getElemUIDDeclMap().get(from);

										Set<String> toNames = new HashSet<String>();
										
									  // For dimensional parents, only children valid in the
									  // context are listed, and only when the parent is valid
									  // there.
									  if(!DimensionalItems.contains(fromDecl.fName))
									  {		
										for (ToDetails toD : tos) {
											
											
											XSElementDecl toDecl = linkBaseModel
													.getElemUIDDeclMap().get(
															toD
																	.getToElementUniqueName());
											toNames.add(toDecl.getName());
											
										}

									  }
									  else
									  {
										  
										  	boolean fromCheck = false;
											
											if(defProcessor.validateContextForItem(uc.getContext(), fromDecl.fName)!=null)
											{
												fromCheck = true;
											}
											
											if(fromCheck)
											{
										
											for (ToDetails toD : tos) {
											boolean toCheck = false;
											XSElementDecl toDecl = linkBaseModel
													.getElemUIDDeclMap().get(
															toD
																	.getToElementUniqueName());
											
										    if(defProcessor.validateContextForItem(uc.getContext(), toDecl.fName)!=null)
										    {
										    	toCheck = true;
										    }
										    
										    if(toCheck)
										    {
										    	toNames.add(toDecl.getName());
										    }
											
										}
											}
									  }
									  // An empty name list gives no error.
									  if(toNames.size()>0)
									  {
										CalculationErrorMessage calculationErrorMessage = new CalculationErrorMessage();
										calculationErrorMessage.setContext(uc
												.getContext());
										calculationErrorMessage
												.setWhetherChildRelationCheck(true);
										calculationErrorMessage
												.setParentElementName(fromDecl.fName);
										calculationErrorMessage
												.setChildElements(toNames);
										calculationErrorMessage.setElementName(fromDecl.fName);
										calculationErrorMessage
												.setMessage("In context ID = "+ fromInstance.getAttribute("contextRef")+ ", as " + fromDecl.getName()
														+ " is present, at least one of the following elements "
														+ toNames
														+ " is mandatory");
										calculationErrorMessage.setRole(role);
										linkBaseModel
												.reportError(calculationErrorMessage);

										// At most one such error per parent concept and arc role.
										break;
									  }
									}
								}
				

							}
							
							
						
							// Summation check over every parent fact, whatever its context ID; the
							// ID filter waits until reporting.
							HashMap<Element, ArrayList<ToElementsWithWeightAndOrder>> fromElemToElemMap = linkBaseModel
									.getFromToMap(from, tfMap.get(from));
							fromElements:
							for (Element fromElement : fromElemToElemMap.keySet()) {
								ContextModel con = null;
								XSElementDecl fromDec = linkBaseModel
								.getValImpl().getElementDeclMap()
								.get(fromElement);
								
								if (fromElement != null) {
									// Duplicate parent facts are reported and compared with
									// errorOnDuplicate, and skipped without it.
									if (isDuplicate(fromElement, linkBaseModel
											.getValImpl()) == true) {
										if (errorOnDuplicate == true) {
											linkBaseModel
													.reportError("Duplicate Items: element={"
															+ fromElement
																	.getNamespaceURI()
															+ "}"
															+ fromElement
																	.getLocalName());
										} else {
											continue;
										}

									}

									String nilFromAtt = fromElement
											.getAttributeNS(
													"http://www.w3.org/2001/XMLSchema-instance",
													"nil");
									if (nilFromAtt != null
											&& nilFromAtt.length() > 0
											&& nilFromAtt.equals("true"))
										continue;
									
									Double fromValue = linkBaseModel
											.getValueForElement(linkBaseModel
													.getValImpl(), fromElement);
									
									// giveMyContext supplies the context only for dimensional
									// parents.
									if(DimensionalItems.contains(fromDec.fName))
									{
										con = giveMyContext(fromElement);
									}
									
									if (fromValue == null) {
										continue;
									}
									ArrayList<Double> toValues = new ArrayList<Double>();
									ArrayList<Double> weights = new ArrayList<Double>();
									for (ToElementsWithWeightAndOrder to : fromElemToElemMap
											.get(fromElement)) {
										// Duplicate children are reported and summed with
										// errorOnDuplicate.
										if (isDuplicate(to.getElement(),
												linkBaseModel.getValImpl()) == true) {
											if (errorOnDuplicate == true) {
												linkBaseModel
														.reportError("Duplicate Items: element={"
																+ to
																		.getElement()
																		.getNamespaceURI()
																+ "}"
																+ to.getElement()
																		.getLocalName());
											} else {
												// a duplicate child skips the whole summation check
												continue fromElements;
											}

										}
										String nilToAtt = to
												.getElement()
												.getAttributeNS(
														"http://www.w3.org/2001/XMLSchema-instance",
														"nil");
										// Nil children are dropped; null values count as 0.0 with
										// their weight.
										if (nilToAtt != null
												&& nilToAtt.length() > 0
												&& nilToAtt.equals("true"))
											continue;
										Double val = linkBaseModel
												.getValueForElement(
														linkBaseModel
																.getValImpl(),
														to.getElement());
										// toValues for the same tf map for from
										// and to
										// and weights

										double toValue = val != null ? val
												.doubleValue() : 0.0;
										double weight = to.getWeight();
										toValues.add(new Double(toValue));
										weights.add(new Double(weight));
									}
									CalculationArcRoleHandler handler = roleHandlerMap
											.get(arcRole);
									// The arc role's handler gives the expected value from the
									// non-nil children.
									if (toValues.size() > 0) {
										Double sum = handler.processValues(
												toValues, weights);

										String fromPrecision = fromElement.getAttribute("precision");
									    String fromDecimals = fromElement.getAttribute("decimals");
										
										sum = adjustPrecision(sum, fromPrecision, fromDecimals);
																		
										// A mismatch means an absolute difference above 0.0001
										// after adjustPrecision.
										if (Math.abs(
												fromValue.doubleValue()
														- sum.doubleValue()) > 0.0001) {

											ArrayList<ToDetails> toElementsList = tfMap
													.get(from);
											ArrayList<String> elementList = new ArrayList<String>();
											
											for (ToDetails to : toElementsList) {

												XSElementDecl decl = linkBaseModel
														.getElemUIDDeclMap()
														.get(
																to
																		.getToElementUniqueName());
												
												
												// For dimensional parents, only children valid in
												// the parent's context are listed.
												if(DimensionalItems.contains(fromDec.fName))
												{
													boolean fromCheck = false;
													
													if(defProcessor.validateContextForItem(con, fromDec.fName)!=null)
													{
														fromCheck = true;
													}
													
												    
													 if(fromCheck)
												   {
														if(defProcessor.validateContextForItem(con, decl.getName())!=null)
														{
															
														elementList.add(decl.getName()
														+ " X "
														+ to
																.getWeight());
														}
												   }
													
												}
												else
												{
												elementList.add(decl.getName()
														+ " X "
														+ to.getWeight());
												}

											}

											

											// Context of the parent fact, found by its contextRef
											// text.
											ContextModel context = linkBaseModel.getContextMap().get(fromElement.getAttribute("contextRef"));


											// Besides the period filter, an error needs a known
											// context whose id is in the service list. A parent
											// fact with an unknown contextRef is therefore not
											// reported here, unlike in validateInstanceDocument.
											if((twoPeriodList.size()<=1 || context==null || !context.getPeriod().equals(twoPeriodList.get(1)) || (!role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup") &&  !role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ManufacturedProductOrService"))) && context!=null && contextRefListforService.contains(context.getId()))
											{
												
											CalculationErrorMessage calculationErrorMessage = new CalculationErrorMessage();

											// Plain decimal output with up to 19 fraction digits.
											DecimalFormat df = new DecimalFormat("#0.###################");
											calculationErrorMessage.setMessage("Element "	+ fromElement.getLocalName()
													+ ": Specified Value="
													+ df.format(fromValue)
													+ ": Expected Value="
													+ df.format(sum)
													+ ":   must be sum of "
													+ elementList
													+ " : " + ": ContextID = " + fromElement.getAttribute("contextRef"));
											calculationErrorMessage.setRole(role);
											linkBaseModel
													.reportError(calculationErrorMessage);
											
											}

										}
									}
								}
							}
					}

				}

			}
		}

	}


/**
 * Product-only variant: it skips the five roles listed below and ignores facts whose context ID is
 * not in contextRefListforProduct. The filter is placed exactly as in the service-only variant:
 * context collection, period choice, both presence checks, and the final report of a summation
 * error.
 */
public void validateInstanceDocument2015ForProductOnly(Document instanceDoc, List<String> contextRefListforProduct)
		throws ValidationException {
	    // Roles left out of both passes; all other roles are visited.
	    List<String> rolesToSkip = new ArrayList<String>();
	    rolesToSkip.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/QuantitativeInformationOfService");
	    rolesToSkip.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfService");
	    rolesToSkip.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementServiceDetailsOfMaterialConsumeda");
	    rolesToSkip.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfServiceDetailsOfUtilitiesb");
	    rolesToSkip.add("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/AbridgedCostStatementOfServiceDetailsOfIndustrySpecificOperatingExpensesc");
	    
		// Local names of the definition processor's hypercube items.
		HashSet<String> DimensionalItems = new HashSet<String>();
		
		//getting All Dimensional Items from the Definition Link
		    
		    for(String itemUID : defProcessor.getItemHyperCubeMap().keySet())
		    {
		    	XSElementDecl itemDecl = linkBaseModel.getElemUIDDeclMap().get(itemUID);
		    	DimensionalItems.add(itemDecl.fName);
		    }

		    ArrayList<ContextModel> targetContextList = new ArrayList<ContextModel>();

	// First pass over the two fixed roles, as long as they are not skipped.
	for (String role : getLinkToFromMaps().keySet()) {
		
		if (!rolesToSkip.contains(role)) {
			
			if(role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup") ||  role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ManufacturedProductOrService") )
			{
	HashMap<String, HashMap<String, ArrayList<ToDetails>>> tfArcRoleMap = linkToFromMaps
				.get(role);
	for (String arcRole : tfArcRoleMap.keySet()) {

		HashMap<String, ArrayList<ToDetails>> tfMap = tfArcRoleMap
				.get(arcRole);
		for (String from : tfMap.keySet()) {
			if ( checkTransientCalculationLink) {

				for (ToDetails to : tfMap.get(from)) {
					HashMap<UnitContextPair, ArrayList<Element>> toInstancesUC = linkBaseModel
							.getElementsForXSDElementUniqueID(to.getToElementUniqueName());
					for(UnitContextPair uc : toInstancesUC.keySet())
					{
						// Only contexts whose ID is in the product list take part in choosing
						// periods.
						if(uc.getContext()!=null && contextRefListforProduct.contains(uc.getContextID()))
						targetContextList.add(uc.getContext());
					}
					
				}
				
				     HashMap<UnitContextPair, ArrayList<Element>> allfromInstancesUCs = linkBaseModel
				    		 .getElementsForXSDElementUniqueID(from);
				     for(UnitContextPair uc : allfromInstancesUCs.keySet())
				     {
				     // Same ID test for the parent concept's contexts.
				     if(uc.getContext()!=null && contextRefListforProduct.contains(uc.getContextID()))
				    	 targetContextList.add(uc.getContext());
				     }
				
			}
			
		}
	}
	
	}
			
	}
	}
	
	
	// Descending bubble sort by end date, as in the other variants.
	int n = targetContextList.size();		
	ContextModel temp = null;
	//Sorting list in decreasing order
	for(int i=0;i<n;i++){
	   for(int j=1; j<(n-i); j++){
	          if( stringToDate(targetContextList.get(j-1).getPeriod().getEndDate()).before(stringToDate(targetContextList.get(j).getPeriod().getEndDate()) )){
	                 //swap the elements!
	                 temp = targetContextList.get(j-1);
	                 targetContextList.set(j-1, targetContextList.get(j));
	                 targetContextList.set(j, temp);
	          }
	   }
	}
	
	
	// First two distinct periods among the product contexts.
	ArrayList<ContextModel.Period> twoPeriodList = new ArrayList<ContextModel.Period>();
	for(ContextModel cm :targetContextList)
	{
		// Tests the context's own id against the product list.
		if(twoPeriodList.size()<=1 && !twoPeriodList.contains(cm.getPeriod()) && contextRefListforProduct.contains(cm.getId()))
		{
			twoPeriodList.add(cm.getPeriod());
		}
		
	}
	
	

	// Second pass over every role not in rolesToSkip.
	for (String role : getLinkToFromMaps().keySet()) {
		HashMap<String, HashMap<String, ArrayList<ToDetails>>> tfArcRoleMap = linkToFromMaps
				.get(role);
		if (!rolesToSkip.contains(role)) {
				for (String arcRole : tfArcRoleMap.keySet()) {
			
					HashMap<String, ArrayList<ToDetails>> tfMap = tfArcRoleMap
							.get(arcRole);
					
					for (String from : tfMap.keySet()) {
						// Child-without-parent check, gated by checkTransientCalculationLink.
						if ( checkTransientCalculationLink) {
    
						HashMap<UnitContextPair, ArrayList<Element>> fromInstancesUC = linkBaseModel
								.getElementsForXSDElementUniqueID(from);

						for (ToDetails to : tfMap.get(from)) {
							HashMap<UnitContextPair, ArrayList<Element>> toInstancesUC = linkBaseModel
									.getElementsForXSDElementUniqueID(to.getToElementUniqueName());
                           
							
							
							
							for (UnitContextPair uc : toInstancesUC.keySet()) {
								
								// Second-period pairs are skipped in the two fixed roles.
								if(twoPeriodList.size()>1 && uc.getContext()!=null && uc.getContext().getPeriod().equals(twoPeriodList.get(1)) && (role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup") ||  role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ManufacturedProductOrService")))
								continue;
								
								// Pairs whose context ID is outside the product list are not
								// checked.
								if(!contextRefListforProduct.contains(uc.getContextID()))
								continue;
								
								ArrayList<Element> toInstances = toInstancesUC
										.get(uc);
								ArrayList<Element> fromInstances = fromInstancesUC
										.get(uc);

								boolean gotTo = false;

								// A child is present when some fact is not nil and has a non-null,
								// non-zero value.
								if (toInstances != null
										&& toInstances.size() > 0) {
									for (Element toInst : toInstances) {

										String nilToAtt = toInst
												.getAttributeNS(
														"http://www.w3.org/2001/XMLSchema-instance",
														"nil");
										if (nilToAtt != null
												&& nilToAtt.length() > 0
												&& nilToAtt.equals("true"))
											continue;

										Double value = linkBaseModel
												.getValueForElement(
														linkBaseModel
																.getValImpl(),
														toInst);
										if (value != null
												&& value.doubleValue() != 0.0) {
											gotTo = true;
											break;
										}
									}

								}

								boolean gotFrom = false;
								// Any non-nil parent fact in the pair satisfies the child.
								if (fromInstances != null
										&& fromInstances.size() != 0 & gotTo) {
									for (Element fromInst : fromInstances) {

										String nilToAtt = fromInst
												.getAttributeNS(
														"http://www.w3.org/2001/XMLSchema-instance",
														"nil");
										if (nilToAtt != null
												&& nilToAtt.length() > 0
												&& nilToAtt.equals("true"))
											continue;

										gotFrom = true;
										break;
									}

								}

								// One message per present child concept and pair whose parent is
								// missing.
								if (gotTo && !gotFrom) {
									XSElementDecl fromDecl = linkBaseModel
											.getElemUIDDeclMap().get(from);
									QName fromQN = new QName(
											fromDecl.fTargetNamespace,
											fromDecl.fName);
									XSElementDecl toDecl = linkBaseModel
											.getElemUIDDeclMap().get(
													to
															.getToElementUniqueName());
									QName toQN = new QName(
											toDecl.fTargetNamespace,
											toDecl.fName);
									
								
									
									// Dimensional cases need both items valid in the pair's
									// context before reporting.
									if(DimensionalItems.contains(fromDecl.fName) || DimensionalItems.contains(toDecl.fName) )
									{
										boolean fromCheck = false;
										boolean toCheck = false;
										
										if(defProcessor.validateContextForItem(uc.getContext(), fromDecl.fName)!=null)
										{
											fromCheck = true;
										}
										
									    if(defProcessor.validateContextForItem(uc.getContext(), toDecl.fName)!=null)
									    {
									    	toCheck = true;
									    }
									    
									    if(!fromCheck || !toCheck)
									    	continue;
										
									}
									

									
									CalculationErrorMessage calculationErrorMessage = new CalculationErrorMessage();
									calculationErrorMessage
											.setWhetherParentRelationCheck(true);
									calculationErrorMessage
											.setChildElementName(toQN
													.getLocalPart());
									calculationErrorMessage
											.setParentElementName(fromDecl.fName);
									calculationErrorMessage
											.setElementName(toDecl.fName);
									calculationErrorMessage
											.setContext(uc.getContext());
									calculationErrorMessage
											.setMessage("In Context ID = "+ uc.getContextID()+ ", as element " + toQN.getLocalPart()
													+ " is present, element "
													+ fromQN.getLocalPart()
													+ " is mandatory.");
									calculationErrorMessage.setRole(role);
									linkBaseModel
											.reportError(calculationErrorMessage);

								}
							}
						}
						
						}
						// Parent-without-child check over each pair of the parent's facts.
						if ( checkTransientCalculationLink) {
							HashMap<UnitContextPair, ArrayList<Element>> fromInstancesUC = linkBaseModel
								.getElementsForXSDElementUniqueID(from);
						   																													
							for (UnitContextPair uc : fromInstancesUC.keySet()) {
							
								if(twoPeriodList.size()>1 && uc.getContext()!=null && uc.getContext().getPeriod().equals(twoPeriodList.get(1)) && (role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup") ||  role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ManufacturedProductOrService")))
								continue;
								// Only product-listed context IDs are checked here.
								if(!contextRefListforProduct.contains(uc.getContextID()))
								continue;
								
								
								ArrayList<Element> fromInstances = fromInstancesUC.get(uc);

								boolean gotFrom = false;
								Element fromInstance = null;
								// The first non-nil, non-zero parent fact supplies the contextRef
								// shown in the message.
								if (fromInstances != null && fromInstances.size() != 0) {
									for(Element fromInst : fromInstances)
									{
										   String nilToAtt = fromInst.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil");
											 if (nilToAtt!=null && nilToAtt.length()>0 && nilToAtt.equals("true"))
												 continue;
							
										Double value = linkBaseModel.getValueForElement(linkBaseModel.getValImpl(), fromInst);
										if(value!=null && value.doubleValue()!=0.0)
										{
											gotFrom = true;
											fromInstance = fromInst;
											break;
										}
									}
									
								}

								// Any non-nil child fact of any child concept in the pair counts
								// as present.
								boolean gotTo = false;

								for(ToDetails toD : tfMap.get(from)){
									
									HashMap<UnitContextPair, ArrayList<Element>> toInstancesUC = linkBaseModel
									.getElementsForXSDElementUniqueID(toD
											.getToElementUniqueName());
									ArrayList<Element> toInstances = toInstancesUC
									.get(uc);
									if (toInstances != null
											&& toInstances.size() > 0 && gotFrom) {
										for (Element toInst : toInstances) {

											String nilToAtt = toInst
													.getAttributeNS(
															"http://www.w3.org/2001/XMLSchema-instance",
															"nil");
											if (nilToAtt != null
													&& nilToAtt.length() > 0
													&& nilToAtt.equals("true"))
												continue;

											gotTo = true;
											break;

										}
									}

								}
								// Reports only a present parent with every child concept absent.
								if (!gotTo && gotFrom) {

									ArrayList<ToDetails> tos = tfMap.get(from);
									XSElementDecl fromDecl = linkBaseModel
											.getElemUIDDeclMap().get(from);

									Set<String> toNames = new HashSet<String>();
									
								  // Dimensional parents list only the children valid in the
								  // context, and only if the parent is valid there.
								  if(!DimensionalItems.contains(fromDecl.fName))
								  {		
									for (ToDetails toD : tos) {
										
										
										XSElementDecl toDecl = linkBaseModel
												.getElemUIDDeclMap().get(
														toD
																.getToElementUniqueName());
										toNames.add(toDecl.getName());
										
									}

								  }
								  else
								  {
									  
									  	boolean fromCheck = false;
										
										if(defProcessor.validateContextForItem(uc.getContext(), fromDecl.fName)!=null)
										{
											fromCheck = true;
										}
										
										if(fromCheck)
										{
									
										for (ToDetails toD : tos) {
										boolean toCheck = false;
										XSElementDecl toDecl = linkBaseModel
												.getElemUIDDeclMap().get(
														toD
																.getToElementUniqueName());
										
									    if(defProcessor.validateContextForItem(uc.getContext(), toDecl.fName)!=null)
									    {
									    	toCheck = true;
									    }
									    
									    if(toCheck)
									    {
									    	toNames.add(toDecl.getName());
									    }
										
									}
										}
								  }
								  // An empty name list gives no error.
								  if(toNames.size()>0)
								  {
									CalculationErrorMessage calculationErrorMessage = new CalculationErrorMessage();
									calculationErrorMessage.setContext(uc
											.getContext());
									calculationErrorMessage
											.setWhetherChildRelationCheck(true);
									calculationErrorMessage
											.setParentElementName(fromDecl.fName);
									calculationErrorMessage
											.setChildElements(toNames);
									calculationErrorMessage.setElementName(fromDecl.fName);
									calculationErrorMessage
											.setMessage("In context ID = "+ fromInstance.getAttribute("contextRef")+ ", as " + fromDecl.getName()
													+ " is present, at least one of the following elements "
													+ toNames
													+ " is mandatory");
									calculationErrorMessage.setRole(role);
									linkBaseModel
											.reportError(calculationErrorMessage);

									// At most one such error per parent concept and arc role.
									break;
								  }
								}
							}
			

						}
						
						
					
						// Summation check over every parent fact; the product ID filter applies
						// only when reporting.
						HashMap<Element, ArrayList<ToElementsWithWeightAndOrder>> fromElemToElemMap = linkBaseModel
								.getFromToMap(from, tfMap.get(from));
						fromElements:
						for (Element fromElement : fromElemToElemMap.keySet()) {
							ContextModel con = null;
							XSElementDecl fromDec = linkBaseModel
							.getValImpl().getElementDeclMap()
							.get(fromElement);
							
							if (fromElement != null) {
								// Duplicate parent facts are reported and compared with
								// errorOnDuplicate, and skipped without it.
								if (isDuplicate(fromElement, linkBaseModel
										.getValImpl()) == true) {
									if (errorOnDuplicate == true) {
										linkBaseModel
												.reportError("Duplicate Items: element={"
														+ fromElement
																.getNamespaceURI()
														+ "}"
														+ fromElement
																.getLocalName());
									} else {
										continue;
									}

								}

								String nilFromAtt = fromElement
										.getAttributeNS(
												"http://www.w3.org/2001/XMLSchema-instance",
												"nil");
								if (nilFromAtt != null
										&& nilFromAtt.length() > 0
										&& nilFromAtt.equals("true"))
									continue;
								
								Double fromValue = linkBaseModel
										.getValueForElement(linkBaseModel
												.getValImpl(), fromElement);
								
								// giveMyContext supplies the context only for dimensional parents.
								if(DimensionalItems.contains(fromDec.fName))
								{
									con = giveMyContext(fromElement);
								}
								
								if (fromValue == null) {
									continue;
								}
								ArrayList<Double> toValues = new ArrayList<Double>();
								ArrayList<Double> weights = new ArrayList<Double>();
								for (ToElementsWithWeightAndOrder to : fromElemToElemMap
										.get(fromElement)) {
									// Duplicate children are reported and summed with
									// errorOnDuplicate.
									if (isDuplicate(to.getElement(),
											linkBaseModel.getValImpl()) == true) {
										if (errorOnDuplicate == true) {
											linkBaseModel
													.reportError("Duplicate Items: element={"
															+ to
																	.getElement()
																	.getNamespaceURI()
															+ "}"
															+ to.getElement()
																	.getLocalName());
										} else {
											// a duplicate child skips the whole summation check
											continue fromElements;
										}

									}
									String nilToAtt = to
											.getElement()
											.getAttributeNS(
													"http://www.w3.org/2001/XMLSchema-instance",
													"nil");
									// Nil children are dropped; null values count as 0.0 with
									// their weight.
									if (nilToAtt != null
											&& nilToAtt.length() > 0
											&& nilToAtt.equals("true"))
										continue;
									Double val = linkBaseModel
											.getValueForElement(
													linkBaseModel
															.getValImpl(),
													to.getElement());
									// toValues for the same tf map for from
									// and to
									// and weights

									double toValue = val != null ? val
											.doubleValue() : 0.0;
									double weight = to.getWeight();
									toValues.add(new Double(toValue));
									weights.add(new Double(weight));
								}
								CalculationArcRoleHandler handler = roleHandlerMap
										.get(arcRole);
								// No non-nil children means no comparison.
								if (toValues.size() > 0) {
									Double sum = handler.processValues(
											toValues, weights);

									String fromPrecision = fromElement.getAttribute("precision");
								    String fromDecimals = fromElement.getAttribute("decimals");
									
									sum = adjustPrecision(sum, fromPrecision, fromDecimals);
																	
									// A mismatch means an absolute difference above 0.0001 after
									// adjustPrecision.
									if (Math.abs(
											fromValue.doubleValue()
													- sum.doubleValue()) > 0.0001) {

										ArrayList<ToDetails> toElementsList = tfMap
												.get(from);
										ArrayList<String> elementList = new ArrayList<String>();
										
										for (ToDetails to : toElementsList) {

											XSElementDecl decl = linkBaseModel
													.getElemUIDDeclMap()
													.get(
															to
																	.getToElementUniqueName());
											
											
											// For dimensional parents, only children valid in the
											// parent's context are listed.
											if(DimensionalItems.contains(fromDec.fName))
											{
												boolean fromCheck = false;
												
												if(defProcessor.validateContextForItem(con, fromDec.fName)!=null)
												{
													fromCheck = true;
												}
												
											    
												 if(fromCheck)
											   {
													if(defProcessor.validateContextForItem(con, decl.getName())!=null)
													{
														
													elementList.add(decl.getName()
													+ " X "
													+ to
															.getWeight());
													}
											   }
												
											}
											else
											{
											elementList.add(decl.getName()
													+ " X "
													+ to.getWeight());
											}

										}

										

										// Context of the parent fact, found by its contextRef
										// text.
										ContextModel context = linkBaseModel.getContextMap().get(fromElement.getAttribute("contextRef"));


										// An error needs the period filter to pass, a known
										// context, and that context's id in the product list.
										if((twoPeriodList.size()<=1 || context==null || !context.getPeriod().equals(twoPeriodList.get(1)) || (!role.equals("http://www.icwai.org/in/xbrl/2012-09-07/in-cost-aud/role/DetailsOfProductOrActivityGroup") &&  !role.equals("http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/ManufacturedProductOrService"))) && context!=null && contextRefListforProduct.contains(context.getId()))
										{
											
										CalculationErrorMessage calculationErrorMessage = new CalculationErrorMessage();

										DecimalFormat df = new DecimalFormat("#0.###################");
										calculationErrorMessage.setMessage("Element "	+ fromElement.getLocalName()
												+ ": Specified Value="
												+ df.format(fromValue)
												+ ": Expected Value="
												+ df.format(sum)
												+ ":   must be sum of "
												+ elementList
												+ " : " + ": ContextID = " + fromElement.getAttribute("contextRef"));
										calculationErrorMessage.setRole(role);
										linkBaseModel
												.reportError(calculationErrorMessage);
										
										}

									}
								}
							}
						}
				}

			}

		}
	}

}

	/**
	 * Checks the calculation relationships themselves, without any instance. For each role, arc
	 * role, parent and child, it compares the two balances with the sign of the weight. Under
	 * errorOnInconsistency it also compares periodTypes and compares the parent's child list with
	 * its child lists in other roles. A relationship whose parent or child declaration is missing,
	 * or where either side has no balance, is passed over by the balance and periodType checks.
	 */
	public void initTaxonomySet() throws ValidationException {
		for (String role : getLinkToFromMaps().keySet()) {

			HashMap<String, HashMap<String, ArrayList<ToDetails>>> tfArcRoleMap = linkToFromMaps
					.get(role);

			for (String arcRole : tfArcRoleMap.keySet()) {

				HashMap<String, ArrayList<ToDetails>> tfMap = tfArcRoleMap
						.get(arcRole);
				for (String from : tfMap.keySet()) {
					ArrayList<ToDetails> tdList = tfMap.get(from);
					for (ToDetails td : tdList) {
						String to = td.getToElementUniqueName();

						XSElementDecl fromDecl = linkBaseModel
								.getElemUIDDeclMap().get(from);
						XSElementDecl toDecl = linkBaseModel
								.getElemUIDDeclMap().get(to);

						if (fromDecl != null && toDecl != null) {

							XSElementDecl.Balance fromBalance = fromDecl.balance;
							XSElementDecl.Balance toBalance = toDecl.balance;
							if (fromBalance != null && toBalance != null) {
								double weight = td.getWeight();
								// The same balance needs a non-negative weight, and different
								// balances need a non-positive one; a weight of 0 passes both.
								// Example: same balances with weight -1 is reported, and so are
								// different balances with weight 1.
								if ((fromBalance == toBalance)
										&& (weight < 0.0)) {
									// error
									linkBaseModel
											.reportError("Invalid weight value for calculation link between "
													+ from + " and " + to);
								} else {
									if ((fromBalance != toBalance)
											&& (weight > 0.0)) {
										linkBaseModel
												.reportError("Invalid weight value for calculation link between "
														+ from + " and " + to);
									}
								}

								if (errorOnInconsistency) {
									// Only reached when both sides have a balance. periodType is
									// compared with equals, so the parent's periodType must not be
									// null.
									if (!(fromDecl.periodType)
											.equals(toDecl.periodType)) {
										linkBaseModel
												.reportError("Warning: Incompatible periodType for element "
														+ fromDecl
														+ " -- "
														+ fromDecl
														+ " has periodType "
														+ fromDecl.periodType
														+ " but the child "
														+ toDecl
														+ " has periodType "
														+ toDecl.periodType);
									}
								}
							}

						}
					}

					// compare this item's break-up with its break-up in the other roles
					if (errorOnInconsistency) {

						// Runs once per parent concept, after all its children. Every role is
						// compared, including the current one, which is never smaller than itself
						// and so is passed over.
						for (String roleR : getLinkToFromMaps().keySet()) {

							HashMap<String, HashMap<String, ArrayList<ToDetails>>> tfArcRoleMapR = linkToFromMaps
									.get(roleR);
							HashMap<String, ArrayList<ToDetails>> tfMapR = tfArcRoleMapR
									.get(arcRole);
							ArrayList<ToDetails> tdListR = tfMapR.get(from);
							// Only a role that gives this parent fewer children is compared; a
							// role without this parent is ignored.
							if ((tdListR != null)
									&& tdListR.size() < tdList.size()) {
								// Starts with every child of the larger list as a name X (weight)
								// string; matched children are removed, leaving the extra ones.
								ArrayList<String> errorList = new ArrayList<String>();
								for (ToDetails t1 : tdList) {
									errorList
											.add(linkBaseModel
													.getElemUIDDeclMap()
													.get(
															t1
																	.getToElementUniqueName())
													.toString()
													+ " X ("
													+ t1.getWeight() + ")");
								}
								// correct turns true as soon as a child in the smaller list has no
								// match with the same name and exactly equal weight; then the
								// lists disagree and nothing is reported.
								boolean correct = false;
								for (ToDetails t : tdListR) {
									boolean match = false;
									for (ToDetails t1 : tdList) {
										if (t1.getToElementUniqueName().equals(
												t.getToElementUniqueName())
												&& t1.getWeight() == t
														.getWeight()) {
											match = true;
											errorList
													.remove(linkBaseModel
															.getElemUIDDeclMap()
															.get(
																	t1
																			.getToElementUniqueName())
															.toString()
															+ " X ("
															+ t1.getWeight()
															+ ")");
											break;
										}
									}
									if (!match) {
										correct = true;
										break;
									}
								}
								// Every child in the smaller list also appears in the larger one,
								// so the leftover children must add to zero. Example: this role
								// gives P the children A (1), B (1), C (1) and another role gives
								// P only A (1), B (1). errorList ends holding only C's entry, and
								// the warning says it must be zero or P must be unspecified.
								if (!correct) {
									StringBuilder errorBuilder = new StringBuilder(
											" The value of :");
									for (int i = 0; i < errorList.size(); i++) {
										String errorElem = errorList.get(i);
										errorBuilder.append(errorElem);
										// Puts + between entries, with none after the last.
										if (i < (errorList.size() - 1)) {
											errorBuilder.append(" + ");
										}
									}
									errorBuilder
											.append("  must be zero or "
													+ linkBaseModel
															.getElemUIDDeclMap()
															.get(from)
													+ " must be unspecified for an instance to be valid");
									linkBaseModel
											.reportError("Warning: Incompatible links for element "
													+ linkBaseModel
															.getElemUIDDeclMap()
															.get(from)
													+ " -- " + errorBuilder);
								}
							}
						}
					}

				}

			}
		}
	}

	/**
	 * Left empty: no work follows taxonomy initialisation in this class.
	 */
	public void afterInitTaxonomySet() throws ValidationException {
	}

	/**
	 * Left empty in this class.
	 */
	public void clearInstanceMap() {
	}

}
