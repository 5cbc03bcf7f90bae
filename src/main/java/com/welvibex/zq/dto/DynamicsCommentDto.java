package com.welvibex.zq.dto;

import com.welvibex.zq.dto.api.PageDto;

import java.util.List;

public class DynamicsCommentDto extends Dto {
	private static final long serialVersionUID = -1249504620763795926L;
	int likerCount;
	/**
	 * Stays null when never set.
	 */
	List<Peer> likers;
	/**
	 * Starts as an empty PageDto, so getComments is non-null unless it is replaced with
	 * null.
	 */
	PageDto<Comment> comments=new PageDto<>();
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
	public PageDto<Comment> getComments() {
		return comments;
	}
	public void setComments(PageDto<Comment> comments) {
		this.comments = comments;
	}
	
	
}
