package com.tcs.xbrl.light;

import java.util.ArrayList;

/**
 * The arcs of one extended link role, gathered from every linkbase of the taxonomy.
 */
public class LinkModel {
	public String role;
	public ArrayList<ArcModel> arcs = new ArrayList<ArcModel>();
}
