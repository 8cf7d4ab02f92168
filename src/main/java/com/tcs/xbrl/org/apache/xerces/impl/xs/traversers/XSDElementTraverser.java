package com.tcs.xbrl.org.apache.xerces.impl.xs.traversers;

import javax.xml.namespace.QName;

import org.apache.xerces.xs.XSElementDeclaration;
import org.apache.xerces.xs.XSTypeDefinition;

/**
 * Questions about element declarations and types of the taxonomy.
 */
public final class XSDElementTraverser {

	private XSDElementTraverser() {
	}

	/** Whether the element is, directly or through other heads, in the substitution group of head. */
	public static boolean isInSubstitutionGroup(XSElementDeclaration decl, QName head) {
		XSElementDeclaration group = decl.getSubstitutionGroupAffiliation();
		while (group != null) {
			if (head.getLocalPart().equals(group.getName())
					&& head.getNamespaceURI().equals(nullToEmpty(group.getNamespace())))
				return true;
			if (group == group.getSubstitutionGroupAffiliation())
				break;
			group = group.getSubstitutionGroupAffiliation();
		}
		return false;
	}

	/** Whether the type is the named type or derived from it. */
	public static boolean isOfType(XSTypeDefinition type, QName typeName) {
		while (type != null) {
			if (typeName.getLocalPart().equals(type.getName())
					&& typeName.getNamespaceURI().equals(nullToEmpty(type.getNamespace())))
				return true;
			XSTypeDefinition base = type.getBaseType();
			if (base == type)
				break;
			type = base;
		}
		return false;
	}

	private static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}
}
