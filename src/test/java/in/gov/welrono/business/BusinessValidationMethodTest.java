/*
 * Tests the static period and item helpers of BusinessValidationMethod against contexts read from
 * the CAR 2015 sample instance, and runs one table check through NewThread. Each test opens the
 * sample again, so no state passes between tests. The thread test waits for the check's thread to
 * end before reading the error that the check records.
 */
package in.gov.welrono.business;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tcs.xbrl.SampleTaxonomy;
import com.tcs.xbrl.dimension.ContextModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

class BusinessValidationMethodTest {

	@Test
	void thePeriodHelpersChooseTheCurrentAndPreviousContextsWithoutDimensions() throws Exception {
		// The map is keyed by context id, which is why later lines can fetch "D2014" by name.
		HashMap<String, ContextModel> contexts = SampleTaxonomy.car2015().open("car2015-valid.xml").model.getContextMap();
		ContextModel currentInstant = BusinessValidationMethod.getContextInstantForCurrentPeriod(contexts);
		ContextModel currentPeriod = BusinessValidationMethod.getContextPeriodForCurrentPeriod(contexts);
		assertEquals("I2015", currentInstant.getId());
		assertEquals("D2015", currentPeriod.getId());
		// The previous-period helpers work from the current context they are given, so I2015 leads
		// to I2014 and D2015 leads to D2014.
		assertEquals("I2014", BusinessValidationMethod.getContextInstantForPreviousPeriod(contexts, currentInstant).getId());
		assertEquals("D2014", BusinessValidationMethod.getContextPeriodForPreviousPeriod(contexts, currentPeriod).getId());
		// Asking for the period before D2014 gives null, and so does a null current context,
		// rather than an exception.
		assertNull(BusinessValidationMethod.getContextPeriodForPreviousPeriod(contexts, contexts.get("D2014")));
		assertNull(BusinessValidationMethod.getContextInstantForPreviousPeriod(contexts, null));
	}

	@Test
	void itemsOfOneElementKeepEveryContextLatestFirst() throws Exception {
		SampleTaxonomy car = SampleTaxonomy.car2015().open("car2015-valid.xml");
		// A TreeSet drops elements that compare equal, so the size of three shows that the three
		// contexts stay distinct. The last element shows that the 2014 context sorts after both
		// 2015 ones.
		TreeSet<XBRLItemModel> items = new TreeSet<XBRLItemModel>();
		for (String id : new String[] { "D2014_ManufacturedProductMember_H", "D2015_I", "D2015_ManufacturedProductMember_H" }) {
			XBRLItemModel item = new XBRLItemModel();
			item.setContextModel(car.model.getContextMap().get(id));
			items.add(item);
		}
		assertEquals(3, items.size());
		assertEquals("D2014_ManufacturedProductMember_H", items.last().getContextModel().getId());
		BaseBusinessObject report = new BaseBusinessObject();
		report.getItems().put("X", new ArrayList<XBRLItemModel>(items));
		// Given the D2014 context without dimensions, the lookup under key X returns the item
		// whose context is D2014 with a member, which is the set's last item.
		assertEquals(items.last(), BusinessValidationMethod.getItemForSamePeriod(car.model.getContextMap().get("D2014"), report, "X"));
	}

	@Test
	void aTableCheckThatFailsInItsThreadGivesAnError() throws Exception {
		HashMap<String, ContextModel> contexts = SampleTaxonomy.car2015().open("car2015-valid.xml").model.getContextMap();
		// the table's hypercube is not found, so the check can't name it
		NewThread check = new NewThread(new BaseBusinessObject(), null, new ArrayList<String>(Arrays.asList("NameOfCompany")),
				new HashSet<ContextModel>(contexts.values()), "mandatoryLineItemCheckForATable");
		// join makes sure the thread has finished and recorded its failure before getError is
		// read.
		check.thread.join();
		// The actual error is passed as the failure message, so a mismatch shows what the check
		// really reported.
		assertTrue(check.getError().startsWith("The check mandatoryLineItemCheckForATable could not be run: java.lang.NullPointerException"), check.getError());
	}
}
