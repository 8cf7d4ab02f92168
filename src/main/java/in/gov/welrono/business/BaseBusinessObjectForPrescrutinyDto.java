package in.gov.welrono.business;

import com.tcs.xbrl.dimension.ContextModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the prescrutiny web service is sent of a report: its items and contexts,
 * the digest of the document, the tool's version and the taxonomy.
 */
public class BaseBusinessObjectForPrescrutinyDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private HashMap<String, ArrayList<XBRLItemModel>> items = new HashMap<String, ArrayList<XBRLItemModel>>();
	private HashMap<String, ContextModel> contexts = new HashMap<String, ContextModel>();
	private String hashCode;
	private String strFormVersion;
	private String strSection;

	public HashMap<String, ArrayList<XBRLItemModel>> getItems() {
		return items;
	}

	public HashMap<String, ContextModel> getContexts() {
		return contexts;
	}

	public String getHashCode() {
		return hashCode;
	}

	public void setHashCode(String hashCode) {
		this.hashCode = hashCode;
	}

	public String getStrFormVersion() {
		return strFormVersion;
	}

	public void setStrFormVersion(String strFormVersion) {
		this.strFormVersion = strFormVersion;
	}

	public String getStrSection() {
		return strSection;
	}

	public void setStrSection(String strSection) {
		this.strSection = strSection;
	}
}
