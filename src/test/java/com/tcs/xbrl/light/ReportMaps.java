package com.tcs.xbrl.light;

import com.tcs.xbrl.SampleTaxonomy;
import com.tcs.xbrl.ToDetails;
import com.tcs.xbrl.org.apache.xerces.impl.xs.XSElementDecl;
import com.tcs.xbrl.presentation.PresentationTreeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The maps that the GUI hands to XBRLProcessorForPDF.runXBRL, built from a
 * sample taxonomy's processors as OffLineStarter.initTexonomy builds them.
 */
class ReportMaps {

	HashMap<String, HashMap<String, HashMap<String, String>>> itemAxisDefaultMap;
	HashMap<String, HashSet<String>> roleSimpleItems = new HashMap<String, HashSet<String>>();
	HashMap<String, ArrayList<String>> presRolesHypercubes = new HashMap<String, ArrayList<String>>();
	HashMap<String, HashMap<String, String>> tableAxisFreezed;

	ReportMaps(SampleTaxonomy taxonomy, boolean car) {
		itemAxisDefaultMap = car ? taxonomy.defProcessor.itemAxisDefaultMemberForCar : taxonomy.defProcessor.itemAxisDefaultMember;
		tableAxisFreezed = taxonomy.defProcessor.getTableAxisFreezedMap();
		HashSet<XSElementDecl> dimensionalItems = new HashSet<XSElementDecl>();
		for (String uid : taxonomy.defProcessor.getItemHyperCubeMap().keySet())
			dimensionalItems.add(taxonomy.model.getElemUIDDeclMap().get(uid));
		HashMap<String, HashMap<String, PresentationTreeNode>> trees = taxonomy.presentationProcessor.getPtRoleNodes();
		for (String role : trees.keySet()) {
			HashSet<String> simpleItems = new HashSet<String>();
			for (PresentationTreeNode root : trees.get(role).values())
				addSimpleItems(taxonomy, root, dimensionalItems, simpleItems);
			roleSimpleItems.put(role, simpleItems);
		}
		for (String role : taxonomy.presentationProcessor.getLinkToFromMaps().keySet()) {
			ArrayList<String> hypercubes = new ArrayList<String>();
			for (HashMap<String, ArrayList<ToDetails>> fromTo : taxonomy.presentationProcessor.getLinkToFromMaps().get(role).values())
				for (String from : fromTo.keySet())
					if (taxonomy.model.getXSDElementForUniqueID(from).getAttribute("substitutionGroup").contains("hypercubeItem"))
						hypercubes.add(taxonomy.model.getXSDElementForUniqueID(from).getAttribute("name"));
			presRolesHypercubes.put(role, hypercubes);
		}
	}

	// the items of the tree (tuples apart) that are in no hypercube
	private static void addSimpleItems(SampleTaxonomy taxonomy, PresentationTreeNode node, HashSet<XSElementDecl> dimensionalItems,
			HashSet<String> simpleItems) {
		XSElementDecl decl = taxonomy.model.getElemUIDDeclMap().get(node.getUniqueID());
		if (!decl.getAbstract() && taxonomy.model.getTupleDetails(decl) == null && !dimensionalItems.contains(decl))
			simpleItems.add(decl.getName());
		for (PresentationTreeNode child : node.getChildren())
			addSimpleItems(taxonomy, child, dimensionalItems, simpleItems);
	}
}
