package com.welvibex.zq.dto;

import java.util.List;

public class DynamicsCommentDto extends Dto {
	private static final long serialVersionUID = -1249504620763795926L;
	int likerCount;
	/**
	 * Stays null when never set.
	 */
	List<Peer> likers;
	/**
	 * Starts as an empty CommentPageDtos, so getComments is non-null unless it is replaced with
	 * null.
	 */
	CommentPageDtos comments=new CommentPageDtos();
	public int getLikerCount() {
		return likerCount;
	}
	public void setLikerCount(int likerCount) {
		this.likerCount = likerCount;
	}
	public List<Peer> getLikers() {
		return likers;
	}
	public void setLikers(List<Peer> likers) {
		this.likers = likers;
	}
	public CommentPageDtos getComments() {
		return comments;
	}
	public void setComments(CommentPageDtos comments) {
		this.comments = comments;
	}
	
	
}
