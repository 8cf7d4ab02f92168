package com.tcs.xbrl;

import org.w3c.dom.Element;

/**
 * An XLink resource of an extended link: a label, a reference or a footnote.
 */
public class ResourceModel {

	private Element resourceElement;

	public ResourceModel(Element resourceElement) {
		this.resourceElement = resourceElement;
	}

	public Element getResourceElement() {
		return resourceElement;
	}

	public String getLabel() {
		return resourceElement.getAttributeNS(LinkBaseModel.XLINK, "label");
	}

	public String getRole() {
		return resourceElement.getAttributeNS(LinkBaseModel.XLINK, "role");
	}

	public String getLang() {
		return resourceElement.getAttributeNS("http://www.w3.org/XML/1998/namespace", "lang");
	}
}
