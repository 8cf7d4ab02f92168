package com.tcs.xbrl;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A processor for the arcs of one kind of extended link, registered with
 * {@link LinkBaseModel#addLinkElementProcessor(String, String, LinkSpecificProcessor)}.
 */
public interface LinkSpecificProcessor {

	void setLinkBaseModel(LinkBaseModel linkBaseModel);

	/** The extended link element whose arcs this processor takes. */
	QName getContainingLinkElement();

	/** Takes the locators, resources and arcs of one extended link of the DTS. */
	void processExtendedLink(Element link) throws ValidationException;

	/** Called once, after the whole DTS has been read. */
	void initTaxonomySet() throws ValidationException;

	/** Called after every processor's initTaxonomySet. */
	void afterInitTaxonomySet() throws ValidationException;

	/** Called once for each instance document. */
	void startProcessing(Document instanceDocument) throws ValidationException;

	/** Drops what was kept of the last instance document. */
	void clearInstanceMap();
}
