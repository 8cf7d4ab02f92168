package com.tcs.xbrl.dimension;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The has-hypercube relationships of one primary item in one extended link
 * role, its own and those it inherits through domain-member arcs: the all
 * hypercubes apart from the notAll ones.
 */
public class HyperCubeSet implements Serializable {

	private static final long serialVersionUID = 1L;

	private String role;
	private ArrayList<HasHyperCubeDetails> allHyperCubes = new ArrayList<HasHyperCubeDetails>();
	private ArrayList<HasHyperCubeDetails> notAllHyperCubes = new ArrayList<HasHyperCubeDetails>();

	public HyperCubeSet(String role) {
		this.role = role;
	}

	public String getRole() {
		return role;
	}

	/** The all arcs (the item's tables). */
	public ArrayList<HasHyperCubeDetails> getAllHyperCubes() {
		return allHyperCubes;
	}

	/** The notAll arcs. */
	public ArrayList<HasHyperCubeDetails> getNotAllHyperCubes() {
		return notAllHyperCubes;
	}

	void add(HasHyperCubeDetails details) {
		ArrayList<HasHyperCubeDetails> list = details.isAll() ? allHyperCubes : notAllHyperCubes;
		if (!list.contains(details))
			list.add(details);
	}

	/** Whether the context's members are valid for every all hypercube and for none of the notAll ones. */
	boolean isValidFor(ViewScenario members) {
		for (HasHyperCubeDetails details : allHyperCubes)
			if (!details.isValidFor(members))
				return false;
		for (HasHyperCubeDetails details : notAllHyperCubes)
			if (details.isValidFor(members))
				return false;
		return true;
	}

	public String toString() {
		return role + " " + allHyperCubes + (notAllHyperCubes.isEmpty() ? "" : " " + notAllHyperCubes);
	}
}
