/*
 * Sends a CAR prescrutiny request document to a remote web service through a generated Axis2 stub
 * and returns the response document. callService reads the endpoint from a system property,
 * falling back to a built-in address, and then builds a new stub. It invokes that stub
 * synchronously. The class has only static members and a private constructor, so it is used
 * without instances.
 */
package com.syritix.prescrutiny;

import com.norrozo.ejb.prescrutiny.GetXBRLCARPrescrutinyMCADetailsDocument;
import com.norrozo.ejb.prescrutiny.GetXBRLCARPrescrutinyMCADetailsResponseDocument;
import com.norrozo.ejb.prescrutiny.WebServiceExceptionException;
import com.norrozo.ejb.prescrutiny.XBRLCARPrescrutinyMCAServiceStub;

import java.rmi.RemoteException;

import org.apache.axis2.AxisFault;
import org.apache.axis2.client.ServiceClient;

/**
 * XBRL CAR Prescrutiny Service calling Webservice.
 */

public class XBRLCARPrescrutinySVC {

    private static final String CLASS_NAME = XBRLCARPrescrutinySVC.class.getName();

    /*
     * To restrict other classes from creating its object implicitly, make the
     * constructor private
     */
    private XBRLCARPrescrutinySVC() {

    }

    /**
     * 
     * @param endpoint
     * @return XBRLCARPrescrutinyMCAServiceStub
     * @throws AxisFault
     */
    private static XBRLCARPrescrutinyMCAServiceStub createStub(String endpoint) throws AxisFault {
        // A new stub is built on each call, bound to the given endpoint; construction can fail
        // with AxisFault.
        return new XBRLCARPrescrutinyMCAServiceStub(endpoint);
    }

    /**
     *
     * @param stub
     * @return ServiceClient
     */
    private static ServiceClient connectService(XBRLCARPrescrutinyMCAServiceStub stub) {

        // Returns the stub's underlying ServiceClient, through which that stub's client options
        // can be set.
        return stub._getServiceClient();
    }

    /**
     *
     * @param document
     *            - GetXBRLCARPrescrutinyMCADetailsDocument
     * @return GetXBRLCARPrescrutinyMCADetailsResponseDocument
     * @throws RemoteException
     *             ,WebServiceExceptionException
     */
    public static GetXBRLCARPrescrutinyMCADetailsResponseDocument callService(
            GetXBRLCARPrescrutinyMCADetailsDocument document) throws RemoteException, WebServiceExceptionException {

        GetXBRLCARPrescrutinyMCADetailsResponseDocument response = null;
        String searchEndPoint = null;
        XBRLCARPrescrutinyMCAServiceStub zmcaStub = null;
        String methodName = null;

        methodName = "callService";

        // The system property is read on every call, so changing it redirects later calls; without
        // it, a built-in default endpoint is used.
        searchEndPoint = System.getProperty("xbrl.prescrutiny.url", "https://www.welrono.gov.in/FOServicesWeb/XBRLCARPrescrutinyMCAService");

        zmcaStub = createStub(searchEndPoint);
        // Blocking call; RemoteException and WebServiceExceptionException from the stub propagate
        // unchanged to the caller.
        response = zmcaStub.getXBRLCARPrescrutinyMCADetails(document);

        return response;
    }

}
