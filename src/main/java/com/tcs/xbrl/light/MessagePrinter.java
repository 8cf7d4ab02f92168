/*
 * Prints each SOAP message and fault passing through the handler chain to standard output, headed
 * by its direction, and always lets processing continue.
 */
package com.tcs.xbrl.light;

import java.util.Collections;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

/**
 * A JAX-WS handler that prints each SOAP message, outbound or inbound, to standard output.
 */
public class MessagePrinter implements SOAPHandler<SOAPMessageContext> {

	public Set<QName> getHeaders() {
		return Collections.emptySet();
	}

	public boolean handleMessage(SOAPMessageContext context) {
		print(context);
		return true;
	}

	public boolean handleFault(SOAPMessageContext context) {
		print(context);
		return true;
	}

	public void close(MessageContext context) {
	}

	private void print(SOAPMessageContext context) {
		// A missing direction property compares unequal to Boolean.TRUE, so it is read as inbound
		// rather than failing on unboxing.
		boolean outbound = Boolean.TRUE.equals(context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY));
		System.out.println(outbound ? "Outbound message:" : "Inbound message:");
		// A failure while writing is only printed, so logging never stops the message.
		try {
			context.getMessage().writeTo(System.out);
			System.out.println();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
