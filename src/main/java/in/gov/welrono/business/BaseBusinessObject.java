package in.gov.welrono.business;

import com.tcs.xbrl.dimension.ContextModel;
import com.tcs.xbrl.org.apache.xerces.impl.xs.XSElementDecl;

import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The facts of an instance document as the business rules see them: items and
 * tuples by element name, by context, and the items and tuples of each role.
 */
public class BaseBusinessObject implements Serializable {

	private static final long serialVersionUID = 1L;

	public enum ContentOfReport {
		BALANCE_SHEET, PROFIT_AND_LOSS
	}

	private static HashMap<String, ArrayList<String>> applicableMap = new HashMap<String, ArrayList<String>>();

	private ContentOfReport contentOfReport;
	private HashMap<String, ArrayList<XBRLItemModel>> items = new HashMap<String, ArrayList<XBRLItemModel>>();
	private HashMap<String, ArrayList<XBRLTupleModel>> tuples = new HashMap<String, ArrayList<XBRLTupleModel>>();
	private transient HashMap<String, ArrayList<XSElementDecl>> roleNameItemMap = new HashMap<String, ArrayList<XSElementDecl>>();
	private transient HashMap<String, ArrayList<XSElementDecl>> roleNameTupleMap = new HashMap<String, ArrayList<XSElementDecl>>();
	private HashMap<ContextModel, HashMap<String, XBRLItemModel>> contextItems = new HashMap<ContextModel, HashMap<String, XBRLItemModel>>();
	private HashMap<String, ContextModel> contexts = new HashMap<String, ContextModel>();
	private URL instanceURL;

	/** Lists of element names that the rules share: which are applicable, and the type of report. */
	public static HashMap<String, ArrayList<String>> getApplicableMap() {
		return applicableMap;
	}

	public ContentOfReport getContentOfReport() {
		return contentOfReport;
	}

	public void setContentOfReport(ContentOfReport contentOfReport) {
		this.contentOfReport = contentOfReport;
	}

	/** element local name -> its items, latest period first */
	public HashMap<String, ArrayList<XBRLItemModel>> getItems() {
		return items;
	}

	/** tuple local name -> its tuples */
	public HashMap<String, ArrayList<XBRLTupleModel>> getTuples() {
		return tuples;
	}

	/** presentation role -> the items of the role */
	public HashMap<String, ArrayList<XSElementDecl>> getRoleNameItemMap() {
		return roleNameItemMap;
	}

	/** presentation role -> the tuples of the role */
	public HashMap<String, ArrayList<XSElementDecl>> getRoleNameTupleMap() {
		return roleNameTupleMap;
	}

	/** context -> element local name -> item */
	public HashMap<ContextModel, HashMap<String, XBRLItemModel>> getContextItems() {
		return contextItems;
	}

	/** context id -> context */
	public HashMap<String, ContextModel> getContexts() {
		return contexts;
	}

	public void setContexts(HashMap<String, ContextModel> contexts) {
		this.contexts = contexts;
	}

	public URL getInstanceURL() {
		return instanceURL;
	}

	public void setInstanceURL(URL instanceURL) {
		this.instanceURL = instanceURL;
	}
}
