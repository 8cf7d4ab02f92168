/*
 * Evaluates the bare expression "value", without parentheses, against a DemoClass whose only
 * member is getValue(), and prints the parser's result.
 */
package com.tcs.lel.use;

import com.tcs.lel.core.ExpressionParser;
import com.tcs.lel.core.ParsingException;

/**
 * Class to test Property Access.
 */
public class PropertyAccess {


	public static void main (String[] args) throws ParsingException  
	{
		DemoClass demoClass = new DemoClass();
		ExpressionParser ep = new ExpressionParser();
		System.out.println(ep.evaluateExpression(demoClass, "value"));
	}
		
static	public class  DemoClass  {
		
		public  String getValue() {
			return "Hi! its a demo property access";
		}
	}

}
