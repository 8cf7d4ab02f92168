package com.syritix.mydca.userinterface.eforms.prefill;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

/**
 * Client of the old (V1) prescrutiny service, in the form wsimport writes.
 * The V1 call is switched off in MainFrame; running it would need a JAX-WS
 * runtime (e.g. com.sun.xml.ws:jaxws-rt) on the class path.
 */
@WebServiceClient(name = "PrescrutinyServiceService", targetNamespace = "http://prefill.eforms.userinterface.mydca.syritix.com", wsdlLocation = "http://203.0.113.10/DCAPortalWeb/services/PrescrutinyService?wsdl")
public class PrescrutinyServiceService extends Service {

	private static final URL PRESCRUTINYSERVICESERVICE_WSDL_LOCATION;
	private static final WebServiceException PRESCRUTINYSERVICESERVICE_EXCEPTION;
	private static final QName PRESCRUTINYSERVICESERVICE_QNAME = new QName("http://prefill.eforms.userinterface.mydca.syritix.com", "PrescrutinyServiceService");

	static {
		URL url = null;
		WebServiceException e = null;
		try {
			url = new URL("http://203.0.113.10/DCAPortalWeb/services/PrescrutinyService?wsdl");
		} catch (MalformedURLException ex) {
			e = new WebServiceException(ex);
		}
		PRESCRUTINYSERVICESERVICE_WSDL_LOCATION = url;
		PRESCRUTINYSERVICESERVICE_EXCEPTION = e;
	}

	public PrescrutinyServiceService() {
		super(__getWsdlLocation(), PRESCRUTINYSERVICESERVICE_QNAME);
	}

	public PrescrutinyServiceService(URL wsdlLocation) {
		super(wsdlLocation, PRESCRUTINYSERVICESERVICE_QNAME);
	}

	public PrescrutinyServiceService(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	/**
	 * @return the port of the service
	 */
	@WebEndpoint(name = "PrescrutinyService")
	public PrescrutinyService getPrescrutinyService() {
		return super.getPort(new QName("http://prefill.eforms.userinterface.mydca.syritix.com", "PrescrutinyService"), PrescrutinyService.class);
	}

	/**
	 * @param features features to configure on the proxy
	 * @return the port of the service
	 */
	@WebEndpoint(name = "PrescrutinyService")
	public PrescrutinyService getPrescrutinyService(WebServiceFeature... features) {
		return super.getPort(new QName("http://prefill.eforms.userinterface.mydca.syritix.com", "PrescrutinyService"), PrescrutinyService.class, features);
	}

	private static URL __getWsdlLocation() {
		if (PRESCRUTINYSERVICESERVICE_EXCEPTION != null) {
			throw PRESCRUTINYSERVICESERVICE_EXCEPTION;
		}
		return PRESCRUTINYSERVICESERVICE_WSDL_LOCATION;
	}
}
