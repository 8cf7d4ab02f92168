package com.tcs.lel.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.jexl3.JexlBuilder;
import org.apache.commons.jexl3.JexlContext;
import org.apache.commons.jexl3.JexlEngine;
import org.apache.commons.jexl3.JexlException;
import org.apache.commons.jexl3.introspection.JexlPermissions;

/**
 * The rule language: an expression is evaluated against a root object, whose
 * properties ("items") and methods ("getValue()") it may name, and may call the
 * static methods loaded as custom functions ("num(element)"). A message
 * template holds expressions as ${...}. The evaluation is JEXL's.
 */
public class ExpressionParser {

	/**
	 * The "lel" prefix is the JEXL namespace under which the rewritten custom function calls are
	 * evaluated.
	 */
	private static final String FUNCTIONS = "lel";

	private JexlEngine engine;
	private HashMap<String, ArrayList<Method>> functions = new HashMap<String, ArrayList<Method>>();
	private Pattern functionCall;

	public ExpressionParser() {
		HashMap<String, Object> namespaces = new HashMap<String, Object>();
		// The parser itself is the "lel" namespace, so the calls that withFunctions writes as
		// lel:call(...) land in call().
		namespaces.put(FUNCTIONS, this);
		// Not strict, so an unknown name gives null. Not silent, so a failed evaluation throws
		// JexlException, which the callers turn into ParsingException.
		engine = new JexlBuilder().permissions(JexlPermissions.UNRESTRICTED).namespaces(namespaces).strict(false)
				.silent(false).create();
	}

	/** Loads custom functions: each property maps a function name to "package.Class.staticMethod". */
	public void loadMethodDefinitions(Properties methods) throws ParsingException {
		for (String name : methods.stringPropertyNames()) {
			String definition = methods.getProperty(name).trim();
			// The last dot splits class from method: "java.lang.Math.abs" gives class
			// java.lang.Math and method abs.
			int dot = definition.lastIndexOf('.');
			ArrayList<Method> found = new ArrayList<Method>();
			try {
				// Every public static overload of that name is kept, and call() picks one by its
				// arguments.
				for (Method method : Class.forName(definition.substring(0, dot)).getMethods())
					if (method.getName().equals(definition.substring(dot + 1)) && Modifier.isStatic(method.getModifiers()))
						found.add(method);
			} catch (ClassNotFoundException e) {
				throw new ParsingException("No class for the function " + name + "=" + definition, e);
			}
			if (found.isEmpty())
				throw new ParsingException("No static method for the function " + name + "=" + definition);
			// A later definition of the same trimmed name replaces the earlier one. A later load
			// adds to the functions already loaded, and the pattern is rebuilt over all of them.
			functions.put(name.trim(), found);
		}
		StringBuilder names = new StringBuilder();
		for (String name : functions.keySet())
			names.append(names.length() == 0 ? "" : "|").append(Pattern.quote(name));
		// The lookbehind leaves a name alone inside a longer word, after a dot (a method of an
		// object) or after a colon (a namespaced call). Empty parentheses are caught, so "f()"
		// becomes "lel:call('f')" with no trailing comma.
		functionCall = functions.isEmpty() ? null : Pattern.compile("(?<![\\w.:])(" + names + ")\\s*\\((\\s*\\))?");
	}

	/** The value of the expression, evaluated against root. */
	public Object evaluateExpression(Object root, String expression) throws ParsingException {
		try {
			return engine.createExpression(withFunctions(expression)).evaluate(new RootContext(root));
		} catch (JexlException e) {
			throw new ParsingException("Cannot evaluate " + expression + ": " + e.getMessage(), e);
		}
	}

	/** The message with each ${expression} in it replaced by its value against root. */
	public String evaluateMessageString(String message, Object root) throws ParsingException {
		// An expression ends at its first '}', so it cannot hold one itself.
		Matcher matcher = Pattern.compile("\\$\\{([^}]*)\\}").matcher(message);
		StringBuffer result = new StringBuffer();
		while (matcher.find())
			matcher.appendReplacement(result, Matcher.quoteReplacement(String.valueOf(evaluateExpression(root, matcher.group(1)))));
		matcher.appendTail(result);
		return result.toString();
	}

	// A custom function call f(a, b) becomes lel:call('f', a, b).
	private String withFunctions(String expression) {
		if (functionCall == null)
			return expression;
		Matcher matcher = functionCall.matcher(expression);
		StringBuffer result = new StringBuffer();
		while (matcher.find())
			matcher.appendReplacement(result, Matcher.quoteReplacement(FUNCTIONS + ":call('" + matcher.group(1) + "'"
					+ (matcher.group(2) != null ? ")" : ", ")));
		matcher.appendTail(result);
		return result.toString();
	}

	/** Calls the custom function of that name whose parameters take the arguments. */
	public Object call(String name, Object... arguments) throws ParsingException {
		for (Method method : functions.get(name)) {
			Class<?>[] types = method.getParameterTypes();
			// The argument count must match exactly, and the first fitting method in reflection
			// order is called.
			if (types.length != arguments.length)
				continue;
			boolean fits = true;
			for (int i = 0; i < types.length; i++)
				fits &= arguments[i] == null ? !types[i].isPrimitive() : wrapper(types[i]).isInstance(arguments[i]);
			if (!fits)
				continue;
			try {
				return method.invoke(null, arguments);
			} catch (IllegalAccessException e) {
				throw new ParsingException("Cannot call " + method, e);
			} catch (InvocationTargetException e) {
				throw new ParsingException("The function " + name + " failed: " + e.getCause(), e.getCause());
			}
		}
		throw new ParsingException("No function " + name + " takes these arguments");
	}

	private static Class<?> wrapper(Class<?> type) {
		if (!type.isPrimitive())
			return type;
		if (type == int.class)
			return Integer.class;
		if (type == long.class)
			return Long.class;
		if (type == double.class)
			return Double.class;
		if (type == boolean.class)
			return Boolean.class;
		if (type == float.class)
			return Float.class;
		if (type == short.class)
			return Short.class;
		if (type == byte.class)
			return Byte.class;
		// Only char is left among the primitives a parameter can have.
		return Character.class;
	}

	/** The variables of an expression: the root object ("root") and its properties. */
	private class RootContext implements JexlContext, JexlContext.NamespaceResolver {
		private Object root;
		private Map<String, Object> variables = new HashMap<String, Object>();

		RootContext(Object root) {
			this.root = root;
			variables.put("root", root);
		}

		public Object get(String name) {
			// "root" and names set during evaluation come first, then properties of the root. A
			// property that cannot be read is null.
			if (variables.containsKey(name))
				return variables.get(name);
			try {
				return engine.getProperty(root, name);
			} catch (JexlException e) {
				return null;
			}
		}

		public void set(String name, Object value) {
			variables.put(name, value);
		}

		public boolean has(String name) {
			// A property whose value is null counts as absent.
			return variables.containsKey(name) || get(name) != null;
		}

		// an unqualified method call is a call of a method of the root object
		public Object resolveNamespace(String name) {
			return name == null ? root : FUNCTIONS.equals(name) ? ExpressionParser.this : null;
		}
	}
}
