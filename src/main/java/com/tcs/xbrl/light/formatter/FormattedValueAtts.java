package com.tcs.xbrl.light.formatter;

/**
 * A fact value as it is to be shown, and the alignment it prefers in a table cell.
 */
public class FormattedValueAtts {

	/** How a value is aligned in its cell. */
	public enum AlignMent {
		LEFT, CENTER, RIGHT, JUSTIFY
	}

	/** the value to show; never null */
	public String formattedValue = "";

	public AlignMent prefferedAlignment = AlignMent.LEFT;

	public String toString() {
		return formattedValue;
	}
}
