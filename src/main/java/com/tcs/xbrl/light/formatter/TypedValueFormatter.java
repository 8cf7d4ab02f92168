package com.tcs.xbrl.light.formatter;

import com.tcs.xbrl.UnitModel;

/**
 * Formats the values of one schema type for display.
 */
public interface TypedValueFormatter {

	/** The value to show for a raw fact value; unit is the fact's unit, or null. */
	FormattedValueAtts formatValue(String rawValue, UnitModel unit);
}
