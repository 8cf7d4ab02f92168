/*
 * Pairs a context id, its context model and a unit. Equality and hashing use only the context id
 * and the unit's id, so the context model never takes part.
 */
package com.tcs.xbrl;

import com.tcs.xbrl.dimension.ContextModel;

/**
 * The context and unit that a fact is reported in.
 */
public class UnitContextPair {

	private String contextID;
	private ContextModel context;
	private UnitModel unit;

	public UnitContextPair(String contextID, ContextModel context, UnitModel unit) {
		this.contextID = contextID;
		this.context = context;
		this.unit = unit;
	}

	public String getContextID() {
		return contextID;
	}

	public ContextModel getContext() {
		return context;
	}

	public UnitModel getUnit() {
		return unit;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof UnitContextPair))
			return false;
		UnitContextPair rhs = (UnitContextPair) o;
		// A null unit and a unit whose id is null both give null here, so the two count as equal.
		String unitID = unit == null ? null : unit.getId();
		String rhsUnitID = rhs.unit == null ? null : rhs.unit.getId();
		return (contextID == null ? rhs.contextID == null : contextID.equals(rhs.contextID))
				&& (unitID == null ? rhsUnitID == null : unitID.equals(rhsUnitID));
	}

	@Override
	public int hashCode() {
		// Hashes the same two ids that equals compares, which keeps equal pairs in the same
		// bucket. For example, context "c1" with no unit gives "c1".hashCode()*31 + 0.
		return (contextID == null ? 0 : contextID.hashCode()) * 31
				+ (unit == null || unit.getId() == null ? 0 : unit.getId().hashCode());
	}

	public String toString() {
		return contextID + (unit == null ? "" : " " + unit.getId());
	}
}
