/*
 * Holds two summary strings, already and yet, with a list of DayReceivable entries; all three stay
 * null until set.
 */
package com.welvibex.zq.dto;

import java.util.List;

public class MyInvestmentCalendar extends Dto{
	private String already;
	private String yet;
	private List<DayReceivable> calendar;
	
	public String getAlready() {
		return already;
	}
	public void setAlready(String already) {
		this.already = already;
	}
	public String getYet() {
		return yet;
	}
	public void setYet(String yet) {
		this.yet = yet;
	}
	/**
	 * Returns the stored list reference, not a copy.
	 */
	public List<DayReceivable> getCalendar() {
		return calendar;
	}
	public void setCalendar(List<DayReceivable> calendar) {
		this.calendar = calendar;
	}

}
