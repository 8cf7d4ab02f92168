/*
 * Collects the messages of validation errors in order and ignores warnings. A fatal error is
 * recorded and then rethrown to end parsing. Clean empties the list for reuse.
 */
package com.tcs.xbrl.xml;

import java.util.ArrayList;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Keeps the messages of the errors found while validating against a schema.
 */
public class SchemaErrorHandler implements ErrorHandler {

	private ArrayList<String> exceptions = new ArrayList<String>();

	public void warning(SAXParseException exception) {
	}

	public void error(SAXParseException exception) {
		exceptions.add(exception.getMessage());
	}

	public void fatalError(SAXParseException exception) throws SAXException {
		exceptions.add(exception.getMessage());
		// The message is added before rethrowing, so it is kept even though the parser stops here.
		throw exception;
	}

	public ArrayList<String> getExceptions() {
		return exceptions;
	}

	public void clean() {
		exceptions.clear();
	}
}
