package com.syritix.mydca.userinterface.eforms.prefill;

import com.syritix.mydca.business.eforms.dto.PresErrDDto;
import com.syritix.mydca.business.eforms.dto.XBRLToolPresDDto;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Port of the old (V1) prescrutiny service, document/literal wrapped, in the
 * form wsimport writes. Without wrapper classes of its own, a JAX-WS runtime
 * builds the request and response wrappers itself.
 */
@WebService(name = "PrescrutinyService", targetNamespace = "http://prefill.eforms.userinterface.mydca.syritix.com")
public interface PrescrutinyService {

	/**
	 * Sends the serialised report and returns the service's prescrutiny errors.
	 */
	@WebMethod
	@WebResult(name = "serviceXBRLToolReturn", targetNamespace = "http://prefill.eforms.userinterface.mydca.syritix.com")
	@RequestWrapper(localName = "serviceXBRLTool", targetNamespace = "http://prefill.eforms.userinterface.mydca.syritix.com")
	@ResponseWrapper(localName = "serviceXBRLToolResponse", targetNamespace = "http://prefill.eforms.userinterface.mydca.syritix.com")
	public PresErrDDto serviceXBRLTool(
			@WebParam(name = "objXBRLToolPresDDto", targetNamespace = "http://prefill.eforms.userinterface.mydca.syritix.com")
			XBRLToolPresDDto objXBRLToolPresDDto);
}
