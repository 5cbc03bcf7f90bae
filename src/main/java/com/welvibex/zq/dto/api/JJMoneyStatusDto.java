/*
 * Status bean for a user's virtual money. It holds balances and incomes, mostly as text, plus a
 * heart count, a message flag with its text, a progress value and an incoming income figure.
 * Getters and setters pass each value through without parsing or checks.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;

public class JJMoneyStatusDto extends Dto {
    String virtualMoney; //可用债券
    /**
     * Unlike the other amounts this is a double. It defaults to 0.0 and can be compared
     * numerically without parsing, while the string amounts default to null.
     */
    double availableVirtualMoney; //可投资债券
    String frozenVirtualMoney; //冻结债券
    String totalVirtualMoneyIncome; //总挣债券
    String todayVirtualMoneyIncome; //今日收益
    int heartCount; //爱心指数
    /**
     * showMessage and message are set independently. Nothing here clears message when the flag is
     * false, or sets the flag when message is set.
     */
    boolean showMessage; //有没有消息
    String message; //最新的消息
    /**
     * This is a plain int with no range check in setProgress, so a value outside 0 to 100 is
     * stored as given.
     */
    int progress; //安全评分百分比
    /**
     * This is the only private field. The others are package-private and can be reached directly
     * from this package.
     */
    private String incomingIncome;

    public String getVirtualMoney() {
        return virtualMoney;
    }

    public void setVirtualMoney(String virtualMoney) {
        this.virtualMoney = virtualMoney;
    }

    public double getAvailableVirtualMoney() {
        return availableVirtualMoney;
    }

    public void setAvailableVirtualMoney(double availableVirtualMoney) {
        this.availableVirtualMoney = availableVirtualMoney;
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

    public String getTodayVirtualMoneyIncome() {
        return todayVirtualMoneyIncome;
    }

    public void setTodayVirtualMoneyIncome(String todayVirtualMoneyIncome) {
        this.todayVirtualMoneyIncome = todayVirtualMoneyIncome;
    }

    public int getHeartCount() {
        return heartCount;
    }

    public void setHeartCount(int heartCount) {
        this.heartCount = heartCount;
    }

    public boolean isShowMessage() {
        return showMessage;
    }

    public void setShowMessage(boolean showMessage) {
        this.showMessage = showMessage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getIncomingIncome() {
        return incomingIncome;
    }

    public void setIncomingIncome(String incomingIncome) {
        this.incomingIncome = incomingIncome;
    }
}
