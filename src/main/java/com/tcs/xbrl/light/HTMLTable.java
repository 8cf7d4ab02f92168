package com.tcs.xbrl.light;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * An HTML table written to the report: an optional header row, optional
 * dimension header rows and the cells, filled row by row.
 */
public class HTMLTable {

	public boolean displayHeader = true;
	public boolean displayHeaderForDimensionandNormal = false;

	private ArrayList<String> headers = new ArrayList<String>();
	private ArrayList<String> cells = new ArrayList<String>();
	private int colCount;
	/** row number -> the tails of its cells, see addHeaderFordimensionAndNormal */
	private TreeMap<Integer, ArrayList<String>> dimensionRows = new TreeMap<Integer, ArrayList<String>>();

	public void addHeader(String cell) {
		headers.add(cell);
	}

	public void addCell(String cell) {
		cells.add(cell);
	}

	public void addCellNew(String cell) {
		cells.add(cell);
	}

	/** Counts a column; when columns are counted, they and not the headers give the width of a row. */
	public void incrementColCount(String cell) {
		colCount++;
	}

	/**
	 * Adds a cell to a dimension header row. The cell is given as the tail of
	 * its td tag: attributes closing the style first ("...;' colspan=2>text"),
	 * attributes after the style (" >text"), or blank for an empty cell.
	 */
	public void addHeaderFordimensionAndNormal(String tdTail, String row) {
		Integer key = Integer.valueOf(row.trim());
		if (!dimensionRows.containsKey(key))
			dimensionRows.put(key, new ArrayList<String>());
		dimensionRows.get(key).add(tdTail);
	}

	public void print(PrintWriter writer, String tableStyle) {
		print(writer, tableStyle, "", "");
	}

	/** Writes the table; nothing when it has no cells. */
	public void print(PrintWriter writer, String tableStyle, String rowStyle, String cellStyle) {
		if (cells.isEmpty())
			return;
		int columns = colCount > 0 ? colCount : Math.max(headers.size(), 1);
		writer.print("<table style='" + tableStyle + "'>");
		if (displayHeader) {
			writer.print("<tr style='" + rowStyle + "'>");
			for (String header : headers)
				writer.print("<td style='" + cellStyle + "'>" + header + "</td>");
			writer.print("</tr>");
		}
		if (displayHeaderForDimensionandNormal)
			for (ArrayList<String> row : dimensionRows.values()) {
				writer.print("<tr style='" + rowStyle + "'>");
				for (String tail : row) {
					String trimmed = tail.trim();
					if (trimmed.length() == 0)
						writer.print("<td style='" + cellStyle + "'></td>");
					else if (trimmed.startsWith(">"))
						writer.print("<td style='" + cellStyle + "'" + tail + "</td>");
					else
						writer.print("<td style='" + cellStyle + " " + tail + "</td>");
				}
				writer.print("</tr>");
			}
		for (int i = 0; i < cells.size(); i += columns) {
			writer.print("<tr style='" + rowStyle + "'>");
			for (int j = i; j < i + columns; j++)
				writer.print("<td style='" + cellStyle + "'>" + (j < cells.size() ? cells.get(j) : "") + "</td>");
			writer.print("</tr>");
		}
		writer.print("</table>");
	}
}
