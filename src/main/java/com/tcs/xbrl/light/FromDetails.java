package com.tcs.xbrl.light;

/**
 * The total that a concept adds to in a calculation link, with the weight it adds with.
 */
public class FromDetails {
	public ElementDefModel from;
	public double weight;

	public boolean equals(Object rhs) {
		if (!(rhs instanceof FromDetails))
			return false;
		FromDetails o = (FromDetails) rhs;
		return from.equals(o.from) && weight == o.weight;
	}

	public int hashCode() {
		return from.hashCode() * 31 + Double.valueOf(weight).hashCode();
	}
}
