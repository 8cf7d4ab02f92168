package com.tcs.xbrl.dimension;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;

/**
 * One has-hypercube relationship (an all or notAll arc) of a primary item:
 * the hypercube and the arc's xbrldt:closed and xbrldt:contextElement.
 */
public class HasHyperCubeDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private HyperCube hyperCube;
	private boolean all;
	private boolean closed;
	private String contextElement;

	public HasHyperCubeDetails(HyperCube hyperCube, boolean all, boolean closed, String contextElement) {
		this.hyperCube = hyperCube;
		this.all = all;
		this.closed = closed;
		this.contextElement = contextElement;
	}

	public HyperCube getHyperCube() {
		return hyperCube;
	}

	/** True for an all arc, false for a notAll arc. */
	public boolean isAll() {
		return all;
	}

	public boolean isClosed() {
		return closed;
	}

	/** "segment" or "scenario" */
	public String getContextElement() {
		return contextElement;
	}

	/**
	 * Whether the members of a context (null: none) are valid for the
	 * hypercube: each explicit dimension has a usable member, or else a
	 * default that is one, each typed dimension a value of its typed domain,
	 * and a closed hypercube has no others.
	 * The context model merges segment and scenario, so contextElement is not
	 * checked.
	 */
	boolean isValidFor(ViewScenario members) {
		HashMap<String, String> explicit = members == null ? new HashMap<String, String>() : members.explicitDimension;
		HashMap<String, ViewDomainMember> typed = members == null ? new HashMap<String, ViewDomainMember>()
				: members.typedDimension;
		HashSet<String> axes = new HashSet<String>();
		for (Dimension dimension : hyperCube.getDimensions()) {
			String axis = dimension.getQName().getLocalPart();
			axes.add(axis);
			if (dimension instanceof TypedDimension) {
				ViewDomainMember value = typed.get(axis);
				if (value == null || explicit.containsKey(axis))
					return false;
				TypedDimension typedDimension = (TypedDimension) dimension;
				if (typedDimension.getTypedDomain() != null
						&& !typedDimension.getTypedDomain().getLocalPart().equals(value.domainName))
					return false;
			} else {
				ExplicitDimension explicitDimension = (ExplicitDimension) dimension;
				String member = explicit.get(axis);
				if (typed.containsKey(axis))
					return false;
				if (member == null) {
					// an absent dimension takes its default, which must be in this domain
					if (explicitDimension.getDefaultMember() == null
							|| !explicitDimension.isUsableMember(explicitDimension.getDefaultMember().getLocalPart()))
						return false;
				} else if (!explicitDimension.isUsableMember(member)) {
					return false;
				}
			}
		}
		if (closed) {
			for (String axis : explicit.keySet())
				if (!axes.contains(axis))
					return false;
			for (String axis : typed.keySet())
				if (!axes.contains(axis))
					return false;
		}
		return true;
	}

	public String toString() {
		return (all ? "all " : "notAll ") + hyperCube + (closed ? " closed" : "") + " " + contextElement;
	}
}
