/*
 * Holds account figures: balances, invested and expected amounts, income totals, frozen amounts,
 * coupon count, score and wealth ranks. It extends nothing, so unlike the Dto subclasses it is not
 * Serializable and keeps Object's toString. Most amounts are strings, a few are doubles, and the
 * ranks are ints.
 */
package com.welvibex.zq.dto;

public class Balance {
	/**
	 * String amounts are stored exactly as given, so any number formatting or parsing of them
	 * happens outside this class; an unset one reads null.
	 */
	String currentBalance;
	/**
	 * availableBalance and availableVirtualMoney are the only double amounts; if they are never
	 * set, they read 0.0 rather than null.
	 */
	double availableBalance;
	double availableVirtualMoney;
	String investmentAmount;
	String totalFundAmount;
	String virtualMoney;
	String expectedIncome;
	String totalIncome;
	String investedAmount;
	String accountBalance;
	String frozenBalance;//锁定的锦币
	String frozenVirtualMoney;//禁闭的锦囊
	String totalVirtualMoneyIncome;//累计锦囊收益
	String yesterdayVirtualMoneyIncome;//昨日锦囊收益
	String todayVirtualMoneyIncome;//当日锦囊收益
	String couponAmount;//抵用券个数
	String userScore;//玩家使用的积分
	/**
	 * Both ranks are ints defaulting to 0, so an unset rank cannot be told apart from a rank of 0
	 * here.
	 */
	int wealthRank;
	int wealthRank2;
	/**
	 * wealthRankingDesc is independent text; nothing here derives it from either rank.
	 */
	String wealthRankingDesc;
	
	/**
	 * Every accessor is a direct field read or write with no validation. The fields are
	 * package-private, so code in the same package can bypass the accessors entirely.
	 */
	public String getTotalFundAmount() {
		return totalFundAmount;
	}
	public void setTotalFundAmount(String totalFundAmount) {
		this.totalFundAmount = totalFundAmount;
	}
	public String getVirtualMoney() {
		return virtualMoney;
	}
	public void setVirtualMoney(String virtualMoney) {
		this.virtualMoney = virtualMoney;
	}
	public String getInvestmentAmount() {
		return investmentAmount;
	}
	public void setInvestmentAmount(String investmentAmount) {
		this.investmentAmount = investmentAmount;
	}
	public double getAvailableBalance() {
		return availableBalance;
	}
	public void setAvailableBalance(double availableBalance) {
		this.availableBalance = availableBalance;
	}
	public double getAvailableVirtualMoney() {
		return availableVirtualMoney;
	}
	public void setAvailableVirtualMoney(double availableVirtualMoney) {
		this.availableVirtualMoney = availableVirtualMoney;
	}
	public String getCurrentBalance() {
		return currentBalance;
	}
	public void setCurrentBalance(String currentBalance) {
		this.currentBalance = currentBalance;
	}
	public int getWealthRank() {
		return wealthRank;
	}
	public void setWealthRank(int wealthRank) {
		this.wealthRank = wealthRank;
	}
	public int getWealthRank2() {
		return wealthRank2;
	}
	public void setWealthRank2(int wealthRank2) {
		this.wealthRank2 = wealthRank2;
	}
	public String getWealthRankingDesc() {
		return wealthRankingDesc;
	}
	public void setWealthRankingDesc(String wealthRankingDesc) {
		this.wealthRankingDesc = wealthRankingDesc;
	}
	public String getTotalIncome() {
		return totalIncome;
	}
	public void setTotalIncome(String totalIncome) {
		this.totalIncome = totalIncome;
	}
	public String getExpectedIncome() {
		return expectedIncome;
	}
	public void setExpectedIncome(String expectedIncome) {
		this.expectedIncome = expectedIncome;
	}
	public String getInvestedAmount() {
		return investedAmount;
	}
	public void setInvestedAmount(String investedAmount) {
		this.investedAmount = investedAmount;
	}
	public String getAccountBalance() {
		return accountBalance;
	}
	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}
	public String getFrozenBalance() {
		return frozenBalance;
	}
	public void setFrozenBalance(String frozenBalance) {
		this.frozenBalance = frozenBalance;
	}
	public String getFrozenVirtualMoney() {
		return frozenVirtualMoney;
	}
	public void setFrozenVirtualMoney(String frozenVirtualMoney) {
		this.frozenVirtualMoney = frozenVirtualMoney;
	}
	public String getTotalVirtualMoneyIncome() {
		return totalVirtualMoneyIncome;
	}
	public void setTotalVirtualMoneyIncome(String totalVirtualMoneyIncome) {
		this.totalVirtualMoneyIncome = totalVirtualMoneyIncome;
	}
	public String getYesterdayVirtualMoneyIncome() {
		return yesterdayVirtualMoneyIncome;
	}
	public void setYesterdayVirtualMoneyIncome(String yesterdayVirtualMoneyIncome) {
		this.yesterdayVirtualMoneyIncome = yesterdayVirtualMoneyIncome;
	}
	public String getTodayVirtualMoneyIncome() {
		return todayVirtualMoneyIncome;
	}
	public void setTodayVirtualMoneyIncome(String todayVirtualMoneyIncome) {
		this.todayVirtualMoneyIncome = todayVirtualMoneyIncome;
	}
	public String getCouponAmount() {
		return couponAmount;
	}
	public void setCouponAmount(String couponAmount) {
		this.couponAmount = couponAmount;
	}
	public String getUserScore() {
		return userScore;
	}
	public void setUserScore(String userScore) {
		this.userScore = userScore;
	}
	
}
