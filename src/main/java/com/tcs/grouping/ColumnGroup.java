package com.tcs.grouping;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A header cell spanning a group of adjacent columns or groups, drawn above
 * them by a {@link GroupableTableHeader}.
 */
public class ColumnGroup {

	private TableCellRenderer renderer;
	private String text;
	private ArrayList<Object> members = new ArrayList<Object>();

	public ColumnGroup(TableCellRenderer renderer, String text) {
		this.renderer = renderer;
		this.text = text;
	}

	/** Adds a TableColumn or a ColumnGroup under this group. */
	public void add(Object member) {
		if (member instanceof TableColumn || member instanceof ColumnGroup)
			members.add(member);
	}

	/** Adds the groups from this one down to the column, outermost first; false if the column is not under it. */
	boolean addPath(TableColumn column, List<ColumnGroup> path) {
		path.add(this);
		for (Object member : members)
			if (member == column || member instanceof ColumnGroup && ((ColumnGroup) member).addPath(column, path))
				return true;
		path.remove(path.size() - 1);
		return false;
	}

	/** The width of the columns under the group and the height of its own cell. */
	Dimension getSize(JTable table) {
		int width = 0;
		for (Object member : members)
			width += member instanceof TableColumn ? ((TableColumn) member).getWidth()
					: ((ColumnGroup) member).getSize(table).width;
		return new Dimension(width, getComponent(table).getPreferredSize().height);
	}

	Component getComponent(JTable table) {
		return renderer.getTableCellRendererComponent(table, text, false, false, -1, -1);
	}

	/** The header text. */
	public String toString() {
		return text;
	}
}
