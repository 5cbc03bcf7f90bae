/*
 * Holds two double results, amount and expectedAmount, both 0.0 until set.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;

public class CalcResult extends Dto {

    /**
     * 购买金额合法时返回
     */
    private double amount;

    /**
     * 预期收益
     */
    private double expectedAmount;

    /**
     * Being doubles, the amounts can carry binary rounding error, so format them to a fixed number
     * of decimals before display.
     */
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getExpectedAmount() {
        return expectedAmount;
    }

    public void setExpectedAmount(double expectedAmount) {
        this.expectedAmount = expectedAmount;
    }
}
