/*
 * Dto recording a visit: the visiting Peer and the time as an unparsed string, printed as JSON
 * through Dto.
 */
package com.welvibex.zq.dto;

public class Footprint extends Dto {
	private static final long serialVersionUID = 426430053181279760L;
	private String time;
	
	private Peer visitor;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public Peer getVisitor() {
		return visitor;
	}

	public void setVisitor(Peer visitor) {
		this.visitor = visitor;
	}
}
