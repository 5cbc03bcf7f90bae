/*
 * GroupAbs plus one boolean; its setter is setIsAlreadyMember and its getter is isAlreadyMember.
 */
package com.welvibex.zq.dto;

public class GroupAbsWithRelation extends GroupAbs {
	boolean isAlreadyMember;

	public boolean isAlreadyMember() {
		return isAlreadyMember;
	}

	public void setIsAlreadyMember(boolean isAlreadyMember) {
		this.isAlreadyMember = isAlreadyMember;
	}
}
