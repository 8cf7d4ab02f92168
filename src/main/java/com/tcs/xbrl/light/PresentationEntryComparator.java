/*
 * Orders display entries in tree pre-order: an ancestor precedes its descendants, and order values
 * within 1e-7 count as equal.
 */
package com.tcs.xbrl.light;

import java.util.Comparator;

public class PresentationEntryComparator implements Comparator<DisplayEntry> {

	public int compare(DisplayEntry o1, DisplayEntry o2) {

		
		// Climbing the deeper entry to equal depth exposes ancestry; otherwise the recursion
		// climbs both until they share a parent or are both roots.
		while(o1.depth > o2.depth){
			o1 = o1.parent;
			if(o1 == o2)
				return 1;
		}
		
		while(o1.depth < o2.depth){
			o2 = o2.parent;
			if(o2 == o1)
				return -1;
		}


		if(o1==o2)
			return 0;

			
		if((o1.parent == null) && (o2.parent == null))
		{
			if(Math.abs(o1.order-o2.order)<1e-7)
				return 0;

				if(o1.order > o2.order)
					return 1;
				else
					return -1;
		}


		if(o1.parent == o2.parent){
			if(Math.abs(o1.order-o2.order)<1e-7)
				return 0;
			if(o1.order > o2.order)
				return 1;
			else
				return -1;
		}
		else
			return compare(o1.parent,o2.parent);
	

		
		
	}

}
