package com.syritix.prescrutiny.dto;

import java.io.Serializable;

/**
 * The prescrutiny service's answer as the tool keeps it: the EV flag, 1 when
 * the report has no prescrutiny errors, 0 when it has some (their messages are
 * in XBRLCARResponseProcessor.getErrorList()), any other value when the service
 * could not process it.
 */
public class XBRLCARResponseDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private short eVFlag = 2;

	public XBRLCARResponseDTO() {
	}

	public short getEVFlag() {
		return eVFlag;
	}

	public void setEVFlag(short eVFlag) {
		this.eVFlag = eVFlag;
	}

	@Override
	public String toString() {
		return "XBRLCARResponseDTO[EVFlag=" + eVFlag + "]";
	}
}
