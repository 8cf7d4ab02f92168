/*
 * Holds a domain name and a map of member names to values. Equality covers the name and every
 * entry, the hash is built from the values alone, and the ordering compares one member value per
 * side, with trailing digits compared as numbers.
 */
package com.tcs.xbrl.light;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

public class DomainMember implements Comparable<DomainMember> {

	public String domainName;
	public HashMap<String,String> domainMembers = new HashMap<String, String>();
	
	
	@Override
	public boolean equals(Object rhs) {
		boolean b = true;
		if (rhs instanceof DomainMember) {
			DomainMember o = (DomainMember) rhs;
			// A name or size mismatch ends the check early. With equal sizes, finding every key of
			// this map in the other with an equal value proves the entries match.
			if (!Objects.equals(o.domainName, this.domainName) || o.domainMembers.size() != this.domainMembers.size())
				return false;
			else {
				
				for(String ss : this.domainMembers.keySet()){
					if(!o.domainMembers.containsKey(ss)){
						return false;
					}
					else if(!o.domainMembers.get(ss).equals(this.domainMembers.get(ss))){
						return false;
					}
				}

			}
				return true;
			}else return false;
		
	
	}
	
	public int compareTo(DomainMember o) {

		// Only the first member value of each map is compared; trailing digits
		// are compared numerically when the text before them matches.
		String o1="";
		String o2 = "";
		// Example: this "A2" against other "a10" gives prefixes "A" and "a", which match ignoring
		// case, with num2 2 and num1 10. num1 is larger, so -1 is returned and "A2" sorts first.
		// The key used is whichever HashMap iterates first, and an empty map compares as the empty
		// string.
		Iterator<String> iterator = o.domainMembers.keySet().iterator();
		if(iterator.hasNext()){
			String ss = iterator.next();
			o1 =  o.domainMembers.get(ss);
		}
		
		Iterator<String> iterator1 = this.domainMembers.keySet().iterator();
		if(iterator1.hasNext()){
			String ss = iterator1.next();
			o2 =  this.domainMembers.get(ss);
		}

		int last =  o1.length();
		for( int i = o1.length() - 1; i >= 0; i-=1 ) {
		    char c = o1.charAt(i);
	    	if(c<'0'||c>'9') break;
	    	else last = i;
		}
	    String prefix1 = o1.substring( 0, last );

		int last2 =  o2.length();
		for( int i = o2.length() - 1; i >= 0; i-=1 ) {
		    char c = o2.charAt(i);
	    	if(c<'0'||c>'9') break;		    
	    	else last2 = i;
		}
	    String prefix2 = o2.substring( 0, last2 );


	    
	    if(o2.substring(last2).length()>0 && o1.substring(last).length()>0){
	    	BigInteger num2 = new BigInteger(o2.substring(last2));
	    	BigInteger num1 = new BigInteger(o1.substring(last));
	    	if(prefix2.equalsIgnoreCase(prefix1)){
	    		if(num1.compareTo(num2) > 0) return -1;
	    		else if(num1.compareTo(num2) < 0) return 1;
	    		else return -o1.compareTo(o2);
	    	}
	    	else{
	    		return -o1.compareTo(o2);	    		
	    	}
	
	    }
	    else{
	    	return -o1.compareTo(o2);
	    }


	}
	
	@Override
	public int hashCode() {
		// Delegates to the helper below, passing this object.
		return hashCode(this);
	}

	/**
	 * Multiplies the hashes of all member values, so key order has no effect and an empty map
	 * yields 1. domainName is left out, which still gives equal objects equal hashes. An argument
	 * that is not a DomainMember fails the cast.
	 */
	public int hashCode(Object  o){
		
		DomainMember dom = (DomainMember) o;
		int i = 1;
		for(String ss : dom.domainMembers.keySet()){
			i *= dom.domainMembers.get(ss).hashCode();
		}
		return i;
		
	}

	public static void main(String[] args) {
		
		HashMap<String,String> d = new HashMap<String,String>();
		HashMap<String,String> d2 = new HashMap<String,String>();
		d.put("ProductGroupCode", "H");
		d.put("ProductGroup", "H");
		d2.put("ProductGroupCode", "H");
		d2.put("ProductGroup", "I");
	}
}
