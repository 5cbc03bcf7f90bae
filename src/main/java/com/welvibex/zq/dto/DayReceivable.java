/*
 * Dto pairing a day number with that day's Receivable list. The field is spelled receiables, and
 * Gson uses that spelling as the JSON key.
 */
package com.welvibex.zq.dto;

import java.util.List;

public class DayReceivable extends Dto {

	private static final long serialVersionUID = 7321921721611454372L;
	private int day;
	private List<Receivable> receiables;

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public List<Receivable> getReceiables() {
		return receiables;
	}

	public void setReceiables(List<Receivable> receiables) {
		this.receiables = receiables;
	}

}
