package com.tcs.xbrl.light.formatter;

import com.tcs.xbrl.UnitModel;
import com.tcs.xbrl.presentation.render.MonetoryValueFormatter;

/**
 * The tree view's monetary formatter (Indian digit grouping, level of
 * rounding, "[unit]" before values not in INR) for values that may come
 * without a unit or without a value.
 */
public class MonetaryValueFormatter extends MonetoryValueFormatter {

	private static final UnitModel INR = new UnitModel();

	static {
		UnitModel.Measure measure = new UnitModel.Measure();
		measure.setNamespace("http://www.xbrl.org/2003/iso4217");
		measure.setLocalName("INR");
		INR.getMeasures().add(measure);
	}

	public FormattedValueAtts formatValue(String rawValue, UnitModel unit) {
		if (rawValue == null || rawValue.trim().length() == 0) {
			FormattedValueAtts atts = new FormattedValueAtts();
			atts.prefferedAlignment = FormattedValueAtts.AlignMent.RIGHT;
			return atts;
		}
		return super.formatValue(rawValue, unit == null ? INR : unit);
	}
}
