/*
 * Paints a header whose column headers sit under stacked group cells. paint walks the columns left
 * to right and asks the header for each column's group path. It draws each group once at the x of
 * the first column that reaches it, then draws the column's own header in the height left below.
 * getPreferredSize uses the same paths to size the header to its tallest stack.
 */
package com.tcs.grouping;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Paints a {@link GroupableTableHeader}: each group once across its columns,
 * then each column's own header in the height left below its groups.
 */
public class GroupableTableHeaderUI extends BasicTableHeaderUI {

	public void paint(Graphics g, JComponent c) {
		GroupableTableHeader groupHeader = (GroupableTableHeader) header;
		TableColumnModel model = header.getColumnModel();
		Rectangle clip = g.getClipBounds();
		int height = header.getHeight();
		// A group spanning three columns turns up on each of them. The map keeps its rectangle, so
		// later columns reuse its height for y without painting it again.
		HashMap<ColumnGroup, Rectangle> painted = new HashMap<ColumnGroup, Rectangle>();
		int x = 0;
		for (int i = 0; i < model.getColumnCount(); i++) {
			TableColumn column = model.getColumn(i);
			int y = 0;
			for (ColumnGroup group : groupHeader.getColumnGroups(column)) {
				Rectangle rect = painted.get(group);
				if (rect == null) {
					Dimension size = group.getSize(header.getTable());
					rect = new Rectangle(x, y, size.width, size.height);
					painted.put(group, rect);
					// Cells outside the clip are skipped, but the rectangle is still stored so
					// that y stays correct for the later columns.
					if (rect.intersects(clip))
						paintCell(g, group.getComponent(header.getTable()), rect);
				}
				y += rect.height;
			}
			// For example, with a header 60 px high and groups of 20 and 20 px above the column,
			// the column's own cell gets the remaining 20 px.
			Rectangle rect = new Rectangle(x, y, column.getWidth(), height - y);
			if (rect.intersects(clip))
				paintCell(g, getRenderer(column).getTableCellRendererComponent(header.getTable(),
						column.getHeaderValue(), false, false, -1, i), rect);
			x += column.getWidth();
		}
	}

	private void paintCell(Graphics g, Component component, Rectangle rect) {
		rendererPane.paintComponent(g, component, header, rect.x, rect.y, rect.width, rect.height, true);
	}

	private TableCellRenderer getRenderer(TableColumn column) {
		return column.getHeaderRenderer() != null ? column.getHeaderRenderer() : header.getDefaultRenderer();
	}

	/** As high as the highest stack of groups and column header, as wide as the columns. */
	public Dimension getPreferredSize(JComponent c) {
		GroupableTableHeader groupHeader = (GroupableTableHeader) header;
		TableColumnModel model = header.getColumnModel();
		int height = 0;
		for (int i = 0; i < model.getColumnCount(); i++) {
			TableColumn column = model.getColumn(i);
			int columnHeight = getRenderer(column).getTableCellRendererComponent(header.getTable(),
					column.getHeaderValue(), false, false, -1, i).getPreferredSize().height;
			List<ColumnGroup> groups = groupHeader.getColumnGroups(column);
			for (ColumnGroup group : groups)
				columnHeight += group.getSize(header.getTable()).height;
			// The tallest column wins. For example, a plain 20 px header next to an 18 px group
			// over a 20 px header gives a height of 38.
			height = Math.max(height, columnHeight);
		}
		return new Dimension(model.getTotalColumnWidth(), height);
	}
}
