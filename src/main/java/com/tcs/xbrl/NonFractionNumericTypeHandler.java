package com.tcs.xbrl;

import org.w3c.dom.Element;

/**
 * The value of a non-fraction numeric item: its decimal text, or null when it
 * is nil or not a number (the schema validation reports that).
 */
public class NonFractionNumericTypeHandler implements NumericTypeHandler {

	public Double getValue(Element fact) {
		if ("true".equals(fact.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil").trim()))
			return null;
		String text = fact.getTextContent().trim();
		if (text.length() == 0)
			return null;
		try {
			return Double.valueOf(new java.math.BigDecimal(text).doubleValue());
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
