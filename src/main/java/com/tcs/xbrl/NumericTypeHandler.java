package com.tcs.xbrl;

import org.w3c.dom.Element;

/**
 * Gives the numeric value of a fact of the schema type it is registered for.
 */
public interface NumericTypeHandler {

	Double getValue(Element fact) throws ValidationException;
}
