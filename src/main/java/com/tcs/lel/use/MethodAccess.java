/*
 * Builds a DemoClass and has ExpressionParser evaluate the expression "getValue()" against it,
 * printing whatever the parser returns.
 */
package com.tcs.lel.use;

import com.tcs.lel.core.ExpressionParser;
import com.tcs.lel.core.ParsingException;

/**
 * Class to test Method Access.
 */
public class MethodAccess {


	public static void main (String[] args) throws ParsingException  
	{
		DemoClass demoClass = new DemoClass();
		ExpressionParser ep = new ExpressionParser();
		System.out.println(ep.evaluateExpression(demoClass, "getValue()"));
	}
		
static	public class  DemoClass  {
		
		public  String getValue() {
			return "Hi! its a demo method access";
		}
		
	}

}
