package com.tcs.xbrl.light;

import java.util.HashMap;

/**
 * The dimension members of a context (of its scenario and segment both), keyed
 * "prefix:LocalName" with the instance's prefix for the namespace.
 */
public class Scenario {
	/** axis -> member */
	public HashMap<String, String> explicitDimension = new HashMap<String, String>();
	/** axis -> typed member */
	public HashMap<String, DomainMember> typedDimension = new HashMap<String, DomainMember>();
}
