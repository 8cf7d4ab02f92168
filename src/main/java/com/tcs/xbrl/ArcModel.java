package com.tcs.xbrl;

/**
 * One arc of a definition link, between two elements named by their local names.
 */
public class ArcModel {

	private String from;
	private String to;
	private String arcrole;
	private String role;
	private double order;

	public ArcModel(String from, String to, String arcrole, String role, double order) {
		this.from = from;
		this.to = to;
		this.arcrole = arcrole;
		this.role = role;
		this.order = order;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public String getArcrole() {
		return arcrole;
	}

	public String getRole() {
		return role;
	}

	public double getOrder() {
		return order;
	}
}
