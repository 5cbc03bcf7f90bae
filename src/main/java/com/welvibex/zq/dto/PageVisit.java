/*
 * Records one date string with the list of Footprint visitors for that date; both stay null until
 * set.
 */
package com.welvibex.zq.dto;

import java.util.List;

public class PageVisit extends Dto {
	private String date;
	private List<Footprint> visitors;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public List<Footprint> getVisitors() {
		return visitors;
	}

	public void setVisitors(List<Footprint> visitors) {
		this.visitors = visitors;
	}

}
