package com.syritix.mydca.business.eforms.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Answer of the old (V1) prescrutiny service: the error text (a heading of
 * two lines, then one "n. message" line per error), or null with isPrescrErr
 * 0 when the report has no prescrutiny error. JAX-WS client class in the form
 * wsimport writes; the V1 call is switched off in MainFrame.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PresErrDDto", namespace = "http://dto.eforms.business.mydca.syritix.com", propOrder = {
	"error",
	"isPrescrErr"
})
public class PresErrDDto {

	@XmlElement(namespace = "http://dto.eforms.business.mydca.syritix.com", required = true, nillable = true)
	protected String error;
	@XmlElement(namespace = "http://dto.eforms.business.mydca.syritix.com")
	protected int isPrescrErr;

	/**
	 * Gets the value of the error property.
	 */
	public String getError() {
		return error;
	}

	/**
	 * Sets the value of the error property.
	 */
	public void setError(String value) {
		this.error = value;
	}

	/**
	 * Gets the value of the isPrescrErr property.
	 */
	public int getIsPrescrErr() {
		return isPrescrErr;
	}

	/**
	 * Sets the value of the isPrescrErr property.
	 */
	public void setIsPrescrErr(int value) {
		this.isPrescrErr = value;
	}
}
