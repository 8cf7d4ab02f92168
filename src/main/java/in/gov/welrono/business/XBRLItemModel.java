/*
 * Holds one fact read from an instance document, with a getter and setter for each part. Ordering,
 * equality and hashing all rest on two derived strings: the period end, and a key made of context
 * id, unit id and element name. The DOM element and the schema declaration are transient, so a
 * copy that went through Java serialisation, as in the prescrutiny request, has them null.
 */
package in.gov.welrono.business;

import com.tcs.xbrl.UnitModel;
import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.org.apache.xerces.impl.xs.XSElementDecl;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * One fact of an item: its value in its context and unit. Items of one element
 * sort by period, latest first, then by context and unit; toString is the value.
 */
public class XBRLItemModel implements Comparable<XBRLItemModel>, Serializable {

	private static final long serialVersionUID = 1L;

	private ContextModel contextModel;
	private UnitModel unitModel;
	private QName elementName;
	private String elementValue;
	private transient Element element;
	private transient XSElementDecl declaration;
	private boolean whetherApplicableForLatestYearOnly;

	public ContextModel getContextModel() {
		return contextModel;
	}

	public void setContextModel(ContextModel contextModel) {
		this.contextModel = contextModel;
	}

	public UnitModel getUnitModel() {
		return unitModel;
	}

	public void setUnitModel(UnitModel unitModel) {
		this.unitModel = unitModel;
	}

	public QName getElementName() {
		return elementName;
	}

	public void setElementName(QName elementName) {
		this.elementName = elementName;
	}

	public String getElementValue() {
		return elementValue;
	}

	public void setElementValue(String elementValue) {
		this.elementValue = elementValue;
	}

	public Element getElement() {
		return element;
	}

	public void setElement(Element element) {
		this.element = element;
	}

	public XSElementDecl getDeclaration() {
		return declaration;
	}

	public void setDeclaration(XSElementDecl declaration) {
		this.declaration = declaration;
	}

	public boolean isWhetherApplicableForLatestYearOnly() {
		return whetherApplicableForLatestYearOnly;
	}

	public void setWhetherApplicableForLatestYearOnly(boolean whetherApplicableForLatestYearOnly) {
		this.whetherApplicableForLatestYearOnly = whetherApplicableForLatestYearOnly;
	}

	/**
	 * The instant wins over the end date. A missing context or period bound gives the empty
	 * string, which sorts after every dated fact.
	 */
	private String periodEnd() {
		if (contextModel == null)
			return "";
		ContextModel.Period period = contextModel.getPeriod();
		return period.getInstant() != null ? period.getInstant() : period.getEndDate() != null ? period.getEndDate() : "";
	}

	private String key() {
		return (contextModel == null ? "" : contextModel.getId()) + " " + (unitModel == null ? "" : unitModel.getId()) + " "
				+ elementName;
	}

	public int compareTo(XBRLItemModel o) {
		// The arguments are reversed to put the latest first: if this ends 2015-03-31 and o ends
		// 2016-03-31, then "2016-03-31".compareTo("2015-03-31") is positive, so this sorts after
		// o.
		int byPeriod = o.periodEnd().compareTo(periodEnd());
		return byPeriod != 0 ? byPeriod : key().compareTo(o.key());
	}

	@Override
	public boolean equals(Object o) {
		// Equal means the same period end and the same key. The value is not compared, so two
		// facts that differ only in value are equal, and a hashCode taken from the key alone stays
		// consistent with this.
		return o instanceof XBRLItemModel && compareTo((XBRLItemModel) o) == 0;
	}

	@Override
	public int hashCode() {
		return key().hashCode();
	}

	public String toString() {
		return elementValue;
	}
}
