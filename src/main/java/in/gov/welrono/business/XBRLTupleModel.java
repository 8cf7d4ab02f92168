/*
 * Models a tuple fact as a tree: each tuple keeps the item facts and the nested tuples it contains
 * in two maps from element name to list. The maps are reached only through getters that return the
 * live maps, so a builder fills them in place. A tuple has no value of its own.
 */
package in.gov.welrono.business;

import com.tcs.xbrl.UnitModel;
import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.org.apache.xerces.impl.xs.XSElementDecl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * One fact of a tuple, with the items and tuples it holds by element name.
 */
public class XBRLTupleModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private ContextModel contextModel;
	private UnitModel unitModel;
	private QName elementName;
	/**
	 * These are transient, as on the item, so they are null after Java serialisation, while the
	 * child maps, being serialisable fields, travel with the tuple.
	 */
	private transient Element element;
	private transient XSElementDecl declaration;
	/**
	 * Both maps are created with the object and never replaced, since neither has a setter.
	 */
	private HashMap<String, ArrayList<XBRLItemModel>> subItems = new HashMap<String, ArrayList<XBRLItemModel>>();
	private HashMap<String, ArrayList<XBRLTupleModel>> subTuples = new HashMap<String, ArrayList<XBRLTupleModel>>();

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

	public HashMap<String, ArrayList<XBRLItemModel>> getSubItems() {
		return subItems;
	}

	public HashMap<String, ArrayList<XBRLTupleModel>> getSubTuples() {
		return subTuples;
	}
}
