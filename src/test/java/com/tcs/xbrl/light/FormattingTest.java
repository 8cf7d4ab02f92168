/*
 * Checks how values are turned into display text and how HTMLTable writes its markup. The first
 * test fills a TaxonomyParser's type-to-base map by hand, installs it in ValueFormatter's static
 * parser field and registers formatters on base types. formatValue must then climb from an item
 * type to the formatter registered for it, and it must escape plain strings while passing text
 * blocks through as markup. The second test builds a table with dimension headers and loose cells,
 * prints it through a PrintWriter and compares the exact HTML.
 */
package com.tcs.xbrl.light;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tcs.xbrl.light.formatter.BooleanValueFormatter;
import com.tcs.xbrl.light.formatter.DateValueFormatter;
import com.tcs.xbrl.light.formatter.FormattedValueAtts;
import com.tcs.xbrl.light.formatter.MonetaryValueFormatter;
import com.tcs.xbrl.light.formatter.PercentValueFormatter;
import com.tcs.xbrl.light.formatter.ValueFormatter;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;

class FormattingTest {

	static final String XBRLI = "http://www.xbrl.org/2003/instance";
	static final String XS = "http://www.w3.org/2001/XMLSchema";
	/**
	 * Each item type gets a base type below, so a formatter can only be found by walking that
	 * chain, never by the item type itself.
	 */
	static final QName MONETARY_ITEM = new QName(XBRLI, "monetaryItemType");
	static final QName DATE_ITEM = new QName(XBRLI, "dateItemType");
	static final QName STRING_ITEM = new QName(XBRLI, "stringItemType");
	/**
	 * This type comes from a different namespace but has the same xs:string base as STRING_ITEM,
	 * so only the item type, not its base, can set it apart.
	 */
	static final QName TEXT_BLOCK = new QName("http://www.xbrl.org/dtr/type/non-numeric", "textBlockItemType");

	@Test
	void valuesTakeTheFormatterOfTheNearestRegisteredTypeAndOnlyTextBlocksStayMarkup() {
		TaxonomyParser parser = new TaxonomyParser();
		// Two steps, monetaryItemType to monetary to xs:decimal, with the formatter registered on
		// the middle one: the lookup has to stop at the nearest registered base and not run on to
		// the end of the chain.
		parser.typeBaseMap.put(MONETARY_ITEM, new QName(XBRLI, "monetary"));
		parser.typeBaseMap.put(new QName(XBRLI, "monetary"), new QName(XS, "decimal"));
		parser.typeBaseMap.put(DATE_ITEM, new QName(XS, "date"));
		parser.typeBaseMap.put(TEXT_BLOCK, new QName(XS, "string"));
		parser.typeBaseMap.put(STRING_ITEM, new QName(XS, "string"));
		// Must be set before any formatValue call, since the base chain is read from this parser.
		ValueFormatter.taxonomyParser = parser;
		ValueFormatter.registerTypedValueFormatter(new QName(XBRLI, "monetary"), new MonetaryValueFormatter());
		ValueFormatter.registerTypedValueFormatter(new QName(XS, "date"), new DateValueFormatter());

		// Surrounding spaces are dropped and the integer part gets lakh-style grouping, three
		// digits and then pairs: 1234567 becomes 12,34,567 and the fraction .5 is kept.
		FormattedValueAtts amount = ValueFormatter.formatValue(MONETARY_ITEM, " -1234567.5 ", null);
		assertEquals("-12,34,567.5", amount.formattedValue);
		// Amounts are meant to be right-aligned in a cell.
		assertEquals(FormattedValueAtts.AlignMent.RIGHT, amount.prefferedAlignment);
		// An empty value gives an empty result, not an error.
		assertEquals("", ValueFormatter.formatValue(MONETARY_ITEM, "", null).formattedValue);
		// A year-month-day value is rewritten as day/month/year with slashes.
		assertEquals("31/03/2015", ValueFormatter.formatValue(DATE_ITEM, "2015-03-31", null).formattedValue);
		// A value that is not in the ISO form is left as it came.
		assertEquals("31-03-2015", ValueFormatter.formatValue(DATE_ITEM, "31-03-2015", null).formattedValue);
		// A string item is escaped, so & and the angle brackets become entities.
		assertEquals("R&amp;D &lt;plant&gt;", ValueFormatter.formatValue(STRING_ITEM, "R&D <plant>", null).formattedValue);
		// A text block is kept as markup, and its existing &amp; is not escaped a second time.
		assertEquals("<p>R&amp;D</p>", ValueFormatter.formatValue(TEXT_BLOCK, "<p>R&amp;D</p>", null).formattedValue);
		// A null type with a null value still yields a result holding the empty string.
		assertEquals("", ValueFormatter.formatValue(null, null, null).formattedValue);

		// The value is multiplied by 100 and trailing zeros are dropped: 0.5120 gives 51.2, and 1
		// gives 100 with no decimal point.
		assertEquals("51.2%", new PercentValueFormatter().formatValue("0.5120", null).formattedValue);
		assertEquals("100%", new PercentValueFormatter().formatValue("1", null).formattedValue);
		// Booleans are shown as words, so false becomes No.
		assertEquals("No", new BooleanValueFormatter().formatValue("false", null).formattedValue);
	}

	@Test
	void aTableWritesEachFormOfDimensionCellAndFillsItsRowsByTheColumnCount() {
		HTMLTable table = new HTMLTable();
		// Only the dimension-and-normal header rows are printed; the plain header is off.
		table.displayHeader = false;
		table.displayHeaderForDimensionandNormal = true;
		// The second argument chooses where the fragment goes. With "1" it follows the cell's
		// closing style quote, so it must bring its own > and content. With "0" it is added inside
		// the style attribute after a space. The "0" header comes out as a row above the two "1"
		// headers.
		table.addHeaderFordimensionAndNormal("  ><div>31/03/2015</div>", "1");
		// A blank fragment gives an empty cell in the same header row.
		table.addHeaderFordimensionAndNormal(" ", "1");
		table.addHeaderFordimensionAndNormal("font-size:10px;' colspan =2><div>Equity shares</div>", "0");
		for (int i = 0; i < 3; i++)
			table.incrementColCount("");
		for (String cell : new String[] { "Shares", "10", "20", "Face value" })
			table.addCell(cell);
		// The four cells fill one full row of three; the second row holds Face value and is padded
		// with two empty cells up to the column count.
		assertEquals("<table style='t'><tr style='r'><td style='c font-size:10px;' colspan =2><div>Equity shares</div></td></tr>"
				+ "<tr style='r'><td style='c'  ><div>31/03/2015</div></td><td style='c'></td></tr>"
				+ "<tr style='r'><td style='c'>Shares</td><td style='c'>10</td><td style='c'>20</td></tr>"
				+ "<tr style='r'><td style='c'>Face value</td><td style='c'></td><td style='c'></td></tr></table>", print(table));

		// A table whose only header is empty prints nothing at all, not even an empty table
		// element.
		HTMLTable footnotes = new HTMLTable();
		footnotes.addHeader("");
		assertEquals("", print(footnotes));
	}

	/**
	 * Prints with the fixed style names t, r and c for table, row and cell, so the expected markup
	 * can name them literally.
	 */
	static String print(HTMLTable table) {
		StringWriter out = new StringWriter();
		PrintWriter writer = new PrintWriter(out);
		table.print(writer, "t", "r", "c");
		writer.flush();
		return out.toString();
	}
}
