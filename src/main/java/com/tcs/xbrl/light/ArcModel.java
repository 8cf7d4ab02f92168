package com.tcs.xbrl.light;

import java.util.ArrayList;

/**
 * An arc of a presentation or calculation link: the concepts it goes from and to, its order and weight.
 */
public class ArcModel {
	public ArrayList<ElementDefModel> from = new ArrayList<ElementDefModel>();
	public ArrayList<ElementDefModel> to = new ArrayList<ElementDefModel>();
	public double order;
	public double weight;
}
