/*
 * Describes one loan: number, status, amount, term, rate, apply time, level, audit note, funding
 * progress, current repayment, overdue, billing date and penalty. It only stores values; most
 * money figures are strings returned unchanged, while rate and raisedMoney are doubles and status
 * and timeLimit are ints.
 */
package com.welvibex.zq.dto;

public class Loan extends Dto {
	/**
	 * 借款单号
	 */
	private String loanNum;
	/**
	 * 状态
	 */
	private int status;
	/**
	 * 借款金额
	 */
	private String amount;
	/**
	 * 借款期限
	 */
	private int timeLimit;
	/**
	 * 借款利率
	 */
	private double rate;
	/**
	 * 申请时间
	 */
	private String applyTime;
	/**
	 * 等级
	 */
	private String level;
	/**
	 * 审批信息
	 */
	private String auditInfo;
	/**
	 * 已筹金额
	 */
	private double raisedMoney;
	/**
	 * 已筹百分比文案
	 */
	private String raisedMoneyText;
	/**
	 * 当期应还
	 */
	private String currentRepayment;
	/**
	 * 逾期
	 */
	private String overdue;
	/**
	 * 出账日
	 */
	private String billingDate;
	/**
	 * 罚息
	 */
	private String penalty;

	public String getLoanNum() {
		return loanNum;
	}

	public void setLoanNum(String loanNum) {
		this.loanNum = loanNum;
	}

	/**
	 * Status is a bare int code with no constants or checks defined here, and it defaults to 0.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * Term is an int whose unit this class does not state; it defaults to 0.
	 */
	public int getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}

	/**
	 * Rate is a binary double, so a value such as 0.1 is approximate and needs formatting before
	 * display.
	 */
	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getAuditInfo() {
		return auditInfo;
	}

	public void setAuditInfo(String auditInfo) {
		this.auditInfo = auditInfo;
	}

	/**
	 * Numeric raisedMoney and the display text in raisedMoneyText are set separately, and nothing
	 * here keeps the two consistent.
	 */
	public double getRaisedMoney() {
		return raisedMoney;
	}

	public void setRaisedMoney(double raisedMoney) {
		this.raisedMoney = raisedMoney;
	}

	public String getRaisedMoneyText() {
		return raisedMoneyText;
	}

	public void setRaisedMoneyText(String raisedMoneyText) {
		this.raisedMoneyText = raisedMoneyText;
	}

	public String getCurrentRepayment() {
		return currentRepayment;
	}

	public void setCurrentRepayment(String currentRepayment) {
		this.currentRepayment = currentRepayment;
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

	public String getPenalty() {
		return penalty;
	}

	public void setPenalty(String penalty) {
		this.penalty = penalty;
	}
}
