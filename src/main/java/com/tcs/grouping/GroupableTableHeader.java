package com.tcs.grouping;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A table header with rows of {@link ColumnGroup}s above the column headers.
 * Removing a column drops the groups, which are drawn anew for the new columns.
 */
public class GroupableTableHeader extends JTableHeader {

	private static final long serialVersionUID = 1L;

	/** the table the header belongs to, as set by its user */
	public JTable basetabJTable;

	private ArrayList<ColumnGroup> columnGroups = new ArrayList<ColumnGroup>();

	public GroupableTableHeader(TableColumnModel model) {
		super(model);
		setReorderingAllowed(false);
	}

	public void updateUI() {
		setUI(new GroupableTableHeaderUI());
	}

	public void addColumnGroup(ColumnGroup group) {
		columnGroups.add(group);
		resizeAndRepaint();
	}

	/** The groups above the column, outermost first. */
	public List<ColumnGroup> getColumnGroups(TableColumn column) {
		List<ColumnGroup> path = new ArrayList<ColumnGroup>();
		for (ColumnGroup group : columnGroups)
			if (group.addPath(column, path))
				break;
		return path;
	}

	public void columnRemoved(TableColumnModelEvent e) {
		columnGroups.clear();
		super.columnRemoved(e);
	}
}
