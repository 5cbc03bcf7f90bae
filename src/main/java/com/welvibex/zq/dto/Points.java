/*
 * Carries a score and today's income and outlay, all as strings passed through unchanged, so any
 * sum or comparison of them needs parsing first.
 */
package com.welvibex.zq.dto;

public class Points extends Dto {

    String score;
    String incomeToday; // 今日所得
    String outlayToday; //今日支出


    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getIncomeToday() {
        return incomeToday;
    }

    public void setIncomeToday(String incomeToday) {
        this.incomeToday = incomeToday;
    }

    public String getOutlayToday() {
        return outlayToday;
    }

    public void setOutlayToday(String outlayToday) {
        this.outlayToday = outlayToday;
    }
}
