package com.tcs.xbrl.org.apache.xerces.dom;

/**
 * An LSInput naming a resource by its system id.
 */
public class DOMInputImpl extends org.apache.xerces.dom.DOMInputImpl {

	public DOMInputImpl(String publicId, String systemId, String baseSystemId) {
		super(publicId, systemId, baseSystemId);
	}
}
