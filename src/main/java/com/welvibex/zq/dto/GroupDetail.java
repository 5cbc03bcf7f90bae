/*
 * Dto bundling a Group with its owner, a list of shown members as OnlyAvatarPeer, and two booleans
 * that default to false. Gson writes field names as keys, so the JSON carries isAlreadyMember and
 * isAdministrating whatever the accessors are called.
 */
package com.welvibex.zq.dto;

import java.util.List;

public class GroupDetail extends Dto {
	Group detail;
	OnlyAvatarPeer owner;
	List<OnlyAvatarPeer> shownMembers;
	boolean isAlreadyMember;
	boolean isAdministrating;

	public Group getDetail() {
		return detail;
	}

	public void setDetail(Group detail) {
		this.detail = detail;
	}

	public OnlyAvatarPeer getOwner() {
		return owner;
	}

	public void setOwner(OnlyAvatarPeer owner) {
		this.owner = owner;
	}

	public List<OnlyAvatarPeer> getShownMembers() {
		return shownMembers;
	}

	public void setShownMembers(List<OnlyAvatarPeer> shownMembers) {
		this.shownMembers = shownMembers;
	}

	public boolean isAlreadyMember() {
		return isAlreadyMember;
	}

	public void setIsAlreadyMember(boolean isAlreadyMember) {
		this.isAlreadyMember = isAlreadyMember;
	}

	public boolean isAdministrating() {
		return isAdministrating;
	}

	public void setIsAdministrating(boolean isAdministrating) {
		this.isAdministrating = isAdministrating;
	}
}
