/*
 * Turns an xs:boolean lexical value into Yes or No, leaving any other text trimmed but unchanged.
 */
package com.tcs.xbrl.light.formatter;

import com.tcs.xbrl.UnitModel;

/**
 * Shows an xs:boolean as Yes or No.
 */
public class BooleanValueFormatter implements TypedValueFormatter {

	public FormattedValueAtts formatValue(String rawValue, UnitModel unit) {
		FormattedValueAtts atts = new FormattedValueAtts();
		// Null becomes empty, so it falls to the else branch and shows as empty.
		String value = rawValue == null ? "" : rawValue.trim();
		if (value.equals("true") || value.equals("1"))
			atts.formattedValue = "Yes";
		else if (value.equals("false") || value.equals("0"))
			atts.formattedValue = "No";
		else
			atts.formattedValue = value;
		return atts;
	}
}
