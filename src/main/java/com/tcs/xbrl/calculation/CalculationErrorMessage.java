package com.tcs.xbrl.calculation;

import com.tcs.xbrl.dimension.ContextModel;

import java.util.Set;

/**
 * An error of the calculation checks: a summation that does not add up, or a
 * parent or child value that is missing.
 */
public class CalculationErrorMessage {

	private String message;
	private String role;
	private ContextModel context;
	private String elementName;
	private String parentElementName;
	private String childElementName;
	private Set<String> childElements;
	private boolean whetherParentRelationCheck;
	private boolean whetherChildRelationCheck;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public ContextModel getContext() {
		return context;
	}

	public void setContext(ContextModel context) {
		this.context = context;
	}

	public String getElementName() {
		return elementName;
	}

	public void setElementName(String elementName) {
		this.elementName = elementName;
	}

	public String getParentElementName() {
		return parentElementName;
	}

	public void setParentElementName(String parentElementName) {
		this.parentElementName = parentElementName;
	}

	public String getChildElementName() {
		return childElementName;
	}

	public void setChildElementName(String childElementName) {
		this.childElementName = childElementName;
	}

	public Set<String> getChildElements() {
		return childElements;
	}

	public void setChildElements(Set<String> childElements) {
		this.childElements = childElements;
	}

	/** Whether this says that a parent value is missing for a child that has one. */
	public boolean isWhetherParentRelationCheck() {
		return whetherParentRelationCheck;
	}

	public void setWhetherParentRelationCheck(boolean whetherParentRelationCheck) {
		this.whetherParentRelationCheck = whetherParentRelationCheck;
	}

	/** Whether this says that child values are missing for a parent that has one. */
	public boolean isWhetherChildRelationCheck() {
		return whetherChildRelationCheck;
	}

	public void setWhetherChildRelationCheck(boolean whetherChildRelationCheck) {
		this.whetherChildRelationCheck = whetherChildRelationCheck;
	}

	public String toString() {
		return message;
	}
}
