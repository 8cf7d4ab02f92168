package com.tcs.xbrl.light;

/**
 * The counters of a role's tables: j, the tables written so far; k, the number of the current hypercube table.
 */
public class TwoCounters {
	private int j;
	private int k;

	public int getJ() {
		return j;
	}

	public void setJ(int j) {
		this.j = j;
	}

	public int getK() {
		return k;
	}

	public void setK(int k) {
		this.k = k;
	}
}
