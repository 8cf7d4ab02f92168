package com.tcs.xbrl.dimension;

import java.util.ArrayList;

import javax.xml.namespace.QName;

/**
 * A dimension whose members are the usable members of its domain tree
 * (dimension-domain and domain-member arcs), with its default member if any.
 */
public class ExplicitDimension extends Dimension {

	private static final long serialVersionUID = 1L;

	private ArrayList<QName> usableMembers;
	private QName defaultMember;

	public ExplicitDimension(QName qName, double order, ArrayList<QName> usableMembers, QName defaultMember) {
		super(qName, order);
		this.usableMembers = usableMembers;
		this.defaultMember = defaultMember;
	}

	/** The usable members, domains included, in the order of the domain tree. */
	public ArrayList<QName> getUsableMembers() {
		return usableMembers;
	}

	/** The target of the dimension-default arc, or null. */
	public QName getDefaultMember() {
		return defaultMember;
	}

	/** Whether a member of this local name is a usable member of the dimension. */
	public boolean isUsableMember(String memberLocalName) {
		for (QName member : usableMembers)
			if (member.getLocalPart().equals(memberLocalName))
				return true;
		return false;
	}
}
