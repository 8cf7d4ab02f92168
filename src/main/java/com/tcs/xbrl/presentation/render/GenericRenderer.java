package com.tcs.xbrl.presentation.render;

import com.tcs.xbrl.LinkBaseModel;
import com.tcs.xbrl.UnitContextPair;
import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.dimension.DefinitionLinkSpecificProcessor;
import com.tcs.xbrl.dimension.HasHyperCubeDetails;
import com.tcs.xbrl.dimension.HyperCubeSet;
import com.tcs.xbrl.org.apache.xerces.impl.xs.XSElementDecl;
import com.tcs.xbrl.org.apache.xerces.impl.xs.traversers.XSDElementTraverser;
import com.tcs.xbrl.presentation.PresentationLinkSpecificProcessor;
import com.tcs.xbrl.presentation.PresentationTreeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * The model a view of the instance is drawn from, and the rows
 * ({@link DisplayEntry}) and columns (contexts) of the table being shown.
 */
public abstract class GenericRenderer {

	private static final QName TUPLE = new QName(LinkBaseModel.XBRLI, "tuple");
	private static final QName MONETARY = new QName(LinkBaseModel.XBRLI, "monetaryItemType");

	protected LinkBaseModel linkBaseModel;
	protected PresentationLinkSpecificProcessor presentationProcessor;
	protected DefinitionLinkSpecificProcessor definitionLinkProcessor;
	/** the columns of the table */
	protected List<ContextModel> contextList = new ArrayList<ContextModel>();
	/** the rows of the table */
	protected List<DisplayEntry> displayEntries = new ArrayList<DisplayEntry>();

	public void setLinkBaseModel(LinkBaseModel linkBaseModel) {
		this.linkBaseModel = linkBaseModel;
	}

	public void setPresentationLinkSpecificProcessor(PresentationLinkSpecificProcessor presentationProcessor) {
		this.presentationProcessor = presentationProcessor;
	}

	public DefinitionLinkSpecificProcessor getDefinitionLinkProcessor() {
		return definitionLinkProcessor;
	}

	public void setDefinitionLinkProcessor(DefinitionLinkSpecificProcessor definitionLinkProcessor) {
		this.definitionLinkProcessor = definitionLinkProcessor;
	}

	/**
	 * Adds a row for the node and each node below it that has a value, in
	 * presentation order; the members of a tuple are not listed.
	 *
	 * @param depth the indentation of the node's label
	 * @param inTuple passed on unchanged: members of tuples are never listed
	 * @param hyperCubeName the table preferred for items that are in more than one
	 */
	protected void processNodeToDisplay(PresentationTreeNode node, String role, int depth, boolean inTuple,
			String hyperCubeName) {
		// hasValue covers the node's whole subtree, so a node without it is skipped together with
		// everything below it.
		if (node == null || !node.isHasValue())
			return;
		// The node's UID must be a key of this map, since decl.fName is read below.
		XSElementDecl decl = linkBaseModel.getElemUIDDeclMap().get(node.getUniqueID());
		boolean tuple = XSDElementTraverser.isInSubstitutionGroup(decl, TUPLE);
		StringBuilder label = new StringBuilder();
		// Three spaces per level: depth 2 puts six spaces before the label.
		for (int i = 0; i < depth; i++)
			label.append("   ");
		DisplayEntry entry = new DisplayEntry(node, label.append(node).toString(), tuple,
				getTable(decl.fName, role, hyperCubeName));
		// A tuple row gets one empty cell for each context that has an instance; its members are
		// shown by TupleView.
		if (tuple) {
			for (ContextModel context : linkBaseModel.getContextWiseElementsForXSDElementUniqueID(node.getUniqueID())
					.keySet())
				entry.getValues().put(context, "");
		} else {
			boolean monetary = XSDElementTraverser.isOfType(decl.getTypeDefinition(), MONETARY);
			// Each fact is keyed only by its context, so for facts of one context in several
			// units, the one read last fills the cell.
			for (UnitContextPair uc : node.getValues().keySet()) {
				for (Element fact : node.getValues().get(uc)) {
					String value = fact.getTextContent().trim();
					// Empty text is not passed to the monetary formatter.
					if (monetary && value.length() > 0)
						value = new MonetoryValueFormatter().formatValue(value, uc.getUnit()).formattedValue;
					entry.getValues().put(uc.getContext(), value);
					entry.getElements().put(uc.getContext(), fact);
				}
			}
		}
		displayEntries.add(entry);
		// The children of a tuple are not walked, so its members never get rows of their own.
		if (!tuple)
			for (PresentationTreeNode child : node.getChildren())
				processNodeToDisplay(child, role, depth + 1, inTuple, hyperCubeName);
	}

	/**
	 * The local name of the hypercube (table) of the node's concept in the role,
	 * else of the first concept below it that has one; the role if there is none.
	 */
	protected String getHypercubeName(PresentationTreeNode node, String role) {
		if (node == null)
			return role;
		XSElementDecl decl = linkBaseModel.getElemUIDDeclMap().get(node.getUniqueID());
		String table = getTable(decl.fName, role, null);
		// Children are tried in order, and the search stops at the first subtree that yields a
		// table other than the role.
		for (int i = 0; table.equals(role) && i < node.getChildren().size(); i++)
			table = getHypercubeName(node.getChildren().get(i), role);
		return table;
	}

	// the item's table in the role: the preferred one if it is among them, else the first; else the role
	private String getTable(String item, String role, String preferred) {
		// Keyed by the declaration's fName, then by role.
		HashMap<String, HyperCubeSet> byRole = definitionLinkProcessor.XsitemHyperCubeMap.get(item);
		if (byRole == null || byRole.get(role) == null || byRole.get(role).getAllHyperCubes().isEmpty())
			return role;
		ArrayList<HasHyperCubeDetails> tables = byRole.get(role).getAllHyperCubes();
		// A null preferred never matches a local part, so the first table is returned.
		for (HasHyperCubeDetails table : tables)
			if (table.getHyperCube().getqName().getLocalPart().equals(preferred))
				return preferred;
		return tables.get(0).getHyperCube().getqName().getLocalPart();
	}
}
