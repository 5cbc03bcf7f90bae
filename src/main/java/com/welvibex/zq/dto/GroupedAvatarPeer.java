/*
 * Dto grouping a list of OnlyAvatarPeer people under one string key; both fields stay null until
 * set.
 */
package com.welvibex.zq.dto;

import java.util.List;

public class GroupedAvatarPeer extends Dto {
	String key;
	List<OnlyAvatarPeer> people;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public List<OnlyAvatarPeer> getPeople() {
		return people;
	}

	public void setPeople(List<OnlyAvatarPeer> people) {
		this.people = people;
	}

}
