/*
 * Checks the errors the calculation processor reports when summations do not add up or lack a
 * parent or children. It checks what the definition processor holds for tables, axes and default
 * members, and how it validates contexts against them. It also checks that copies of a typed
 * domain member count as one in sorted and hashed sets. Instances are read through SampleTaxonomy,
 * and errors are picked out of the model's mixed error list.
 */
package com.tcs.xbrl.calculation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tcs.xbrl.SampleTaxonomy;
import com.tcs.xbrl.dimension.DefinitionLinkSpecificProcessor;
import com.tcs.xbrl.dimension.Dimension;
import com.tcs.xbrl.dimension.HyperCube;
import com.tcs.xbrl.dimension.TypedDimension;
import com.tcs.xbrl.dimension.ViewDomainMember;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CalculationLinkSpecificProcessorTest {

	static final String NS = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud";
	static final String ROLE = "http://www.icmai.in/xbrl/2015-04-01/in-cost-aud/role/";

	/**
	 * The model's error list holds objects of several kinds; only CalculationErrorMessage entries
	 * are kept, in their original order.
	 */
	private static ArrayList<CalculationErrorMessage> calculationErrors(ArrayList<Object> errors) {
		ArrayList<CalculationErrorMessage> messages = new ArrayList<CalculationErrorMessage>();
		for (Object error : errors)
			if (error instanceof CalculationErrorMessage)
				messages.add((CalculationErrorMessage) error);
		return messages;
	}

	@Test
	void aSummationThatDoesNotAddUpNamesItsRoleAndContext() throws Exception {
		// The only error in this instance is one calculation error, so the totals of both lists
		// must be 1.
		ArrayList<Object> errors = SampleTaxonomy.car2015().open("car2015-calc-error.xml").model.getErrors();
		ArrayList<CalculationErrorMessage> messages = calculationErrors(errors);
		assertEquals(1, errors.size(), errors.toString());
		assertEquals(1, messages.size());
		CalculationErrorMessage message = messages.get(0);
		assertEquals(ROLE + "ProfitReconciliation", message.getRole());
		// The stated total is 12900000 while its children add up to 12800000, a difference of
		// 100000.
		assertTrue(message.toString().startsWith("Element ProfitOrLossAsPerFinancialAccounts: Specified Value=12900000: Expected Value=12800000"), message.toString());
		assertTrue(message.toString().endsWith("ContextID = D2015"), message.toString());
		// A plain mismatch sets neither the parent flag nor the child flag.
		assertTrue(!message.isWhetherParentRelationCheck() && !message.isWhetherChildRelationCheck());
	}

	@Test
	void consistentInstancesGiveNoError() throws Exception {
		assertEquals(Collections.emptyList(), SampleTaxonomy.car2015().open("car2015-valid.xml").model.getErrors());
		assertEquals(Collections.emptyList(), SampleTaxonomy.cni2012(null).open("cni2012-valid.xml").model.getErrors());
	}

	@Test
	void missingParentAndMissingChildrenSetTheirFlags(@TempDir Path dir) throws Exception {
		String instance = new String(Files.readAllBytes(Paths.get("src/test/resources/instances/car2015-valid.xml")), StandardCharsets.UTF_8);
		// the net worth of 2014 without its total, the profit of 2014 without its parts
		instance = instance.replaceAll("\\s*<in-cost-aud:NetWorthOfCompany contextRef=\"I2014\"[^\\n]*", "")
				.replaceAll("\\s*<in-cost-aud:(ProfitOrLossAsPerCostAccounts|AmountOfIncomesNotConsideredInCostAccounts|AmountOfExpensesnotConsideredInCostAccounts) contextRef=\"D2014\"[^\\n]*", "");
		// The regexes drop each matched fact up to the end of its line, which relies on every fact
		// sitting on one line.
		Path file = dir.resolve("parent-child.xml");
		Files.write(file, instance.getBytes(StandardCharsets.UTF_8));

		SampleTaxonomy car = SampleTaxonomy.car2015().open(file.toString());
		ArrayList<CalculationErrorMessage> messages = calculationErrors(car.model.getErrors());
		HashMap<String, CalculationErrorMessage> byElement = new HashMap<String, CalculationErrorMessage>();
		// Messages are keyed by element name, so a later message for the same element replaces an
		// earlier one.
		for (CalculationErrorMessage message : messages)
			byElement.put(message.getElementName(), message);
		// ShareCapital and ReservesAndSurplus are reported because their I2014 total is gone;
		// ProfitOrLossAsPerFinancialAccounts is reported because its D2014 parts are gone.
		assertEquals(new HashSet<String>(Arrays.asList("ShareCapital", "ReservesAndSurplus", "ProfitOrLossAsPerFinancialAccounts")), byElement.keySet(), messages.toString());

		CalculationErrorMessage parentMissing = byElement.get("ShareCapital");
		assertTrue(parentMissing.isWhetherParentRelationCheck());
		assertEquals("as on 2014-03-31", parentMissing.getContext().getPeriod().toString());
		assertEquals(ROLE + "FinancialPositionAndRatioAnalysis", parentMissing.getRole());

		CalculationErrorMessage childrenMissing = byElement.get("ProfitOrLossAsPerFinancialAccounts");
		assertTrue(childrenMissing.isWhetherChildRelationCheck());
		assertEquals(new HashSet<String>(Arrays.asList("ProfitOrLossAsPerCostAccounts", "AmountOfIncomesNotConsideredInCostAccounts",
				"AmountOfExpensesnotConsideredInCostAccounts")), childrenMissing.getChildElements());
		assertEquals("D2014", childrenMissing.getContext().getId());

		// the checks of services only or products only keep to the contexts they are given
		int errors = car.model.getErrors().size();
		// All removed facts belong to I2014 or D2014, so restricting the checks to D2015 and I2015
		// must add no errors.
		car.calculationProcessor.validateInstanceDocument2015ForServiceOnly(car.model.getInstanceDoc(), Arrays.asList("D2015", "I2015"));
		assertEquals(errors, car.model.getErrors().size(), car.model.getErrors().toString());
		car.calculationProcessor.validateInstanceDocument2015ForProductOnly(car.model.getInstanceDoc(), Arrays.asList("D2015", "I2015"));
		assertEquals(errors, car.model.getErrors().size(), car.model.getErrors().toString());
	}

	@Test
	void definitionMapsHoldTheTablesAxesAndDefaultMember() throws Exception {
		SampleTaxonomy car = SampleTaxonomy.car2015().open("car2015-valid.xml");
		DefinitionLinkSpecificProcessor definition = car.defProcessor;
		// Item, then table, then axis to default member; the typed code axis has the value "empty"
		// rather than a member.
		HashMap<String, String> axes = definition.itemAxisDefaultMember.get("NetOperationalRevenueOfProductOrService").get("ManufacturedProductOrServiceTable");
		assertEquals("empty", axes.get(NS + ":ProductOrServiceCodeAxis"));
		assertEquals(NS + ":CategoryOfProductOrServiceDomain", axes.get(NS + ":CategoryOfProductOrServiceAxis"));
		// The CAR-specific map holds the same axes and defaults for this item and table.
		assertEquals(axes, definition.itemAxisDefaultMemberForCar.get("NetOperationalRevenueOfProductOrService").get("ManufacturedProductOrServiceTable"));
		assertTrue(definition.getItemHyperCubeMap().containsKey("{" + NS + "}NetOperationalRevenueOfProductOrService"));

		// The first table of the role, whose first dimension is the typed product-code axis.
		HyperCube table = definition.getHyperCubesForRoles().get(ROLE + "ManufacturedProductOrService").get(0);
		assertEquals("ManufacturedProductOrServiceTable", table.getqName().getLocalPart());
		Dimension typed = table.getDimensions().get(0);
		assertEquals("ProductOrServiceCodeAxis", typed.getQName().getLocalPart());
		assertTrue(typed instanceof TypedDimension);

		// the typed member alone is valid (the explicit axis takes its default); no member is not
		assertNotNull(definition.validateContextForItem(car.model.getContextMap().get("D2015_I"), "NetOperationalRevenueOfProductOrService"));
		assertNotNull(definition.validateContextForItem(car.model.getContextMap().get("D2015_ManufacturedProductMember_H"), "NetOperationalRevenueOfProductOrService"));
		assertNull(definition.validateContextForItem(car.model.getContextMap().get("D2015"), "NetOperationalRevenueOfProductOrService"));
		// A null context gives null, just as a context with no members does.
		assertNull(definition.validateContextForItem(null, "NetOperationalRevenueOfProductOrService"));
	}

	@Test
	void typedMembersOfTheSameValueAreOneInSortedAndHashedSets() {
		ViewDomainMember code = new ViewDomainMember();
		code.domainName = "ProductGroupCode";
		code.domainMembers.put("ProductGroupCode", "H1");
		// The copy has the same domain name and members, so compareTo gives 0 and equals and
		// hashCode agree, which each set needs to keep a single entry.
		ViewDomainMember sameCode = code.getcopy();
		assertEquals(0, code.compareTo(sameCode));
		assertEquals(1, new TreeSet<ViewDomainMember>(Arrays.asList(code, sameCode)).size());
		assertEquals(1, new HashSet<ViewDomainMember>(Arrays.asList(code, sameCode)).size());
	}
}
