/*
 * Result bean with two text totals, already and yet, plus a calendar list of MonthReceivable
 * entries. Its accessors pass values through unchanged.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;
import com.welvibex.zq.dto.MonthReceivable;

import java.util.List;

public class FutureIncomeResult extends Dto {
    private String already;
    private String yet;
    /**
     * The setter stores the given list reference itself, so later changes to that list show
     * through getCalendar. The field is null until set.
     */
    private List<MonthReceivable> calendar;

    public FutureIncomeResult() {
    }

    public String getAlready() {
        return already;
    }

    public void setAlready(final String already) {
        this.already = already;
    }

    public List<MonthReceivable> getCalendar() {
        return calendar;
    }

    public void setCalendar(final List<MonthReceivable> calendar) {
        this.calendar = calendar;
    }

    public String getYet() {
        return yet;
    }

    public void setYet(final String yet) {
        this.yet = yet;
    }
}
