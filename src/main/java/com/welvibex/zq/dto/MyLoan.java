/*
 * Compact loan summary: status code, overdue text, amount, billing date, loan number and a hint
 * flag.
 */
package com.welvibex.zq.dto;

public class MyLoan extends Dto {
	/**
	 * 状态
	 */
	private int status;
	/**
	 * 逾期
	 */
	private String overdue;
	/**
	 * 借款金额
	 */
	private double amount;
	/**
	 * 出账时间
	 */
	private String billingDate;
	/**
	 * loan num
	 */
	private String loanNum;
	/**
	 * 当期应还减免费提示
	 */
	private boolean hint;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Amount is a double here, unlike Loan.amount, which is a String, so it needs formatting
	 * before display.
	 */
	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getOverdue() {
		return overdue;
	}

	public void setOverdue(String overdue) {
		this.overdue = overdue;
	}

	public String getBillingDate() {
		return billingDate;
	}

	public void setBillingDate(String billingDate) {
		this.billingDate = billingDate;
	}

	public String getLoanNum() {
		return loanNum;
	}

	public void setLoanNum(String loanNum) {
		this.loanNum = loanNum;
	}

	/**
	 * Defaults to false when never set, so no hint is shown unless it is set to true.
	 */
	public boolean isHint() {
		return hint;
	}

	public void setHint(boolean hint) {
		this.hint = hint;
	}
}
