package com.tcs.xbrl.light.formatter;

import com.tcs.xbrl.UnitModel;

import java.math.BigDecimal;

/**
 * Shows a percentItemType value (a ratio, 0.25) as a percentage (25%).
 */
public class PercentValueFormatter implements TypedValueFormatter {

	public FormattedValueAtts formatValue(String rawValue, UnitModel unit) {
		FormattedValueAtts atts = new FormattedValueAtts();
		atts.prefferedAlignment = FormattedValueAtts.AlignMent.RIGHT;
		String value = rawValue == null ? "" : rawValue.trim();
		atts.formattedValue = value;
		try {
			BigDecimal percent = new BigDecimal(value).movePointRight(2).stripTrailingZeros();
			atts.formattedValue = (percent.scale() < 0 ? percent.setScale(0) : percent).toPlainString() + "%";
		} catch (NumberFormatException e) {
			// not a number: shown as written
		}
		return atts;
	}
}
