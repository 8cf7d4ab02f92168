package com.tcs.xbrl.org.apache.xerces.jaxp.validation;

import com.tcs.xbrl.org.apache.xerces.impl.xs.XSElementDecl;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.validation.Validator;

import org.w3c.dom.Element;
import org.w3c.dom.ls.LSResourceResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;

/**
 * A schema validator that also knows the declaration of each fact of the
 * instance document it validated.
 */
public class ValidatorImpl extends Validator {

	private Validator validator;
	private HashMap<Element, XSElementDecl> elementDeclMap = new HashMap<Element, XSElementDecl>();

	public ValidatorImpl(Validator validator) {
		this.validator = validator;
	}

	public HashMap<Element, XSElementDecl> getElementDeclMap() {
		return elementDeclMap;
	}

	@Override
	public void reset() {
		validator.reset();
		elementDeclMap.clear();
	}

	@Override
	public void validate(Source source, Result result) throws SAXException, IOException {
		validator.validate(source, result);
	}

	@Override
	public void setErrorHandler(ErrorHandler errorHandler) {
		validator.setErrorHandler(errorHandler);
	}

	@Override
	public ErrorHandler getErrorHandler() {
		return validator.getErrorHandler();
	}

	@Override
	public void setResourceResolver(LSResourceResolver resourceResolver) {
		validator.setResourceResolver(resourceResolver);
	}

	@Override
	public LSResourceResolver getResourceResolver() {
		return validator.getResourceResolver();
	}
}
