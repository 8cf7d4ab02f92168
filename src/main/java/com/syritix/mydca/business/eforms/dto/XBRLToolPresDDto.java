package com.syritix.mydca.business.eforms.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request of the old (V1) prescrutiny service: the report's reduced business
 * object, serialised to a string (Prescrutiny.getDtoForWebService). JAX-WS
 * client class in the form wsimport writes; the V1 call is switched off in
 * MainFrame.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "XBRLToolPresDDto", namespace = "http://dto.eforms.business.mydca.syritix.com", propOrder = {
	"strSerialisedObject"
})
public class XBRLToolPresDDto {

	@XmlElement(namespace = "http://dto.eforms.business.mydca.syritix.com", required = true, nillable = true)
	protected String strSerialisedObject;

	/**
	 * Gets the value of the strSerialisedObject property.
	 */
	public String getStrSerialisedObject() {
		return strSerialisedObject;
	}

	/**
	 * Sets the value of the strSerialisedObject property.
	 */
	public void setStrSerialisedObject(String value) {
		this.strSerialisedObject = value;
	}
}
