/*
 * Checks how UnitModel compares units: equality and ordering depend on their measures, not their
 * IDs. Simple units sort before divided ones. Measures without a namespace order by local name.
 * Small builders assemble simple and divided units from ISO 4217 measures.
 */
package com.tcs.xbrl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.TreeSet;

import org.junit.jupiter.api.Test;

class UnitModelTest {

	/**
	 * Every measure built here uses the ISO 4217 namespace, so measures differ only by local name.
	 */
	private static UnitModel.Measure measure(String localName) {
		UnitModel.Measure m = new UnitModel.Measure();
		m.setNamespace("http://www.xbrl.org/2003/iso4217");
		m.setLocalName(localName);
		return m;
	}

	private static UnitModel simple(String id, String localName) {
		UnitModel u = new UnitModel();
		u.setId(id);
		u.getMeasures().add(measure(localName));
		return u;
	}

	/**
	 * Builds a ratio unit such as INR/shares from one numerator and one denominator measure.
	 */
	private static UnitModel divide(String id, String numerator, String denominator) {
		UnitModel u = new UnitModel();
		u.setId(id);
		UnitModel.Divide d = new UnitModel.Divide();
		UnitModel.UnitNumerator n = new UnitModel.UnitNumerator();
		n.getMeasureList().add(measure(numerator));
		UnitModel.UnitDenominator dn = new UnitModel.UnitDenominator();
		dn.getMeasureList().add(measure(denominator));
		d.setUnitNumerator(n);
		d.setUnitDenominator(dn);
		u.setDivide(d);
		return u;
	}

	@Test
	void unitsAreEqualByTheirMeasuresNotTheirIds() {
		assertEquals(simple("INR", "INR"), simple("U1", "INR"));
		assertNotEquals(simple("INR", "INR"), simple("INR", "USD"));
		assertEquals(divide("EPS", "INR", "shares"), divide("U2", "INR", "shares"));
		// Swapping numerator and denominator gives a different unit.
		assertNotEquals(divide("EPS", "INR", "shares"), divide("EPS", "shares", "INR"));
		assertNotEquals(simple("INR", "INR"), divide("INR", "INR", "shares"));
	}

	@Test
	void simpleUnitsSortBeforeDividedOnesAndByMeasure() {
		TreeSet<UnitModel> units = new TreeSet<UnitModel>();
		units.add(divide("EPS", "INR", "shares"));
		units.add(simple("USD", "USD"));
		units.add(simple("INR", "INR"));
		units.add(simple("INR2", "INR"));
		// INR and INR2 have the same measure, so the TreeSet keeps only one of them, leaving 3; a
		// divided unit prints as numerator/denominator and sorts last.
		assertEquals(3, units.size());
		assertEquals("[INR, USD, INR/shares]", units.toString());
		// With equal numerators, the denominators decide: "pure" sorts before "shares".
		assertTrue(divide("A", "INR", "pure").compareTo(divide("B", "INR", "shares")) < 0);
	}

	@Test
	void measuresWithoutANamespaceOrderByTheirLocalNames() {
		UnitModel.Measure pure = new UnitModel.Measure();
		pure.setLocalName("pure");
		UnitModel.Measure shares = new UnitModel.Measure();
		shares.setLocalName("shares");
		assertTrue(pure.compareTo(shares) < 0);
		assertTrue(shares.compareTo(pure) > 0);
	}

	@Test
	void unitsWithoutAnIdCompareByTheirMeasures() {
		// Units with null IDs still compare by their measures without failing.
		assertEquals(simple(null, "INR"), simple(null, "INR"));
		assertNotEquals(simple(null, "INR"), simple("INR", "USD"));
	}
}
