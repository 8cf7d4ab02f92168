/*
 * Exercises ExpressionParser in three ways: evaluating the cost-audit 2015 rule file against a
 * hand-built BaseBusinessObject and expanding the messages of failed rules, reaching getters,
 * properties and static methods registered through loadMethodDefinitions, and turning bad syntax
 * or unresolvable definitions into ParsingException. Demo gives both a getter call "getValue()"
 * and a property "value" that resolve to the same string.
 */
package com.tcs.lel.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import in.gov.welrono.business.BaseBusinessObject;
import in.gov.welrono.business.XBRLItemModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class ExpressionParserTest {

	/**
	 * The getter lets "value", "getValue()" and "root.value" all resolve to the same result.
	 */
	public static class Demo {
		public String getValue() {
			return "demo";
		}
	}

	/**
	 * Registered under the name "describe" by its fully qualified class name plus method name.
	 */
	public static String describe(Object value) {
		return "described " + value;
	}

	private static XBRLItemModel item(String value) {
		XBRLItemModel item = new XBRLItemModel();
		item.setElementValue(value);
		return item;
	}

	@Test
	void theRulesOfARuleFileAreEvaluatedWithTheirMessages() throws Exception {
		// The period deliberately ends (2013-03-31) before it starts (2014-04-01), and the name
		// list is present but empty, so at least these two rules fail.
		BaseBusinessObject report = new BaseBusinessObject();
		ArrayList<XBRLItemModel> start = new ArrayList<XBRLItemModel>();
		start.add(item("2014-04-01"));
		ArrayList<XBRLItemModel> end = new ArrayList<XBRLItemModel>();
		end.add(item("2013-03-31"));
		report.getItems().put("DateOfStartOfReportingPeriod", start);
		report.getItems().put("DateOfEndOfReportingPeriod", end);
		report.getItems().put("NameOfCompany", new ArrayList<XBRLItemModel>());

		Properties rules = new Properties();
		// Each key of the rule file is an expression and each value is its message, which may
		// contain ${...} placeholders.
		InputStream input = getClass().getResourceAsStream("/in/gov/welrono/business/businessRulesForCostAudit2015.properties");
		rules.load(input);
		input.close();
		ExpressionParser parser = new ExpressionParser();
		Properties methods = new Properties();
		// The rules are evaluated with "num" bound to Double.valueOf.
		methods.put("num", "java.lang.Double.valueOf");
		parser.loadMethodDefinitions(methods);
		LinkedHashMap<String, Object> results = new LinkedHashMap<String, Object>();
		// Properties iterates in no fixed order; results are keyed by the expanded message, so two
		// failing rules with the same message text would count once.
		for (String rule : rules.stringPropertyNames())
			if (parser.evaluateExpression(report, rule).equals(Boolean.FALSE))
				results.put(parser.evaluateMessageString(rules.getProperty(rule), report), Boolean.FALSE);
		// Three distinct failing messages are expected, of which two are checked by their exact
		// text.
		assertEquals(3, results.size(), results.toString());
		assertEquals(Boolean.FALSE, results.get("The name of the company (NameOfCompany) must be given"));
		assertEquals(Boolean.FALSE, results.get("The reporting period must end after it starts: it is given from 2014-04-01 to 2013-03-31"));
	}

	@Test
	void methodsPropertiesAndCustomFunctionsAreReached() throws Exception {
		ExpressionParser parser = new ExpressionParser();
		Properties methods = new Properties();
		methods.put("describe", ExpressionParserTest.class.getName() + ".describe");
		parser.loadMethodDefinitions(methods);
		assertEquals("demo", parser.evaluateExpression(new Demo(), "getValue()"));
		assertEquals("demo", parser.evaluateExpression(new Demo(), "value"));
		assertEquals("described demo", parser.evaluateExpression(new Demo(), "describe(value)"));
		assertEquals("described demo", parser.evaluateExpression(new Demo(), "describe(root.value)"));
		// ${value} is evaluated against the root object and put into the surrounding text.
		assertEquals("is demo!", parser.evaluateMessageString("is ${value}!", new Demo()));

		ExpressionParser withoutFunctions = new ExpressionParser();
		withoutFunctions.loadMethodDefinitions(new Properties());
		// The expected 9 is boxed to an Integer, so the arithmetic result must be an Integer as
		// well, not a Long or Double.
		assertEquals(9, withoutFunctions.evaluateExpression(new Demo(), "(1 + 2) * 3"));
	}

	@Test
	void badExpressionsAndDefinitionsAreParsingExceptions() {
		ExpressionParser parser = new ExpressionParser();
		// A dangling operator is reported as ParsingException rather than an unchecked exception.
		assertThrows(ParsingException.class, () -> parser.evaluateExpression(new Demo(), "value ==="));
		Properties methods = new Properties();
		methods.put("f", "no.such.Class.method");
		// The definition is resolved when it is loaded, so an unknown class fails at
		// loadMethodDefinitions, not at first use.
		assertThrows(ParsingException.class, () -> parser.loadMethodDefinitions(methods));
	}
}
