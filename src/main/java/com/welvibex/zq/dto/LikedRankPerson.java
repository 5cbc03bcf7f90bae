/*
 * Adds a liked count, held as a string, to PeerWithLevel.
 */
package com.welvibex.zq.dto;

public class LikedRankPerson extends PeerWithLevel {
	private String liked;

	public String getLiked() {
		return liked;
	}

	public void setLiked(String liked) {
		this.liked = liked;
	}
}
