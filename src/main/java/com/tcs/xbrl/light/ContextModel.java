/*
 * Holds context data, namely an id, entity identifier, period fields and an optional segment and
 * scenario, and defines two orderings over it. compareTo drives equals. It first separates period
 * types by enum order. For durations it then compares end dates, scenario dimensions and start
 * dates; for instants it compares scenario dimensions and then the instant. All FOREVER contexts
 * rank equal. compareToExceptPeriod drives equalsExceptPeriod and compares only scenario
 * dimensions. Neither ordering reads id, identifier, identifierScheme or segment, so contexts that
 * differ only in those count as equal.
 */
package com.tcs.xbrl.light;

import java.util.TreeSet;

public class ContextModel implements Comparable<ContextModel> {

	/**
	 * Declaration order DURATION, INSTANT, FOREVER is the order used whenever two contexts have
	 * different period types.
	 */
	public  enum PeriodType {
		DURATION,
		INSTANT,
        FOREVER
       
	}

	public String id;	
	public String identifier;
	public String identifierScheme;
	/**
	 * Period bounds and the instant are kept as raw strings, and every comparison below uses plain
	 * string order, never a parsed date.
	 */
	public String startDate, endDate;
	public PeriodType periodType;
	public String instant;
	public Segment segment = null;
	public Scenario scenario = null;

	/**
	 * Shows only the period fields; identifier and dimensions are left out.
	 */
	public String toString() {
		return new StringBuilder("startDate=").append(this.startDate).append(
				"   endDate=").append(this.endDate).append("   instant=")
				.append(this.instant).toString();
	}

	/**
	 * Equality is delegated to compareTo returning 0, so any two FOREVER contexts are equal, and
	 * scenario, dates and dimensions matter only as far as compareTo reads them.
	 */
	public boolean equals(Object rhs) {
		
		boolean b = true;
		if (rhs instanceof ContextModel) {
			ContextModel o = (ContextModel) rhs;
			o.id.equals("I2010_LandMember_AssetsHeldUnderLeaseMember_AccumulatedDepreciationAndImpairmentMember");
				
				int value = this.compareTo(o);
				if(value == 0)
					return true;
				else return false;	
					
					
			}else return false;
		
		
		
	}
	
	/**
	 * Works like equals but goes through compareToExceptPeriod, so start, end and instant values
	 * are ignored; the period types must still match.
	 */
	public boolean equalsExceptPeriod(Object rhs) {
		
		boolean b = true;
		if (rhs instanceof ContextModel) {
			ContextModel o = (ContextModel) rhs;				
				int value = this.compareToExceptPeriod(o);
				if(value == 0)
					return true;
				else return false;	
					
					
			}else return false;
		
		
		
	}
	/**
	 * A constant hash keeps equal contexts hashing alike whatever fields compareTo consulted;
	 * hashed collections then tell contexts apart by equals alone.
	 */
	public int hashCode(){
		return 0;
	}
	
/**
 * Compares scenarios only; the DURATION and INSTANT branches run the same steps. When both
 * typed-dimension maps are non-empty, each typed dimension and member of this context must exist
 * in the other or -1 is returned, and otherwise the first differing member value decides. When
 * either typed map is empty, explicit dimensions are compared the same way. A null scenario on
 * either side gives -1, both null gives 0, and two FOREVER contexts reach the final 0.
 */
public int compareToExceptPeriod(ContextModel o) {
		
		
		if(this.periodType == o.periodType){
			
			if(this.periodType == PeriodType.DURATION){
				int b=0;
				if(this.scenario != null && o.scenario != null){
					
					if(!scenario.typedDimension.isEmpty() && !o.scenario.typedDimension.isEmpty()){
										
					
					for (String ss : this.scenario.typedDimension.keySet()) {

						if (o.scenario.typedDimension.containsKey(ss)) {
							for (String ss1 : this.scenario.typedDimension
									.get(ss).domainMembers.keySet()) {

								if (o.scenario.typedDimension.get(ss).domainMembers
										.containsKey(ss1)) {
									// The compare is made from the other side and negated, so b
									// carries the sign of this member's value compared with the
									// other's.
									b = -(o.scenario.typedDimension.get(ss).domainMembers
											.get(ss1).compareTo(this.scenario.typedDimension
											.get(ss).domainMembers.get(ss1)));
									if(b!=0)
										return b;

								} else {
									return -1;
								}
							}
						} else {
							return -1;
						}

					}
					// Reaching this point means every shared member matched, so b is 0.
					if (b == 0)
						return 0;
					else
						return b;
					}
					else {
						
						if(this.scenario.explicitDimension != null && o.scenario.explicitDimension != null){
							
							for (String explixitKeySet : this.scenario.explicitDimension.keySet()) {
								
								if (o.scenario.explicitDimension
										.containsKey(explixitKeySet)) {
									// Here the compare is made from this side and then negated, so
									// explicit dimension values rank in reverse of their own
									// compareTo order.
									b = -(this.scenario.explicitDimension
											.get(explixitKeySet)
											.compareTo(o.scenario.explicitDimension
													.get(explixitKeySet)));
									if(b!=0)
										return b;

								} else {
									return -1;
								}

							}
							
							if(b==0)
								return 0;
							else return b;
						}
						
					}

				}
				else
					if(this.scenario == null && o.scenario == null){
						return 0;

					}
					else if(this.scenario == null || o.scenario == null){
						// Only one scenario is present, and -1 is returned whichever side lacks
						// it.
						return -1;
					}
			
				
				
			return b;
			}
			else if(this.periodType == PeriodType.INSTANT){
				int b=0;
				if(this.scenario != null && o.scenario != null){
					
					if(!scenario.typedDimension.isEmpty() && !o.scenario.typedDimension.isEmpty()){
										
					
					for (String ss : this.scenario.typedDimension.keySet()) {

						if (o.scenario.typedDimension.containsKey(ss)) {
							for (String ss1 : this.scenario.typedDimension
									.get(ss).domainMembers.keySet()) {

								if (o.scenario.typedDimension.get(ss).domainMembers
										.containsKey(ss1)) {
									b = -(o.scenario.typedDimension.get(ss).domainMembers
											.get(ss1).compareTo(this.scenario.typedDimension
											.get(ss).domainMembers.get(ss1)));
									if(b!=0)
										return b;

								} else {
									return -1;
								}
							}
						} else {
							return -1;
						}

					}
					if (b == 0)
						return 0;
					else
						return b;
					}
					else {
						
						if(this.scenario.explicitDimension != null && o.scenario.explicitDimension != null){
							
							for (String explixitKeySet : this.scenario.explicitDimension.keySet()) {
								
								if (o.scenario.explicitDimension
										.containsKey(explixitKeySet)) {
									b = -(this.scenario.explicitDimension
											.get(explixitKeySet)
											.compareTo(o.scenario.explicitDimension
													.get(explixitKeySet)));
									if(b!=0)
										return b;

								} else {
									return -1;
								}

							}
							
							if(b==0)
								return 0;
							else return b;
						}
						
					}

				}
				else
					if(this.scenario == null && o.scenario == null){
						return 0;

					}
					else if(this.scenario == null || o.scenario == null){
						return -1;
					}
			
			return b;	
			}
			
			
		}
		else
			return this.periodType.compareTo(o.periodType);
		
		return 0;
		
		}
	
	
	/**
	 * Example for durations: with end dates "b" and "a", -"b".compareTo("a") is negative, so the
	 * context with the larger end-date string sorts first. Equal end dates pass on to scenario
	 * dimensions, and start dates decide last in the same reversed way.
	 */
	public int compareTo(ContextModel o) {
		
		
		if(this.periodType == o.periodType){
			
			if(this.periodType == PeriodType.DURATION){
				int b=0;
				// Differing end dates settle the order at once; start dates only matter after end
				// dates and scenarios tie.
				if(this.endDate.equals(o.endDate)){
					if(this.scenario != null && o.scenario != null){
						
						// More typed dimensions sort first: sizes 3 and 1 return 1 - 3 = -2 for
						// the larger map. Equal sizes with different keys fall back to comparing
						// the sorted key lists as text, so past these checks both maps share one
						// key set.
						if((!scenario.typedDimension.isEmpty() && o.scenario.typedDimension.isEmpty()) || (scenario.typedDimension.isEmpty() && !o.scenario.typedDimension.isEmpty()))
							return o.scenario.typedDimension.size() - scenario.typedDimension.size();
						else if(scenario.typedDimension.size() != o.scenario.typedDimension.size())
								return o.scenario.typedDimension.size() - scenario.typedDimension.size();
						else if(!scenario.typedDimension.keySet().equals(o.scenario.typedDimension.keySet()))
							return new TreeSet<String>(scenario.typedDimension.keySet()).toString().compareTo(new TreeSet<String>(o.scenario.typedDimension.keySet()).toString());
							
						if(!scenario.typedDimension.isEmpty() && !o.scenario.typedDimension.isEmpty()){
							
							
						// A member key missing from the other side's dimension returns -1;
						// otherwise the first differing member value decides, with the same sign
						// rule as in compareToExceptPeriod.
						for (String ss : this.scenario.typedDimension.keySet()) {

							if (o.scenario.typedDimension.containsKey(ss)) {
								for (String ss1 : this.scenario.typedDimension
										.get(ss).domainMembers.keySet()) {

									if (o.scenario.typedDimension.get(ss).domainMembers
											.containsKey(ss1)) {
										b = -(o.scenario.typedDimension.get(ss).domainMembers
												.get(ss1).compareTo(this.scenario.typedDimension
												.get(ss).domainMembers.get(ss1)));
										if(b!=0)
											return b;

									} else {
										return -1;
									}
								}
							} else {
								return -1;
							}

						}
						// If all typed members matched and neither side has explicit dimensions,
						// reversed start-date order breaks the tie.
						if (b == 0 && o.scenario.explicitDimension.isEmpty() && this.scenario.explicitDimension.isEmpty())
							return -this.startDate.compareTo(o.startDate);
						else{
							if(o.scenario.explicitDimension.isEmpty() && this.scenario.explicitDimension.isEmpty()){
								return b;
							}
							
						}
						}
					
						// Explicit dimensions go through the same count and key-set checks as
						// typed ones before their values are compared.
						if((!scenario.explicitDimension.isEmpty() && o.scenario.explicitDimension.isEmpty()) || (scenario.explicitDimension.isEmpty() && !o.scenario.explicitDimension.isEmpty()))
							return o.scenario.explicitDimension.size() - scenario.explicitDimension.size();
						else if(scenario.explicitDimension.size() != o.scenario.explicitDimension.size())
								return o.scenario.explicitDimension.size() - scenario.explicitDimension.size();
						else if(!scenario.explicitDimension.keySet().equals(o.scenario.explicitDimension.keySet()))
							return new TreeSet<String>(scenario.explicitDimension.keySet()).toString().compareTo(new TreeSet<String>(o.scenario.explicitDimension.keySet()).toString());
							
						if(!scenario.explicitDimension.isEmpty() && !o.scenario.explicitDimension.isEmpty()){
							
							for (String explixitKeySet : this.scenario.explicitDimension.keySet()) {
								
								if (o.scenario.explicitDimension
										.containsKey(explixitKeySet)) {
									b = -(this.scenario.explicitDimension
											.get(explixitKeySet)
											.compareTo(o.scenario.explicitDimension
													.get(explixitKeySet)));

									if(b!=0)
										return b;
								} else {
									return -1;
								}

							}
							// All explicit values matched, so the larger start-date string ranks
							// first.
							if (b == 0)
							return -this.startDate.compareTo(o.startDate);
							
						}
						
						return b;
						
					}
					else if(this.scenario == null && o.scenario == null){
					

					// With no scenario on either side, start dates decide; if only one side has a
					// scenario, the side without it sorts first.
					return -this.startDate.compareTo(o.startDate);
					}
					else return this.scenario == null ? -1 : 1;
					}
					else
						return -this.endDate.compareTo(o.endDate);

				
			}
			else if(this.periodType == PeriodType.INSTANT){
				
				int b=0;
				

					if(this.scenario != null && o.scenario != null){
						
						// The empty-versus-non-empty typed check runs only when the other side has
						// exactly one explicit dimension; the unconditional size check after it
						// still ranks larger typed maps first.
						if(o.scenario.explicitDimension.size() == 1){
							if((!scenario.typedDimension.isEmpty() && o.scenario.typedDimension.isEmpty()) || (scenario.typedDimension.isEmpty() && !o.scenario.typedDimension.isEmpty()))
							return o.scenario.typedDimension.size() - scenario.typedDimension.size();
						}
						if(scenario.typedDimension.size() != o.scenario.typedDimension.size())
								return o.scenario.typedDimension.size() - scenario.typedDimension.size();
						else if(!scenario.typedDimension.keySet().equals(o.scenario.typedDimension.keySet()))
							return new TreeSet<String>(scenario.typedDimension.keySet()).toString().compareTo(new TreeSet<String>(o.scenario.typedDimension.keySet()).toString());
							
						if(!scenario.typedDimension.isEmpty() && !o.scenario.typedDimension.isEmpty()){
							
							
						for (String ss : this.scenario.typedDimension.keySet()) {

							if (o.scenario.typedDimension.containsKey(ss)) {
								for (String ss1 : this.scenario.typedDimension
										.get(ss).domainMembers.keySet()) {

									if (o.scenario.typedDimension.get(ss).domainMembers
											.containsKey(ss1)) {
										b = -(o.scenario.typedDimension.get(ss).domainMembers
												.get(ss1).compareTo(this.scenario.typedDimension
												.get(ss).domainMembers.get(ss1)));
										if(b!=0)
											return b;

									} else {
										return -1;
									}
								}
							} else {
								return -1;
							}

						}
						// For instants, the instant string replaces the start date as the final
						// tie-breaker, again in reversed string order.
						if (b == 0 && o.scenario.explicitDimension.isEmpty() && this.scenario.explicitDimension.isEmpty())
							return -this.instant.compareTo(o.instant);
						else{
							if(o.scenario.explicitDimension.isEmpty() && this.scenario.explicitDimension.isEmpty()){
								return b;
							}
							
						}
						}
					
						if((!scenario.explicitDimension.isEmpty() && o.scenario.explicitDimension.isEmpty()) || (scenario.explicitDimension.isEmpty() && !o.scenario.explicitDimension.isEmpty()))
							return o.scenario.explicitDimension.size() - scenario.explicitDimension.size();
						else if(scenario.explicitDimension.size() != o.scenario.explicitDimension.size())
								return o.scenario.explicitDimension.size() - scenario.explicitDimension.size();
						else if(!scenario.explicitDimension.keySet().equals(o.scenario.explicitDimension.keySet()))
							return new TreeSet<String>(scenario.explicitDimension.keySet()).toString().compareTo(new TreeSet<String>(o.scenario.explicitDimension.keySet()).toString());
							
						if(this.scenario.explicitDimension != null && o.scenario.explicitDimension != null){
							
							for (String explixitKeySet : this.scenario.explicitDimension.keySet()) {
								
								if (o.scenario.explicitDimension
										.containsKey(explixitKeySet)) {
									b = -(this.scenario.explicitDimension
											.get(explixitKeySet)
											.compareTo(o.scenario.explicitDimension
													.get(explixitKeySet)));

									if(b!=0)
										return b;
								} else {
									return -1;
								}

							}
							if (b == 0)
							return -this.instant.compareTo(o.instant);
							
						}
						
						return b;
						
					}
					else if(this.scenario == null && o.scenario == null){
					

					return -this.instant.compareTo(o.instant);
					}
					else return this.scenario == null ? -1 : 1;
					
				
			}
			else if(this.periodType == PeriodType.FOREVER){
				// All FOREVER contexts compare equal, regardless of scenario or identifier.
				return 0;	
			}
			
			
		}
		else
			return this.periodType.compareTo(o.periodType);
		
		return 0;
		}
	
	
	
}
