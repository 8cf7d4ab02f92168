package com.tcs.xbrl.presentation.render;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders the frozen label column of the value table.
 */
public class RowHeaderRenderer implements TableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// A null value gives an empty label. A new label is built on each call, so selection and
		// focus are not shown.
		JLabel label = new JLabel(value != null ? value.toString() : null);
		// Without this the label's background is not painted.
		label.setOpaque(true);
		label.setHorizontalAlignment(JLabel.LEFT);
		label.setFont(new Font("Arial", Font.PLAIN, 12));
		return label;
	}
}
