/*
 * Extends Peer with the same two string fields as HotOne, but as a distinct type.
 */
package com.welvibex.zq.dto;

public class HotPeer extends Peer {
	private static final long serialVersionUID = -3150438051940525355L;

	/**
	 * Package-private, so classes in this package can read the field without the getters.
	 */
	String follower;
	String followerInvested;

	public String getFollower() {
		return follower;
	}

	public void setFollower(String follower) {
		this.follower = follower;
	}

	public String getFollowerInvested() {
		return followerInvested;
	}

	public void setFollowerInvested(String followerInvested) {
		this.followerInvested = followerInvested;
	}

}
