/*
 * Extends CfOrder with eight string fields that describe one order's detail: time, number,
 * machines, the amounts, the coupon discount and the profits. Every value, numeric or not, is
 * stored as text. Callers parse the values before computing with them and must expect null for any
 * field that was never set.
 */
package com.welvibex.zq.dto.api;

public class CfOrderDetail extends CfOrder {
    String time;
    String number;
    String machines;
    String investAmount;
    /**
     * jjb is kept as an uninterpreted string, and nothing here relates it to investAmount.
     */
    String jjb;
    String couponDiscount;
    String lastTermProfit;
    /**
     * totalProfit and lastTermProfit are set separately, and this class never derives one from the
     * other.
     */
    String totalProfit;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMachines() {
        return machines;
    }

    public void setMachines(String machines) {
        this.machines = machines;
    }

    public String getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(String investAmount) {
        this.investAmount = investAmount;
    }

    public String getJjb() {
        return jjb;
    }

    public void setJjb(String jjb) {
        this.jjb = jjb;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public String getLastTermProfit() {
        return lastTermProfit;
    }

    public void setLastTermProfit(String lastTermProfit) {
        this.lastTermProfit = lastTermProfit;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }
}
