/*
 * Turns the definition-link relationships that processExtendedLink gathered into linkToFromMaps
 * into XBRL Dimensions structures, and initTaxonomySet must run after every definition link has
 * been read. It first records dimension defaults, then, for each all or notAll arc, builds or
 * reuses a HyperCube and pushes the arc's details down the primary item's domain-member tree into
 * itemHyperCubeMap. From that UID-keyed map it derives the local-name maps, the axis-default maps
 * and the frozen-axis map, and it finally flattens every arc into ArcModels.
 * validateContextForItem later reads only XsitemHyperCubeMap, so it gives answers only after
 * initTaxonomySet.
 */
package com.tcs.xbrl.dimension;

import com.tcs.xbrl.ArcModel;
import com.tcs.xbrl.LinkSpecificProcessor;
import com.tcs.xbrl.LinkSpecificProcessorHelper;
import com.tcs.xbrl.ToDetails;
import com.tcs.xbrl.ValidationException;
import com.tcs.xbrl.org.apache.xerces.impl.xs.XSElementDecl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the definition links of the taxonomy as XBRL Dimensions 1.0
 * relationships: the hypercubes of each primary item by role (inherited
 * through domain-member arcs), their dimensions, usable members and defaults,
 * and tells whether a context is dimensionally valid for an item.
 */
public class DefinitionLinkSpecificProcessor extends LinkSpecificProcessorHelper implements LinkSpecificProcessor, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Namespace of the closed, contextElement, usable, targetRole and typedDomainRef attributes
	 * read below.
	 */
	private static final String XBRLDT = "http://xbrl.org/2005/xbrldt";
	private static final String ALL = "http://xbrl.org/int/dim/arcrole/all";
	private static final String NOT_ALL = "http://xbrl.org/int/dim/arcrole/notAll";
	private static final String HYPERCUBE_DIMENSION = "http://xbrl.org/int/dim/arcrole/hypercube-dimension";
	private static final String DIMENSION_DOMAIN = "http://xbrl.org/int/dim/arcrole/dimension-domain";
	private static final String DOMAIN_MEMBER = "http://xbrl.org/int/dim/arcrole/domain-member";
	private static final String DIMENSION_DEFAULT = "http://xbrl.org/int/dim/arcrole/dimension-default";
	/**
	 * Value put in the axis-default maps for a typed dimension or an explicit one without a
	 * default member.
	 */
	private static final String NO_DEFAULT = "empty";

	/**
	 * item local name -> hypercube local name -> "axisNamespace:axisLocalName" ->
	 * "memberNamespace:memberLocalName" of the default member, or "empty"; every
	 * axis of the table is listed.
	 */
	public HashMap<String, HashMap<String, HashMap<String, String>>> itemAxisDefaultMember = new HashMap<String, HashMap<String, HashMap<String, String>>>();

	/** The same content, read for the CAR2012, COM2012 and CAR2015 taxonomies. */
	public HashMap<String, HashMap<String, HashMap<String, String>>> itemAxisDefaultMemberForCar = new HashMap<String, HashMap<String, HashMap<String, String>>>();

	/** item local name -> role -> the item's hypercubes in that role */
	public HashMap<String, HashMap<String, HyperCubeSet>> XsitemHyperCubeMap = new HashMap<String, HashMap<String, HyperCubeSet>>();

	/** item UID -> role -> the item's hypercubes in that role */
	private HashMap<String, HashMap<String, HyperCubeSet>> itemHyperCubeMap = new HashMap<String, HashMap<String, HyperCubeSet>>();

	/** role -> the hypercubes of its all arcs, each once */
	private HashMap<String, ArrayList<HyperCube>> hyperCubesForRoles = new HashMap<String, ArrayList<HyperCube>>();

	/** hypercube local name -> axis local name -> member local name, for axes with one usable member */
	private HashMap<String, HashMap<String, String>> tableAxisFreezedMap = new HashMap<String, HashMap<String, String>>();

	/**
	 * Being transient, this is null after deserialization, which is why getArcModels recreates it.
	 */
	private transient ArrayList<ArcModel> arcModels = new ArrayList<ArcModel>();

	/** dimension UID -> default member UID */
	private HashMap<String, String> dimensionDefaults = new HashMap<String, String>();

	/** role + " " + hypercube UID -> the hypercube */
	private HashMap<String, HyperCube> hyperCubes = new HashMap<String, HyperCube>();

	/** What validateContextForItem returns for an item without hypercubes. */
	private HyperCubeSet nonDimensional = new HyperCubeSet(null);

	/**
	 * This QName is what getContainingLinkElement reports, so only definitionLink elements are
	 * meant to reach processExtendedLink here.
	 */
	public DefinitionLinkSpecificProcessor() {
		setContainingLinkElement(new QName("http://www.xbrl.org/2003/linkbase", "definitionLink"));
	}

	public HashMap<String, HashMap<String, HyperCubeSet>> getItemHyperCubeMap() {
		return itemHyperCubeMap;
	}

	public HashMap<String, ArrayList<HyperCube>> getHyperCubesForRoles() {
		return hyperCubesForRoles;
	}

	public HashMap<String, HashMap<String, String>> getTableAxisFreezedMap() {
		return tableAxisFreezedMap;
	}

	/** Every relationship of the definition links, with from and to as local names. */
	public ArrayList<ArcModel> getArcModels() {
		if (arcModels == null)
			arcModels = new ArrayList<ArcModel>();
		return arcModels;
	}

	/**
	 * Nothing is kept per instance document; dimensional checks happen on demand through
	 * validateContextForItem.
	 */
	public void startProcessing(Document instanceDocument) throws ValidationException {
	}

	public void clearInstanceMap() {
	}

	public void afterInitTaxonomySet() throws ValidationException {
	}

	/** Builds the hypercubes, the item maps, the frozen axes and the arc models. */
	public void initTaxonomySet() throws ValidationException {
		// Clearing first makes a repeated call rebuild everything from linkToFromMaps instead of
		// appending to the old results.
		itemAxisDefaultMember.clear();
		itemAxisDefaultMemberForCar.clear();
		XsitemHyperCubeMap.clear();
		itemHyperCubeMap.clear();
		hyperCubesForRoles.clear();
		tableAxisFreezedMap.clear();
		// Going through the getter also recreates a null arcModels, which the arc-model loop at
		// the end uses directly.
		getArcModels().clear();
		dimensionDefaults.clear();
		hyperCubes.clear();

		// Defaults must be complete before any hypercube is built, because buildDimension reads
		// dimensionDefaults. They are keyed by dimension alone, so the first default arc in a
		// role's list wins there, and a later role in map order overwrites an earlier one.
		for (String role : linkToFromMaps.keySet()) {
			HashMap<String, ArrayList<ToDetails>> defaults = relationships(role, DIMENSION_DEFAULT);
			for (String dimension : defaults.keySet())
				if (!defaults.get(dimension).isEmpty())
					dimensionDefaults.put(dimension, defaults.get(dimension).get(0).getToElementUniqueName());
		}

		for (String role : linkToFromMaps.keySet()) {
			// Within each role, all arcs are handled before notAll arcs.
			for (String arcrole : new String[] { ALL, NOT_ALL }) {
				HashMap<String, ArrayList<ToDetails>> hasHyperCube = relationships(role, arcrole);
				for (String primaryItem : hasHyperCube.keySet()) {
					for (ToDetails to : sortedByOrder(hasHyperCube.get(primaryItem))) {
						Element arc = to.getArc();
						// The has-hypercube arc's targetRole, or else its own role, is where the
						// hypercube's dimensions are looked up.
						HyperCube hyperCube = getHyperCube(role, to.getToElementUniqueName(), targetRole(arc, role));
						// closed counts as true only for "true" or "1"; an absent contextElement
						// becomes the empty string.
						HasHyperCubeDetails details = new HasHyperCubeDetails(hyperCube, arcrole.equals(ALL),
								isTrue(xbrldt(arc, "closed")), xbrldt(arc, "contextElement"));
						// Only all hypercubes are listed per role, and the contains check keeps
						// each one listed once; the frozen-axis map is built from this list alone.
						if (details.isAll()) {
							if (!hyperCubesForRoles.containsKey(role))
								hyperCubesForRoles.put(role, new ArrayList<HyperCube>());
							if (!hyperCubesForRoles.get(role).contains(hyperCube))
								hyperCubesForRoles.get(role).add(hyperCube);
						}
						// Inheritance starts in the has-hypercube role with a fresh visited set
						// for each arc, so a cycle of domain-member arcs ends.
						addToPrimaryItems(primaryItem, role, role, details, new HashSet<String>());
					}
				}
			}
		}

		// Runs only after all propagation, since it reads the finished itemHyperCubeMap.
		buildItemMaps();
		buildTableAxisFreezedMap();

		// Every arcrole is flattened here, not only the dimensional ones, and namespaces are
		// dropped from both ends.
		for (String role : linkToFromMaps.keySet())
			for (String arcrole : linkToFromMaps.get(role).keySet()) {
				HashMap<String, ArrayList<ToDetails>> fromTo = linkToFromMaps.get(role).get(arcrole);
				for (String from : fromTo.keySet())
					for (ToDetails to : sortedByOrder(fromTo.get(from)))
						arcModels.add(new ArcModel(localName(from), localName(to.getToElementUniqueName()), arcrole, role,
								to.getOrder()));
			}
	}

	/**
	 * The set of hypercubes (of one of the item's roles) for which the context is
	 * dimensionally valid: valid for all of its all hypercubes and none of its
	 * notAll ones; null when there is none or the context is null. An item
	 * without hypercubes gets an empty set.
	 */
	public HyperCubeSet validateContextForItem(ContextModel context, String itemLocalName) {
		if (context == null)
			return null;
		// The lookup is by local name, so items of different namespaces with the same local name
		// share one entry.
		HashMap<String, HyperCubeSet> byRole = XsitemHyperCubeMap.get(itemLocalName);
		if (byRole == null || byRole.isEmpty())
			return nonDimensional;
		// Roles are tried in HashMap order, and the first set whose check passes is returned.
		for (HyperCubeSet hyperCubeSet : byRole.values())
			if (hyperCubeSet.isValidFor(context.viewScenario))
				return hyperCubeSet;
		return null;
	}

	// The hypercube used by the has-hypercube arcs of this role that target targetRole, its dimensions read there.
	private HyperCube getHyperCube(String role, String hyperCubeUID, String targetRole) {
		// The target role is part of the key, so the same hypercube reached in one role through
		// different target roles gives separate objects with their own dimensions.
		String key = role + " " + hyperCubeUID + " " + targetRole;
		HyperCube hyperCube = hyperCubes.get(key);
		if (hyperCube == null) {
			ArrayList<Dimension> dimensions = new ArrayList<Dimension>();
			// Dimensions are kept in arc order, and each one's domain is read in the
			// hypercube-dimension arc's targetRole, or else in the role the dimensions were read
			// from.
			ArrayList<ToDetails> tos = relationships(targetRole, HYPERCUBE_DIMENSION).get(hyperCubeUID);
			if (tos != null)
				for (ToDetails to : sortedByOrder(tos))
					dimensions.add(buildDimension(to.getToElementUniqueName(), to.getOrder(), targetRole(to.getArc(), targetRole)));
			// The UID is turned into a QName with QName.valueOf, the same "{namespace}local" form
			// that localName strips.
			hyperCube = new HyperCube(QName.valueOf(hyperCubeUID), role, dimensions);
			hyperCubes.put(key, hyperCube);
		}
		return hyperCube;
	}

	private Dimension buildDimension(String dimensionUID, double order, String domainRole) {
		QName name = QName.valueOf(dimensionUID);
		Element declaration = linkBaseModel.getXSDElementForUniqueID(dimensionUID);
		// A typedDomainRef makes the dimension typed, with the href resolved against the schema
		// that declares it; when that fails, the domain is null.
		if (declaration != null && declaration.hasAttributeNS(XBRLDT, "typedDomainRef")) {
			String domainUID = linkBaseModel.getUIDForHref(declaration.getAttributeNS(XBRLDT, "typedDomainRef").trim(),
					declaration.getOwnerDocument().getDocumentURI());
			return new TypedDimension(name, order, domainUID == null ? null : QName.valueOf(domainUID));
		}
		// The LinkedHashSet keeps members in the order they were first reached, and the domain
		// itself is among them unless it is unusable.
		LinkedHashSet<String> reached = new LinkedHashSet<String>();
		HashSet<String> unusable = new HashSet<String>();
		collectMembers(dimensionUID, DIMENSION_DOMAIN, domainRole, reached, unusable, new HashSet<String>());
		ArrayList<QName> members = new ArrayList<QName>();
		for (String member : reached)
			if (!unusable.contains(member))
				members.add(QName.valueOf(member));
		// Null when no dimension-default arc names this dimension.
		String defaultMember = dimensionDefaults.get(dimensionUID);
		return new ExplicitDimension(name, order, members, defaultMember == null ? null : QName.valueOf(defaultMember));
	}

	// The domain tree below a dimension or member; a member that any arc marks unusable is unusable.
	private void collectMembers(String from, String arcrole, String role, LinkedHashSet<String> reached,
			HashSet<String> unusable, HashSet<String> visited) {
		// The key pairs role and node, so cycles stop, while the same node reached in another role
		// is walked again.
		if (!visited.add(role + " " + from))
			return;
		ArrayList<ToDetails> tos = relationships(role, arcrole).get(from);
		if (tos == null)
			return;
		for (ToDetails to : sortedByOrder(tos)) {
			String member = to.getToElementUniqueName();
			reached.add(member);
			// Any single arc with usable "false" or "0" excludes the member for good: if A to B is
			// usable but C to B says usable="false", B is left out. B's own children are still
			// walked and can be usable.
			String usable = xbrldt(to.getArc(), "usable");
			if (usable.equals("false") || usable.equals("0"))
				unusable.add(member);
			collectMembers(member, DOMAIN_MEMBER, targetRole(to.getArc(), role), reached, unusable, visited);
		}
	}

	// The item and its domain-member descendants get the has-hypercube relationship.
	private void addToPrimaryItems(String item, String hasHyperCubeRole, String domainRole, HasHyperCubeDetails details,
			HashSet<String> visited) {
		if (!visited.add(domainRole + " " + item))
			return;
		// Only nodes that are element declarations are recorded, but the walk goes on through
		// every node to their members.
		if (linkBaseModel.getElemUIDDeclMap().containsKey(item)) {
			HashMap<String, HyperCubeSet> byRole = itemHyperCubeMap.get(item);
			if (byRole == null) {
				byRole = new HashMap<String, HyperCubeSet>();
				itemHyperCubeMap.put(item, byRole);
			}
			HyperCubeSet hyperCubeSet = byRole.get(hasHyperCubeRole);
			if (hyperCubeSet == null) {
				hyperCubeSet = new HyperCubeSet(hasHyperCubeRole);
				byRole.put(hasHyperCubeRole, hyperCubeSet);
			}
			hyperCubeSet.add(details);
		}
		// The members are recorded under the original has-hypercube role, whatever role the
		// domain-member arcs lie in.
		ArrayList<ToDetails> members = relationships(domainRole, DOMAIN_MEMBER).get(item);
		if (members != null)
			for (ToDetails to : members)
				addToPrimaryItems(to.getToElementUniqueName(), hasHyperCubeRole, targetRole(to.getArc(), domainRole), details,
						visited);
	}

	private void buildItemMaps() {
		for (String itemUID : itemHyperCubeMap.keySet()) {
			// The UID becomes the declaration's local name, so when two UIDs share one, the role
			// entry put in first, in HashMap order, is kept.
			XSElementDecl declaration = linkBaseModel.getElemUIDDeclMap().get(itemUID);
			String item = declaration.fName;
			HashMap<String, HyperCubeSet> byRole = itemHyperCubeMap.get(itemUID);
			if (!XsitemHyperCubeMap.containsKey(item))
				XsitemHyperCubeMap.put(item, new HashMap<String, HyperCubeSet>());
			for (String role : byRole.keySet()) {
				if (!XsitemHyperCubeMap.get(item).containsKey(role))
					XsitemHyperCubeMap.get(item).put(role, byRole.get(role));
				// Both default maps are filled by the same calls, so their content is identical.
				for (HasHyperCubeDetails details : byRole.get(role).getAllHyperCubes()) {
					putAxisDefaults(itemAxisDefaultMember, item, details.getHyperCube());
					putAxisDefaults(itemAxisDefaultMemberForCar, item, details.getHyperCube());
				}
			}
		}
	}

	private void putAxisDefaults(HashMap<String, HashMap<String, HashMap<String, String>>> map, String item,
			HyperCube hyperCube) {
		HashMap<String, HashMap<String, String>> tables = map.get(item);
		if (tables == null) {
			tables = new HashMap<String, HashMap<String, String>>();
			map.put(item, tables);
		}
		String table = hyperCube.getqName().getLocalPart();
		// The first hypercube seen with a given local name fixes its axes for this item.
		if (tables.containsKey(table))
			return;
		// Insertion order keeps the axes in the hypercube's dimension order, which follows arc
		// order. An axis with namespace N and local part Axis appears as "N:Axis".
		HashMap<String, String> axes = new LinkedHashMap<String, String>();
		for (Dimension dimension : hyperCube.getDimensions()) {
			String member = NO_DEFAULT;
			if (dimension instanceof ExplicitDimension && ((ExplicitDimension) dimension).getDefaultMember() != null)
				member = qualifiedName(((ExplicitDimension) dimension).getDefaultMember());
			axes.put(qualifiedName(dimension.getQName()), member);
		}
		tables.put(table, axes);
	}

	private void buildTableAxisFreezedMap() {
		for (ArrayList<HyperCube> forRole : hyperCubesForRoles.values())
			for (HyperCube hyperCube : forRole)
				for (Dimension dimension : hyperCube.getDimensions()) {
					if (!(dimension instanceof ExplicitDimension))
						continue;
					ArrayList<QName> members = ((ExplicitDimension) dimension).getUsableMembers();
					// An axis is frozen only when exactly one usable member is left; typed
					// dimensions are never frozen.
					if (members.size() != 1)
						continue;
					String table = hyperCube.getqName().getLocalPart();
					if (!tableAxisFreezedMap.containsKey(table))
						tableAxisFreezedMap.put(table, new HashMap<String, String>());
					// When the same table and axis appear in several roles, the first member
					// recorded stays.
					if (!tableAxisFreezedMap.get(table).containsKey(dimension.getQName().getLocalPart()))
						tableAxisFreezedMap.get(table).put(dimension.getQName().getLocalPart(), members.get(0).getLocalPart());
				}
	}

	private HashMap<String, ArrayList<ToDetails>> relationships(String role, String arcrole) {
		HashMap<String, HashMap<String, ArrayList<ToDetails>>> forRole = linkToFromMaps.get(role);
		// A fresh empty map is returned when nothing is found, so callers only read it; anything
		// put into it is not kept.
		if (forRole == null || forRole.get(arcrole) == null)
			return new HashMap<String, ArrayList<ToDetails>>();
		return forRole.get(arcrole);
	}

	private static ArrayList<ToDetails> sortedByOrder(ArrayList<ToDetails> tos) {
		// Sorting a copy leaves the stored lists in insertion order. Collections.sort is stable,
		// so orders 1.0, 2.0, 1.0 come out as both 1.0 arcs, in their original order, then 2.0.
		ArrayList<ToDetails> sorted = new ArrayList<ToDetails>(tos);
		Collections.sort(sorted, new Comparator<ToDetails>() {
			public int compare(ToDetails a, ToDetails b) {
				return Double.compare(a.getOrder(), b.getOrder());
			}
		});
		return sorted;
	}

	private static String targetRole(Element arc, String role) {
		String targetRole = xbrldt(arc, "targetRole");
		// An empty or absent targetRole keeps the walk in the current role.
		return targetRole.length() > 0 ? targetRole : role;
	}

	private static String xbrldt(Element arc, String attribute) {
		// A null arc gives the empty string, as an absent attribute does, so callers need no null
		// check.
		return arc == null ? "" : arc.getAttributeNS(XBRLDT, attribute).trim();
	}

	private static boolean isTrue(String value) {
		return value.equals("true") || value.equals("1");
	}

	private static String localName(String uid) {
		// With no '}', indexOf gives -1 and the whole string is returned.
		return uid.substring(uid.indexOf('}') + 1);
	}

	// "namespaceURI:localName", the form of the itemAxisDefaultMember maps
	private static String qualifiedName(QName name) {
		return name.getNamespaceURI() + ":" + name.getLocalPart();
	}
}
