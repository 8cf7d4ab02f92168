package com.tcs.xbrl.dimension;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The dimensional (XDT) members of a context, keyed by local names: axis ->
 * member for explicit dimensions, axis -> typed value for typed dimensions.
 */
public class ViewScenario implements Serializable {

	private static final long serialVersionUID = 1L;

	/** axis local name -> member local name */
	public HashMap<String, String> explicitDimension = new HashMap<String, String>();

	/** axis local name -> the typed member's value */
	public HashMap<String, ViewDomainMember> typedDimension = new HashMap<String, ViewDomainMember>();

	/** A deep copy: new maps, and copies of the typed members. */
	public ViewScenario getcopy() {
		ViewScenario copy = new ViewScenario();
		copy.explicitDimension.putAll(explicitDimension);
		for (String axis : typedDimension.keySet()) {
			ViewDomainMember member = typedDimension.get(axis);
			// Null typed members stay null in the copy.
			copy.typedDimension.put(axis, member == null ? null : member.getcopy());
		}
		return copy;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ViewScenario))
			return false;
		ViewScenario rhs = (ViewScenario) obj;
		if (!explicitDimension.equals(rhs.explicitDimension) || typedDimension.size() != rhs.typedDimension.size())
			return false;
		for (String axis : typedDimension.keySet()) {
			if (!rhs.typedDimension.containsKey(axis))
				return false;
			ViewDomainMember member = typedDimension.get(axis);
			ViewDomainMember rhsMember = rhs.typedDimension.get(axis);
			// Two nulls are equal; a null and a non-null are not.
			if (member == null || rhsMember == null) {
				if (member != rhsMember)
					return false;
			} else if (member.domainName == null || rhsMember.domainName == null) {
				// When a domain name is null, names are compared by reference and then the member
				// maps; ViewDomainMember.equals is not used.
				if (member.domainName != rhsMember.domainName || !member.domainMembers.equals(rhsMember.domainMembers))
					return false;
			} else if (!member.equals(rhsMember)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		// each typed member hashes as ViewDomainMember.hashCode does
		int typedHash = 0;
		for (String axis : typedDimension.keySet()) {
			ViewDomainMember member = typedDimension.get(axis);
			int memberHash = 0;
			if (member != null)
				memberHash = (member.domainName == null ? 0 : member.domainName.hashCode()) * 31
						+ member.domainMembers.hashCode();
			// A sum of per-axis hashes, so iteration order does not change the result; this
			// matches equals.
			typedHash += axis.hashCode() ^ memberHash;
		}
		return 7 + explicitDimension.hashCode() * 31 + typedHash;
	}
}
