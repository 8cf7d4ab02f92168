package in.gov.welrono.gui;

import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;

/**
 * The numbered errors of a validated document: the text as numbered, and the errors as a list, one a row.
 * Closing it only hides it, so that the main window stays.
 */
public class ErrorTabbedPane extends JFrame {

	private static final long serialVersionUID = 1L;

	public ErrorTabbedPane(String errorMessage, ArrayList<Object> errorList) {
		setTitle("MCA21 XBRL Validation Tool - Errors");
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		JTextArea text = new JTextArea(errorMessage);
		text.setEditable(false);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		text.setCaretPosition(0);

		DefaultTableModel rows = new DefaultTableModel(new Object[] { "No.", "Error" }, 0) {
			private static final long serialVersionUID = 1L;

			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		for (int i = 0; i < errorList.size(); i++)
			rows.addRow(new Object[] { Integer.valueOf(i + 1), errorList.get(i) });
		JTable table = new JTable(rows);
		table.getColumnModel().getColumn(0).setMaxWidth(50);

		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("Errors (" + errorList.size() + ")", new JScrollPane(text));
		tabs.addTab("Error list", new JScrollPane(table));
		add(tabs);
		setSize(900, 450);
		setLocationRelativeTo(Starter.getFrame());
	}
}
