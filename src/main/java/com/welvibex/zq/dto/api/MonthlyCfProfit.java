/*
 * Rate and profit for one month; the month is text, while rate and profit are doubles.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;

public class MonthlyCfProfit extends Dto {

    private String month;
    private double rate;
    private double profit;

    public String getMonth() {
        return month;
    }

    public double getRate() {
        return rate;
    }

    public double getProfit() {
        return profit;
    }
}
