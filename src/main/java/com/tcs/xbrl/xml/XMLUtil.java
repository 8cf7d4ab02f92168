package com.tcs.xbrl.xml;

import com.tcs.xbrl.ValidationException;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.xerces.impl.XMLEntityManager;
import org.apache.xerces.util.URI.MalformedURIException;

/**
 * XML helpers of the XBRL processor.
 */
public class XMLUtil {

	/**
	 * The absolute URI of systemId, read relative to the folder baseDir (given
	 * without its trailing slash).
	 */
	public static URI getAbsoluteURI(String systemId, String baseDir) throws ValidationException {
		try {
			return new URI(XMLEntityManager.expandSystemId(systemId, baseDir + "/", false));
		} catch (MalformedURIException e) {
			throw new ValidationException("Invalid location " + systemId, e);
		} catch (URISyntaxException e) {
			throw new ValidationException("Invalid location " + systemId, e);
		}
	}
}
