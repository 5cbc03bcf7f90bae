/*
 * Result bean with two profit totals held as text and a list of MonthlyCfProfit entries, each
 * stored exactly as set.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;

import java.util.List;

public class GetMyCrowdFundingDetailDto extends Dto {
    /**
     * The totals are strings and nothing here recomputes them from profits. They can therefore
     * differ from what the list holds.
     */
    String lastTermProfit;
    String totalProfit;
    List<MonthlyCfProfit> profits;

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

    public List<MonthlyCfProfit> getProfits() {
        return profits;
    }

    public void setProfits(List<MonthlyCfProfit> profits) {
        this.profits = profits;
    }
}
