package com.tcs.xbrl.light;

/**
 * An item fact of the instance: its value, id, unit and context.
 */
public class FactDetails {
	public String value;
	public String id;
	public String unitID;
	public String contextID;
}
