/*
 * Models a unit either as a plain set of measures or as a Divide of a numerator set over a
 * denominator set, where each measure is a namespace plus a local name. Every type has value
 * equality, a hash code and an ordering. The two set-holding types and UnitModel itself order
 * their sets through the shared compareMeasureList, which ranks by size before comparing members
 * pairwise. toString joins local names with "*" and puts "/" between numerator and denominator.
 */
package com.tcs.xbrl;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class UnitModel implements Comparable<UnitModel>,Serializable {

	/**
	 * Numerator and denominator may each be null, and equals matches a null only with a null.
	 * hashCode adds the two set hashes, counting null as zero.
	 */
	public static class Divide implements Comparable<Divide>,Serializable {
		private UnitNumerator unitNumerator;
		private UnitDenominator unitDenominator;

		public UnitDenominator getUnitDenominator() {
			return unitDenominator;
		}

		public void setUnitDenominator(UnitDenominator unitDenumerator) {
			this.unitDenominator = unitDenumerator;
		}

		public UnitNumerator getUnitNumerator() {
			return unitNumerator;
		}

		public void setUnitNumerator(UnitNumerator unitNumerator) {
			this.unitNumerator = unitNumerator;
		}

		public boolean equals(Object o) {
			if (!(o instanceof Divide)) {
				return false;
			}
			Divide rhs = (Divide) o;
			if (unitNumerator == null && unitDenominator == null) {
				if (rhs.unitNumerator == null && rhs.unitDenominator == null) {
					return true;
				} else
					return false;
			} else if (unitNumerator == null) {
				if (unitDenominator.equals(rhs.unitDenominator) && rhs.unitNumerator == null) {
					return true;
				} else
					return false;

			} else if (unitDenominator == null) {
				if (unitNumerator.equals(rhs.unitNumerator) && rhs.unitDenominator == null) {
					return true;
				} else
					return false;

			} else {
				if (unitNumerator.equals(rhs.unitNumerator) && unitDenominator.equals(rhs.unitDenominator)) {
					return true;
				} else
					return false;
			}
		}

		@Override
		public int hashCode() {
			return (unitNumerator == null ? 0 : unitNumerator.hashCode()) + (unitDenominator == null ? 0 : unitDenominator.hashCode());
		}

		/**
		 * Null sorts before non-null, so a missing numerator gives -1 against a present one. When
		 * the numerators are equal, the denominators decide under the same rule.
		 */
		public int compareTo(Divide o) {
			if (unitNumerator != null && o.unitNumerator != null) {
				if (unitNumerator.compareTo(o.unitNumerator) != 0)
					return unitNumerator.compareTo(o.unitNumerator);
				else {
					if (unitDenominator != null && o.unitDenominator != null)
						return unitDenominator.compareTo(o.unitDenominator);
					else if (unitDenominator != null)
						return 1;
					else if (o.unitDenominator != null)
						return -1;
					else
						return 0;
				}
			} else if (unitNumerator != null)
				return 1;
			else if (o.unitNumerator != null)
				return -1;
			else
				return 0;
		}
	}

	/**
	 * toString renders a measure as "namespace:localName", with string concatenation printing
	 * "null" for a missing part.
	 */
	public static class Measure implements Comparable<Measure>,Serializable {
		private String namespace;
		private String localName;

		public String getLocalName() {
			return localName;
		}

		public void setLocalName(String localName) {
			this.localName = localName;
		}

		public String getNamespace() {
			return namespace;
		}

		public void setNamespace(String namespace) {
			this.namespace = namespace;
		}

		public boolean equals(Object o) {
			if (!(o instanceof Measure)) {
				return false;
			}
			Measure rhs = (Measure) o;
			if (localName == null && namespace == null) {
				if (rhs.localName == null && rhs.namespace == null) {
					return true;
				} else
					return false;
			} else if (localName == null) {
				if (namespace.equals(rhs.namespace) && rhs.localName == null) {
					return true;
				} else
					return false;

			} else if (namespace == null) {
				if (localName.equals(rhs.localName) && rhs.namespace == null) {
					return true;
				} else
					return false;

			} else {
				if (localName.equals(rhs.localName) && namespace.equals(rhs.namespace)) {
					return true;
				} else
					return false;
			}
		}

		public String toString() {
			return namespace + ":" + localName;
		}

		/**
		 * Adds both string hashes when both are set and falls back to localName's hash alone. The
		 * result is 0 whenever localName is null, even if namespace is set.
		 */
		@Override
		public int hashCode() {
			if (namespace != null && localName != null)
				return namespace.hashCode() + localName.hashCode();
			else if (localName != null)
				return localName.hashCode();
			else
				return 0;
		}

		/**
		 * Orders by namespace and then by local name, with null before any string at both steps.
		 * For example, namespace "a" with a null localName against "a"/"x" returns -1.
		 */
		public int compareTo(Measure rhs) {
			if (namespace != null && rhs.namespace != null) {
				if (namespace.compareTo(rhs.namespace) != 0)
					return namespace.compareTo(rhs.namespace);
				else if (rhs.localName == null)
					return localName == null ? 0 : 1;
				else
					return localName == null ? -1 : localName.compareTo(rhs.localName);
			} else if (namespace != null)
				return 1;
			else if (rhs.namespace != null)
				return -1;
			else if (rhs.localName == null)
				return localName == null ? 0 : 1;
			else
				return localName == null ? -1 : localName.compareTo(rhs.localName);
		}
	}

	/**
	 * measureList starts as an empty set. HashSet equality ignores insertion order, so two
	 * denominators holding the same measures are equal.
	 */
	public static class UnitDenominator implements Comparable<UnitDenominator>,Serializable {
		private HashSet<Measure> measureList = new HashSet<Measure>();

		public HashSet<Measure> getMeasureList() {
			return measureList;
		}

		public void setMeasureList(HashSet<Measure> measureList) {
			this.measureList = measureList;
		}

		public boolean equals(Object o) {
			if (!(o instanceof UnitDenominator)) {
				return false;
			}
			UnitDenominator rhs = (UnitDenominator) o;
			if (this.measureList == null) {
				if (rhs.measureList == null) {
					return true;
				} else
					return false;
			} else {
				return this.measureList.equals(rhs.measureList);
			}

		}

		@Override
		public int hashCode() {
			return measureList.hashCode();
		}

		public int compareTo(UnitDenominator o) {
			return compareMeasureList(this.measureList, o.measureList);
		}
		
	}

	/**
	 * Mirrors UnitDenominator for the measures above the line. The two types never equal each
	 * other, because each equals checks its own class.
	 */
	public static class UnitNumerator implements Comparable<UnitNumerator>,Serializable {
		private HashSet<Measure> measureList = new HashSet<Measure>();

		public HashSet<Measure> getMeasureList() {
			return measureList;
		}

		public void setMeasureList(HashSet<Measure> measureList) {
			this.measureList = measureList;
		}

		public boolean equals(Object o) {
			if (!(o instanceof UnitNumerator)) {
				return false;
			}
			UnitNumerator rhs = (UnitNumerator) o;
			if (this.measureList == null) {
				if (rhs.measureList == null) {
					return true;
				} else
					return false;
			} else {
				return this.measureList.equals(rhs.measureList);
			}

		}

		@Override
		public int hashCode() {
			return measureList.hashCode();
		}

		public int compareTo(UnitNumerator o) {
			return compareMeasureList(this.measureList, o.measureList);
		}
	}

	/**
	 * Ranks the smaller set first by returning the size difference, so 2 measures against 1 gives
	 * 1. For equal sizes it steps through both sets in their iteration order and returns the
	 * Measure ordering of the first unequal pair, or 0 if every pair matches.
	 */
	private static int compareMeasureList(Set<Measure> ml, Set<Measure> rml) {
		if (ml.size() != rml.size())
			return ml.size() - rml.size();
		else {
			Iterator<Measure> iter = ml.iterator(), rhsIter = rml.iterator();
			while (iter.hasNext()) {
				Measure m = iter.next();
				Measure rm = rhsIter.next();
				if (m.equals(rm))
					continue;
				else
					return m.compareTo(rm);
			}
			return 0;
		}
	}

	/**
	 * toString and compareTo read this set only when divide is null.
	 */
	private HashSet<Measure> measures = new HashSet<Measure>();
	private Divide divide;
	/**
	 * id takes no part in equality, hashing or ordering.
	 */
	private String id;

	public Divide getDivide() {
		return divide;
	}

	public void setDivide(Divide divide) {
		this.divide = divide;
	}

	public HashSet<Measure> getMeasures() {
		return measures;
	}

	public void setMeasures(HashSet<Measure> measures) {
		this.measures = measures;
	}

	/**
	 * Compares measures and divide, with a null field matching only a null.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof UnitModel)) {
			return false;
		}
		UnitModel rhs = (UnitModel) o;
		boolean returnVal = false;
		if (this.measures == null && this.divide == null) {
			returnVal = rhs.measures == null && rhs.divide == null;
		} else if (this.measures == null) {
			returnVal = (this.divide.equals(rhs.divide) && rhs.measures == null);
		} else if (this.divide == null) {
			returnVal = (this.measures.equals(rhs.measures) && rhs.divide == null);
		} else {
			returnVal = (this.measures.equals(rhs.measures) && this.divide.equals(rhs.divide));
		}
		// Prints "id=otherId :result" when the outcome disagrees with id equality, meaning equal
		// units under different ids or unequal units sharing an id. Nothing is printed when this
		// id is null.
		if (returnVal && this.id != null && !this.id.equals(rhs.id)) {
			System.out.println(this.id+"="+rhs.id+" :"+returnVal);
		}
		else if (!returnVal && this.id != null && this.id.equals(rhs.id)) {
			System.out.println(this.id+"="+rhs.id+" :"+returnVal);
		}
		return returnVal;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Uses measures alone, so models that differ only in divide get the same hash.
	 */
	@Override
	public int hashCode() {
		return measures.hashCode();
	}

	/**
	 * For a divide with numerator {a} and denominator {b, c}, this yields "a/b*c", with b and c in
	 * set order. A missing side stays empty, as in "/b".
	 */
	public String toString() {

		if (this.divide == null)
			return getMesasureString(this.measures);
		else if (this.divide != null) {
			return (this.divide.unitNumerator == null ? "" : getMesasureString(this.divide.unitNumerator.getMeasureList())) + "/"
					+ (this.divide.getUnitDenominator() == null ? "" : getMesasureString(this.divide.getUnitDenominator().getMeasureList()));
		} else
			return "";

	}

	/**
	 * Joins local names with "*" and adds no trailing separator. An empty set gives "".
	 */
	private String getMesasureString(HashSet<Measure> measures) {
		StringBuilder measureString = new StringBuilder();
		Iterator<Measure> mi = measures.iterator();
		while (mi.hasNext()) {
			Measure m = mi.next();
			measureString.append(m.getLocalName());
			if (mi.hasNext())
				measureString.append("*");
		}
		return measureString.toString();
	}

	/**
	 * A unit without a divide sorts before one with a divide. Two simple units compare by their
	 * measure sets, and two divided units compare through Divide.compareTo.
	 */
	public int compareTo(UnitModel o) {
		if (this.divide == null && o.divide == null)
			return compareMeasureList(this.measures, o.measures);
		else if (o == null)
			return 1;
		else if (this.divide == null)
			return -1;
		else if (o.divide == null)
			return 1;
		else
			return this.divide.compareTo(o.divide);
	}

	/**
	 * Sums the measures and divide hashes, counting null as zero. Because it is spelled hashcode,
	 * it is a separate method from the hashCode that hash-based collections call.
	 */
	public int hashcode() {
		if (this.measures == null && this.divide == null)
			return 0;
		else if (this.measures == null)
			return this.divide.hashCode();
		else if (this.divide == null)
			return this.measures.hashCode();
		else
			return this.measures.hashCode() + this.divide.hashCode();
	}
}
