/*
 * Carries a user's income summary (total, invest, trial, and the matching yesterday figures)
 * together with the list of per-record income entries. Every amount is a string returned
 * unchanged, so formatting and arithmetic fall to the reader, and the totals are separate fields
 * rather than values computed from investRecords.
 */
package com.welvibex.zq.dto;

import java.util.List;

public class HistoryIncomeRecords extends Dto {
	/**
	 * Fixed serialization version, so serialized instances stay readable while the fields stay the
	 * same.
	 */
	private static final long serialVersionUID = -7269030082697146388L;
	/**
	 * 累计收益
	 */
	private String totalIncome;
	/**
	 * 累计出借收益
	 */
	private String investIncome;
	/**
	 * 累计体验收益
	 */
	private String virtualIncome;
	/**
	 * 昨日收益
	 */
	private String yesterdayTotalIncome;
	/**
	 * 昨日体验收益
	 */
	private String yesterdayVirtualIncome;
	/**
	 * 昨日出借收益
	 */
	private String yesterdayInvestIncome;
	/**
	 * 收益记录
	 */
	private List<HistoryIncome> investRecords;

	/**
	 * Static accessor for the serialization version constant; it reads no instance state.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getTotalIncome() {
		return totalIncome;
	}

	public void setTotalIncome(String totalIncome) {
		this.totalIncome = totalIncome;
	}

	public String getInvestIncome() {
		return investIncome;
	}

	public void setInvestIncome(String investIncome) {
		this.investIncome = investIncome;
	}

	public String getVirtualIncome() {
		return virtualIncome;
	}

	public void setVirtualIncome(String virtualIncome) {
		this.virtualIncome = virtualIncome;
	}

	public String getYesterdayTotalIncome() {
		return yesterdayTotalIncome;
	}

	public void setYesterdayTotalIncome(String yesterdayTotalIncome) {
		this.yesterdayTotalIncome = yesterdayTotalIncome;
	}

	public String getYesterdayVirtualIncome() {
		return yesterdayVirtualIncome;
	}

	public void setYesterdayVirtualIncome(String yesterdayVirtualIncome) {
		this.yesterdayVirtualIncome = yesterdayVirtualIncome;
	}

	public String getYesterdayInvestIncome() {
		return yesterdayInvestIncome;
	}

	public void setYesterdayInvestIncome(String yesterdayInvestIncome) {
		this.yesterdayInvestIncome = yesterdayInvestIncome;
	}

	/**
	 * Returns the stored list reference itself, which is null until set, so changes made through
	 * it change this object.
	 */
	public List<HistoryIncome> getInvestRecords() {
		return investRecords;
	}

	public void setInvestRecords(List<HistoryIncome> investRecords) {
		this.investRecords = investRecords;
	}

}
