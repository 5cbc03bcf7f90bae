/*
 * Extends Peer with a follower count and a followed amount, both kept as strings and returned
 * unchanged.
 */
package com.welvibex.zq.dto;

public class HotOne extends Peer {
	/**
	 * Serialization version for this subclass, separate from Peer's.
	 */
	private static final long serialVersionUID = -3261229070400047996L;
	/**
	 * 追随人数
	 */
	String follower;
	/**
	 * 已追随金额
	 */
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
