package com.tcs.xbrl.light;

/**
 * The table of the C&I 2011 report: an HTMLTable without dimension header rows.
 */
public class HTMLTableOld extends HTMLTable {
}
