package com.tcs.xbrl.presentation.render;
import com.tcs.xbrl.DebugUtils;
import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.org.apache.xerces.impl.xs.XSElementDecl;
import com.tcs.xbrl.org.apache.xerces.impl.xs.traversers.XSDElementTraverser;
import com.tcs.xbrl.presentation.PresentationTreeNode;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.namespace.QName;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TreeViewRenderer extends GenericRenderer implements Renderer{

	private Set<String> rolesNotToInclude = new HashSet<String>();
	private Set<String> rolesToBypassParentChild = new HashSet<String>();
	private Set<String> elementsToBypassParentChild = new HashSet<String>();
	private JFrame frame;
	private JTextPane footnotes;

	/**
	 * Decides which roles are hidden, based on the statement type facts
	 * (cash flow, income statement, balance sheet, report content) found in the instance.
	 */
	public void populateRoleChecks () {
		rolesToBypassParentChild.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/NotesDeferredTaxAssetsAndLiabilities");
		rolesToBypassParentChild.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/NotesNetDeferredTaxAssets");
		rolesToBypassParentChild.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/NotesNetDeferredTaxLiabilities");
		elementsToBypassParentChild.add("NetProfitLossbeforeMinorityInterestShareJointVenture");
		elementsToBypassParentChild.add("ShareEarningsAssociatesJointVenturesAbstract");
		elementsToBypassParentChild.add("ShareEarningsAssociates");
		elementsToBypassParentChild.add("ShareEarningsJointVentures");
		elementsToBypassParentChild.add("ShareEarningsAssociatesJointVentures");
		elementsToBypassParentChild.add("ShareMinorityInterestProfitLoss");
		elementsToBypassParentChild.add("AdjustmentsRelatedMergerAcquisitions");
		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/StatementOfCashFlowsDirectMethod");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/StatementOfCashFlowsIndirectMethod");
		NodeList cashFlowType = linkBaseModel.getInstanceDoc().getElementsByTagNameNS("http://www.xbrl.org/in/2011-03-31/in-ca", "TypeOfCashFlowStatement");
		if (cashFlowType == null || cashFlowType.getLength() <= 0) { 
			cashFlowType = linkBaseModel.getInstanceDoc().getElementsByTagNameNS("http://www.icai.org/xbrl/taxonomy/2012-03-31/in-ca", "TypeOfCashFlowStatement");
		}
		if (cashFlowType == null || cashFlowType.getLength() <= 0) { 
			cashFlowType = linkBaseModel.getInstanceDoc().getElementsByTagNameNS("http://www.xbrl.org/in/2011-03-31/in-ca", "TypeOfCashFlowStatement");
		}
		if (cashFlowType != null && cashFlowType.getLength() > 0) {
			Element cashFlowItem = (Element) cashFlowType.item(0);
			String cashFlowValue = cashFlowItem.getTextContent().trim();
			if (cashFlowValue.contains("Indirect Method")) {
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/StatementOfCashFlowsDirectMethod");
			}
			else {
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/StatementOfCashFlowsIndirectMethod");
			}
		}
		else {
			rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/StatementOfCashFlowsIndirectMethod");
		}
		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/IncomeStatementMain");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/IncomeStatementAlternative");
		NodeList typeOfIncomeStatements = linkBaseModel.getInstanceDoc().getElementsByTagNameNS("http://www.xbrl.org/in/2011-03-31/in-ca", "TypeOfIncomeStatement");		
		if (typeOfIncomeStatements == null || typeOfIncomeStatements.getLength() <= 0) {
			typeOfIncomeStatements = linkBaseModel.getInstanceDoc().getElementsByTagNameNS("http://www.icai.org/xbrl/taxonomy/2012-03-31/in-ca", "TypeOfIncomeStatement");
		}
		if (typeOfIncomeStatements == null || typeOfIncomeStatements.getLength() <= 0) {
			typeOfIncomeStatements = linkBaseModel.getInstanceDoc().getElementsByTagNameNS("http://www.xbrl.org/in/2011-03-31/in-ca", "TypeOfIncomeStatement");
		}		
		if (typeOfIncomeStatements != null && typeOfIncomeStatements.getLength() > 0) {
			Element incomeItem = (Element) typeOfIncomeStatements.item(0);
			String incomeValue = incomeItem.getTextContent().trim();
			if (incomeValue.contains("Alternative")) {
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/IncomeStatementMain");
			}
			else {
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/IncomeStatementAlternative");
			}
		}
		else {
			rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/IncomeStatementAlternative");
			rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/QuarterlyFormatClause41Main");
		}
		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/TotalAssetsLiabilities");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/SourcesAndApplicationOfFunds");
		NodeList typeOfBalanceSheet = linkBaseModel.getInstanceDoc().getElementsByTagNameNS("http://www.xbrl.org/in/2011-03-31/in-ca", "TypeOfBalanceSheet");	
		if (typeOfBalanceSheet == null || typeOfBalanceSheet.getLength() <= 0) {
			typeOfBalanceSheet = linkBaseModel.getInstanceDoc().getElementsByTagNameNS("http://www.icai.org/xbrl/taxonomy/2012-03-31/in-ca", "TypeOfBalanceSheet");
		}	
		if (typeOfBalanceSheet == null || typeOfBalanceSheet.getLength() <= 0) {
			typeOfBalanceSheet = linkBaseModel.getInstanceDoc().getElementsByTagNameNS("http://www.xbrl.org/in/2011-03-31/in-ca", "TypeOfBalanceSheet");
		}	
		if (typeOfBalanceSheet != null && typeOfBalanceSheet.getLength() > 0) {
			Element balanceItem = (Element) typeOfBalanceSheet.item(0);
			String balanceValue = balanceItem.getTextContent().trim();
			if (balanceValue.contains("Sources and Application of Funds [Vertical Format]")) {
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/TotalAssetsLiabilities");
			}
			else {
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/SourcesAndApplicationOfFunds");
			}
		}
		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleIncome");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleExpenditure");
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/AdditionalDetailsIncomeStatement");		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/NotesPriorPeriodAndExtraordinaryItems");		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/NotesForeignExchangeTransactions");		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/NotesDirectorsRemuerationAndOtherInformation");
		
				
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleShareCapital");		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleReservesAndSurplus");		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleSecuredDebt");		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleUnsecuredDebt");		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleFixedAssets");		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleFixedAssetsNetGrossClassification");		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleInvestments");		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleSundryDebtors");		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleCashAndBankBalances");		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleInventories");		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleOtherCurrentAssets");		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleLoansAndAdvances");		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleCurrentLiabilities");		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleProvisions");		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleMiscellaneousExpenditureNotWrittenOff");		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/AdditionalDetailsBalanceSheet");		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/QuarterlyFormatClause41Main");		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ci/roles/QuarterlyFormatClause41Alternative");		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ca/role/DisclosuresAuditorsReport");		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ca/role/DisclosuresDirectorsReport");		
		rolesNotToInclude.remove("http://www.xbrl.org/in/2011-03-31/in-ca/role/DisclosuresSignatoriesOfBalanceSheet");
		NodeList typeOfContentOfReport = linkBaseModel.getInstanceDoc().getElementsByTagNameNS("http://www.xbrl.org/in/2011-03-31/in-ca", "ContentOfReport");
		if (typeOfContentOfReport == null || typeOfContentOfReport.getLength() <= 0) {
			typeOfContentOfReport = linkBaseModel.getInstanceDoc().getElementsByTagNameNS("http://www.icai.org/xbrl/taxonomy/2012-03-31/in-ca", "ContentOfReport");
		}					
		if (typeOfContentOfReport == null || typeOfContentOfReport.getLength() <= 0) {
			typeOfContentOfReport = linkBaseModel.getInstanceDoc().getElementsByTagNameNS("http://www.xbrl.org/in/2011-03-31/in-ca", "ContentOfReport");
		}	
		if (typeOfContentOfReport != null && typeOfContentOfReport.getLength() > 0) {
			Element contentOfReportItem = (Element) typeOfContentOfReport.item(0);
			String contentOfReportValue = contentOfReportItem.getTextContent().trim();
			if (contentOfReportValue.contains("Balance Sheet")) {
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/IncomeStatementMain");						
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleIncome");						
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleExpenditure");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/AdditionalDetailsIncomeStatement");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/NotesPriorPeriodAndExtraordinaryItems");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/NotesForeignExchangeTransactions");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/NotesDirectorsRemuerationAndOtherInformation");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/IncomeStatementAlternative");
			}			
			else if (contentOfReportValue.contains("Profit and Loss Statement")) {
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/SourcesAndApplicationOfFunds");
				
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleShareCapital");		
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleReservesAndSurplus");		
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleSecuredDebt");		
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleUnsecuredDebt");		
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleFixedAssets");		
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleFixedAssetsNetGrossClassification");		
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleInvestments");		
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleSundryDebtors");		
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleCashAndBankBalances");		
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleInventories");		
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleOtherCurrentAssets");		
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleLoansAndAdvances");		
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleCurrentLiabilities");		
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleProvisions");		
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/ScheduleMiscellaneousExpenditureNotWrittenOff");		
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/AdditionalDetailsBalanceSheet");				
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/StatementOfCashFlowsIndirectMethod");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/QuarterlyFormatClause41Main");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/QuarterlyFormatClause41Alternative");				
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ca/role/DisclosuresAuditorsReport");		
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ca/role/DisclosuresDirectorsReport");		
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ca/role/DisclosuresSignatoriesOfBalanceSheet");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/StatementOfCashFlowsDirectMethod");
				rolesNotToInclude.add("http://www.xbrl.org/in/2011-03-31/in-ci/roles/TotalAssetsLiabilities");
			}			
		}
	}
	
	private class ViewCellRenderer implements TableCellRenderer {

		private ValueTableModel tableModel;
		private List<DisplayEntry> displayEntries = new ArrayList<DisplayEntry>();
		
		public List<DisplayEntry> getDisplayEntries() {
			return displayEntries;
		}

		public void setDisplayEntries(List<DisplayEntry> displayEntries) {
			this.displayEntries = displayEntries;
		}

		public ValueTableModel getTableModel() {
			return tableModel;
		}

		public void setTableModel(ValueTableModel tableModel) {
			this.tableModel = tableModel;
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			JLabel label = new JLabel(value != null ? value.toString() : null);
			label.setOpaque(true);
			boolean hasFootNote = false;
			if (column >= 0 && row >= 0) {
				ContextModel context = contextList.get(column);
				DisplayEntry entry = displayEntries.get(row);
				HashMap<ContextModel, Element> elements = entry.getElements();
				if (elements != null) {
					Element element = elements.get(context);					
					if (element != null) {
						HashMap<String, ArrayList<String>> footnotes = (HashMap) presentationProcessor.getInstanceElementFootnoteMap().get(element);
						if (footnotes != null && footnotes.size() > 0) {
							hasFootNote = true;
						}
					}
				}
			}			
			if (column < 0) {
				label.setHorizontalAlignment(SwingConstants.LEFT);
				label.setFont(new Font("Arial", Font.PLAIN, 12));
			} else {
				label.setHorizontalAlignment(SwingConstants.RIGHT);				
				label.setFont(new Font("Monospaced", Font.PLAIN, 12));
			}
			// cells carrying footnotes are shown in blue
			if (hasFootNote) {
				label.setForeground(new Color(0x0000ff)); 
			}
			if (isSelected) {
				if (table.getSelectedColumn() == column) {
					label.setBackground(new Color(0xEEDD82));
				} else {
					label.setBackground(new Color(0xFFE4C4));
				}
			} else {
				if (table.getSelectedColumn() == column) {
					label.setBackground(new Color(0xFFE4C4));
				}
				else {
					label.setBackground(new Color(0xFFFFFF));
				}
			}

			table.repaint();
			return label;
		}

	}

	/**
	 * Renders a column header as a list with one line per line of the header text.
	 */
	private class ViewHeaderRenderer implements TableCellRenderer {

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			String[] parts = value != null ? value.toString().split("\n")
					: new String[] { "" };

			JList renderList = new JList();
			renderList.setBackground(new Color(0xCDAF95));
			renderList.setBorder(new Border() {

				public void paintBorder(Component c, Graphics g, int x, int y,
						int width, int height) {
					g.setColor(new Color(0xAD7336));
					g.drawRect(x, y - 1, width, height);
				}

				public boolean isBorderOpaque() {
					return false;
				}

				public Insets getBorderInsets(Component c) {
					return new Insets(0, 0, 0, 0);
				}

			});

			renderList.setCellRenderer(new ListCellRenderer() {

				public Component getListCellRendererComponent(JList list,
						Object value, int index, boolean isSelected,
						boolean cellHasFocus) {
					JLabel label = new JLabel(value != null ? value.toString()
							: null);
					label.setBackground(new Color(0xDDFFDD));
					label.setHorizontalAlignment(SwingConstants.CENTER);
					return label;
				}

			});

			Vector<String> v = new Vector<String>();
			v.addAll(Arrays.asList(parts));
			renderList.setListData(v);
			return renderList;
		}

	}


	private class RoleNode {
		private String role;
		private PresentationTreeNode node;

		public String getRole() {
			return role;
		}

		public void setRole(String role) {
			this.role = role;
		}

		public PresentationTreeNode getNode() {
			return node;
		}

		public void setNode(PresentationTreeNode node) {
			this.node = node;
		}
		
		@Override
		public String toString() {
			return node.toString();
		}

	}

	private void addTreeNode(
			DefaultMutableTreeNode jTreeNode, PresentationTreeNode node, String role) {
		if (node.isHasValue()) {
			RoleNode roleNode = new RoleNode();
			roleNode.setNode(node);
			roleNode.setRole(role);

			DefaultMutableTreeNode thisNode = new DefaultMutableTreeNode(
					roleNode);

			XSElementDecl nodeDecl = (XSElementDecl) (linkBaseModel
					.getElemUIDDeclMap().get(node.getUniqueID()));
			// children of tuples are not added to the tree
			if (!XSDElementTraverser.isInSubstitutionGroup(nodeDecl, new QName(
					"http://www.xbrl.org/2003/instance", "tuple"))) {
				for (PresentationTreeNode child : node.getChildren()) {
					if (child.isHasValue()) {
						addTreeNode(thisNode, child, role);
					}
				}
			} else {
				DebugUtils.sysout("nodeDecl is a tuple:  "
						+ nodeDecl);
			}
			jTreeNode.add(thisNode);
		}
	}
	

	
	public void show() {
		frame.setVisible(true);
	}
}
