/*
 * The amount receivable in one month of one year; the year, month and amount are all held as text.
 */
package com.welvibex.zq.dto;

public class MonthReceivable extends Dto {

    private String year;
    private String month;
    private String amount;

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getAmount() {
        return amount;
    }
}
