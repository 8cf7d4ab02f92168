/*
 * Holds a domain name and a map of member names to values. It provides a detached copy, equality
 * over the name and the full map, and an ordering that looks at a single member value per object.
 * equals and hashCode both use the name plus the map contents, so equal objects hash alike.
 * compareTo ignores the name, so objects it ranks as 0 need not be equal.
 */
package com.tcs.xbrl.dimension;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Iterator;

public class ViewDomainMember implements Serializable , Comparable<ViewDomainMember>{

	private static final long serialVersionUID = 4921427752156989058L;
	public String domainName;
	public HashMap<String,String> domainMembers = new HashMap<String, String>();
	
	
	/**
	 * Builds a new instance with the same name and a fresh map filled entry by entry, so adding or
	 * removing members on the copy leaves this object's map untouched.
	 */
	public ViewDomainMember getcopy(){
		
		ViewDomainMember viewDomain = new ViewDomainMember();
		viewDomain.domainName = this.domainName;
		HashMap<String, String> Dmembers = new HashMap<String, String>();
		
		for(String memberName : domainMembers.keySet()){
			Dmembers.put(memberName, domainMembers.get(memberName));
		}
		viewDomain.domainMembers = Dmembers;
		return viewDomain;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof ViewDomainMember))
			return false;

		ViewDomainMember viewDomMem = (ViewDomainMember) obj;
		
		if (!this.domainName.equals(viewDomMem.domainName))
			return false;
		else {
			
			// Two empty maps match at once. After the next two checks, both maps are non-empty and
			// the same size, so finding every key of this map in the other with an equal value
			// proves they hold the same entries.
			if(this.domainMembers.isEmpty() && viewDomMem.domainMembers.isEmpty())
				return true;
			
			if(this.domainMembers.isEmpty() || viewDomMem.domainMembers.isEmpty())
				return false;
				
			if(this.domainMembers.size() != viewDomMem.domainMembers.size())
				return false;
			
			for(String domainMemName : this.domainMembers.keySet()){
				
				if(!viewDomMem.domainMembers.containsKey(domainMemName))
					return false;
				if(!viewDomMem.domainMembers.get(domainMemName).equals(this.domainMembers.get(domainMemName)))
					return false;
			}

		}
		return true;
		}

	@Override
	public int hashCode() {
		return (domainName == null ? 0 : domainName.hashCode()) * 31 + domainMembers.hashCode();
	}
	
	public int compareTo(ViewDomainMember o) {

		// Only the first member value of each map is compared; trailing digits
		// are compared numerically when the text before them matches.
		String otherValue="";
		String value = "";
		// The first key is whichever one HashMap iteration yields first, not the first one
		// inserted; an empty map leaves its value as the empty string.
		Iterator<String> iterator = o.domainMembers.keySet().iterator();
		if(iterator.hasNext()){
			String memberName = iterator.next();
			otherValue =  o.domainMembers.get(memberName);
		}
		
		Iterator<String> iterator1 = this.domainMembers.keySet().iterator();
		if(iterator1.hasNext()){
			String memberName = iterator1.next();
			value =  this.domainMembers.get(memberName);
		}

		int last =  otherValue.length();
		for( int i = otherValue.length() - 1; i >= 0; i-- ) {
		    char c = otherValue.charAt(i);
	    	if(c<'0'||c>'9') break;
		    last = i;
		}
	    String prefix1 = otherValue.substring( 0, last );

		int last2 =  value.length();
		for( int i = value.length() - 1; i >= 0; i-- ) {
		    char c = value.charAt(i);
	    	if(c<'0'||c>'9') break;		    
		    last2 = i;
		}
	    String prefix2 = value.substring( 0, last2 );


	    
	    // Example: this "Q10" against other "Q9" gives prefixes "Q" and "Q", num2 10 and num1 9;
	    // num1 is smaller, so 1 is returned and "Q10" sorts after "Q9". Every other path returns
	    // the sign of value.compareTo(otherValue), which is plain lexicographic order.
	    if(value.substring(last2).length()>0 && otherValue.substring(last).length()>0){
	    	BigInteger num2 = new BigInteger(value.substring(last2));
	    	BigInteger num1 = new BigInteger(otherValue.substring(last));
	    	if(prefix2.equalsIgnoreCase(prefix1)){
	    		if(num1.compareTo(num2) > 0) return -1;
	    		else if(num1.compareTo(num2) < 0) return 1;
	    		else return -otherValue.compareTo(value);
	    	}
	    	else{
	    		return -otherValue.compareTo(value);	    		
	    	}
	
	    }
	    else{
	    	return -otherValue.compareTo(value);
	    }

	}

	
}
