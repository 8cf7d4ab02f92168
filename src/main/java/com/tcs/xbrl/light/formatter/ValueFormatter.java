package com.tcs.xbrl.light.formatter;

import com.tcs.xbrl.UnitModel;
import com.tcs.xbrl.light.TaxonomyParser;

import java.util.HashMap;

import javax.xml.namespace.QName;

/**
 * Formats a fact value by its schema type: with the formatter registered for
 * the type or for the nearest type it derives from (by the taxonomy parser's
 * derivations), else as it is. Text blocks are left as markup; every other
 * value is escaped for HTML.
 */
public class ValueFormatter {

	private static final QName TEXT_BLOCK = new QName("http://www.xbrl.org/dtr/type/non-numeric", "textBlockItemType");

	/** the taxonomy whose type derivations are followed */
	public static TaxonomyParser taxonomyParser;

	private static HashMap<QName, TypedValueFormatter> formatters = new HashMap<QName, TypedValueFormatter>();

	public static void registerTypedValueFormatter(QName type, TypedValueFormatter formatter) {
		formatters.put(type, formatter);
	}

	public static FormattedValueAtts formatValue(QName type, String rawValue, UnitModel unit) {
		TypedValueFormatter formatter = null;
		boolean textBlock = false;
		for (; type != null && formatter == null; type = taxonomyParser == null ? null : taxonomyParser.typeBaseMap.get(type)) {
			formatter = formatters.get(type);
			textBlock |= TEXT_BLOCK.equals(type);
		}
		FormattedValueAtts atts;
		if (formatter != null) {
			atts = formatter.formatValue(rawValue, unit);
		} else {
			atts = new FormattedValueAtts();
			atts.formattedValue = rawValue == null ? "" : rawValue.trim();
		}
		if (!textBlock)
			atts.formattedValue = atts.formattedValue.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return atts;
	}
}
