/*
 * Wraps an Investment by composition rather than inheritance, and adds repayment figures:
 * receivable, principal and interest already repaid, yesterday's income, penalty, invest and
 * receive times, and an unlocked flag. Unlike most classes here it extends nothing, so it is not a
 * Dto.
 */
package com.welvibex.zq.dto;

public class InvestmentDetails {

	/**
	 * The wrapped investment; it is null until set, so check it before reading its fields.
	 */
	private Investment investment;

	/**
	 * 待收金额
	 */
	private String receivable;
	/**
	 * 已还本金
	 */
	private String withdrewPrincipal;
	/**
	 * 已还利息
	 */
	private String withdrewProfit;

	/**
	 * 出借时间
	 */
	private String investTime;

	/**
	 * 回款时间
	 */
	private String receiveTime;
	/**
	 * 昨日收益
	 */
	private String yesterdayIncome;
	/**
	 * 是否解锁
	 */
	private boolean unlocked;

	/**
	 * 罚息
	 */
	private String penalty;

	public Investment getInvestment() {
		return investment;
	}

	public void setInvestment(Investment investment) {
		this.investment = investment;
	}

	/**
	 * Money values come back as the exact strings stored, with no parsing or rounding.
	 */
	public String getReceivable() {
		return receivable;
	}

	public void setReceivable(String receivable) {
		this.receivable = receivable;
	}

	public String getWithdrewPrincipal() {
		return withdrewPrincipal;
	}

	public void setWithdrewPrincipal(String withdrewPrincipal) {
		this.withdrewPrincipal = withdrewPrincipal;
	}

	public String getWithdrewProfit() {
		return withdrewProfit;
	}

	public void setWithdrewProfit(String withdrewProfit) {
		this.withdrewProfit = withdrewProfit;
	}

	public String getInvestTime() {
		return investTime;
	}

	public void setInvestTime(String investTime) {
		this.investTime = investTime;
	}

	public String getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}

	public String getYesterdayIncome() {
		return yesterdayIncome;
	}

	public void setYesterdayIncome(String yesterdayIncome) {
		this.yesterdayIncome = yesterdayIncome;
	}

	/**
	 * An unset flag reads false, so a fresh instance reports locked.
	 */
	public boolean isUnlocked() {
		return unlocked;
	}

	public void setUnlocked(boolean unlocked) {
		this.unlocked = unlocked;
	}

	public String getPenalty() {
		return penalty;
	}

	public void setPenalty(String penalty) {
		this.penalty = penalty;
	}
}
