package com.tcs.xbrl.presentation.render;

import com.tcs.xbrl.LinkBaseModel;
import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.presentation.PresentationTreeNode;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Shows the instances of a tuple in one context as a tree: one node per
 * instance, under it the concepts it holds with their context and value.
 */
public class TupleView extends JPanel {

	private static final long serialVersionUID = 1L;

	private LinkBaseModel model;

	public TupleView(PresentationTreeNode node, ContextModel context, Element parent, LinkBaseModel model) {
		super(new BorderLayout());
		this.model = model;
		init(node, parent, context);
	}

	/** Shows the instances of the tuple node in the context; only those in parent unless it is null. */
	public void init(PresentationTreeNode node, Element parent, ContextModel context) {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(node.toString());
		ArrayList<LinkBaseModel.UnitElement> instances = model.getContextWiseElementsForXSDElementUniqueID(
				node.getUniqueID()).get(context);
		if (instances != null) {
			for (LinkBaseModel.UnitElement instance : instances) {
				Element tuple = instance.getElement();
				// Compared by identity: only instances whose direct parent is that element are
				// shown.
				if (parent == null || tuple.getParentNode() == parent) {
					// Instances are numbered from 1 in the order they are listed, for example
					// "Name 1", "Name 2".
					DefaultMutableTreeNode tupleNode = new DefaultMutableTreeNode(node + " " + (root.getChildCount() + 1));
					addMembers(tupleNode, tuple, node);
					root.add(tupleNode);
				}
			}
		}
		JTree tree = new JTree(root);
		// The row count grows as rows expand, so nested rows are reached and the whole tree ends
		// up open.
		for (int i = 0; i < tree.getRowCount(); i++)
			tree.expandRow(i);
		// init may run again on the same panel; the old tree is replaced, not added to.
		removeAll();
		add(new JScrollPane(tree), BorderLayout.CENTER);
		revalidate();
		repaint();
	}

	private void addMembers(DefaultMutableTreeNode tupleNode, Element tuple, PresentationTreeNode node) {
		for (Node child = tuple.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element fact = (Element) child;
			// Built in the "{namespace}localName" form of getUniqueID, so it can be matched
			// against the node's children.
			String uid = "{" + fact.getNamespaceURI() + "}" + fact.getLocalName();
			PresentationTreeNode member = null;
			if (node != null)
				for (PresentationTreeNode c : node.getChildren())
					if (c.getUniqueID().equals(uid))
						member = c;
			DefaultMutableTreeNode memberNode = new DefaultMutableTreeNode(member != null ? member.toString()
					: fact.getLocalName());
			// An element with a contextRef is an item and becomes a leaf. Any other element is a
			// nested tuple and is walked with its presentation node, or with null, which shows
			// local names.
			if (fact.hasAttribute("contextRef"))
				memberNode.add(new DefaultMutableTreeNode(new TreeViewRenderer.ContextIDValueContainer(
						fact.getAttribute("contextRef"), fact.getTextContent().trim(), uid, fact)));
			else
				addMembers(memberNode, fact, member);
			tupleNode.add(memberNode);
		}
	}
}
