package com.tcs.xbrl.presentation.render;

import java.util.ArrayList;

/**
 * One header row of a dimensional table: an axis (or "dates") and its members
 * from left to right, each as "label#number of columns it spans".
 */
public class AxisMembers {

	public String axisName;

	/**
	 * For example "2015#3" is a member labelled 2015 that spans three columns.
	 */
	public ArrayList<String> memberCount = new ArrayList<String>();
}
