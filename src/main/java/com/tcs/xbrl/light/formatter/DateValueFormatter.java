package com.tcs.xbrl.light.formatter;

import com.tcs.xbrl.UnitModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Shows an xs:date (yyyy-MM-dd) as dd/MM/yyyy; anything else is shown as it is.
 */
public class DateValueFormatter implements TypedValueFormatter {

	public FormattedValueAtts formatValue(String rawValue, UnitModel unit) {
		FormattedValueAtts atts = new FormattedValueAtts();
		if (rawValue == null)
			return atts;
		atts.formattedValue = rawValue.trim();
		SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd");
		in.setLenient(false);
		try {
			if (atts.formattedValue.length() == 10)
				atts.formattedValue = new SimpleDateFormat("dd/MM/yyyy").format(in.parse(atts.formattedValue));
		} catch (ParseException e) {
			// not a date: shown as written
		}
		return atts;
	}
}
