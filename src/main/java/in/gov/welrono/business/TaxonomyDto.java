package in.gov.welrono.business;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Where a taxonomy lies on this machine: its entry point, the local copies of
 * the schemas it names by their public addresses and by their namespaces, and
 * the SHA-512 sums its files must have.
 */
public class TaxonomyDto {

	private URL entryPoint;
	private Map<String, String> uriMap = new HashMap<String, String>();
	private Map<String, String> namespaceUriMap = new HashMap<String, String>();
	private Map<String, String> keyForTaxonomyStringMap = new HashMap<String, String>();

	public URL getEntryPoint() {
		return entryPoint;
	}

	public void setEntryPoint(URL entryPoint) {
		this.entryPoint = entryPoint;
	}

	/** public address -> local file URI */
	public Map<String, String> getUriMap() {
		return uriMap;
	}

	public void setUriMap(Map<String, String> uriMap) {
		this.uriMap = uriMap;
	}

	/** namespace -> local file URI of its schema */
	public Map<String, String> getNamespaceUriMap() {
		return namespaceUriMap;
	}

	public void setNamespaceUriMap(Map<String, String> namespaceUriMap) {
		this.namespaceUriMap = namespaceUriMap;
	}

	/** local file URI -> its SHA-512 sum */
	public Map<String, String> getKeyForTaxonomyStringMap() {
		return keyForTaxonomyStringMap;
	}
}
