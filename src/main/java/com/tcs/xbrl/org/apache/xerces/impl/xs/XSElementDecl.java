package com.tcs.xbrl.org.apache.xerces.impl.xs;

/**
 * A global element declaration of the taxonomy, with the XBRL attributes
 * xbrli:balance and xbrli:periodType of its schema element.
 */
public class XSElementDecl extends org.apache.xerces.impl.xs.XSElementDecl {

	public enum Balance {
		DEBIT, CREDIT
	}

	public Balance balance;

	/** "instant" or "duration" */
	public String periodType;
}
