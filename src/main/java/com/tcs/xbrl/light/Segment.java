package com.tcs.xbrl.light;

/**
 * The segment of a context; its dimension members are kept in the context's Scenario.
 */
public class Segment {
}
