package com.tcs.xbrl.org.apache.xerces.jaxp;

/**
 * Xerces' DOM builder factory.
 */
public class DocumentBuilderFactoryImpl extends org.apache.xerces.jaxp.DocumentBuilderFactoryImpl {
}
