/*
 * Records one day's income as a date string and two double amounts.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;

public class DailyIncome extends Dto {
    /**
     * The date is free text that this class neither parses nor checks.
     */
    String date;

    /**
     * Both amounts default to 0.0, so an unset value and a real zero look the same.
     */
    double investIncome;

    double jbIncome;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getInvestIncome() {
        return investIncome;
    }

    public void setInvestIncome(double investIncome) {
        this.investIncome = investIncome;
    }

    public double getJbIncome() {
        return jbIncome;
    }

    public void setJbIncome(double jbIncome) {
        this.jbIncome = jbIncome;
    }
}
