/*
 * Holds a role URI and its definition text, both fixed at construction and only read afterwards.
 */
package com.tcs.xbrl;

/**
 * A link:roleType of the taxonomy.
 */
public class RoleTypeModel {

	private String roleURI;
	private String definition;

	public RoleTypeModel(String roleURI, String definition) {
		this.roleURI = roleURI;
		this.definition = definition;
	}

	public String getRoleURI() {
		return roleURI;
	}

	public String getDefinition() {
		return definition;
	}
}
