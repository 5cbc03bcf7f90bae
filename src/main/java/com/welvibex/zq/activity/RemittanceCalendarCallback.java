/*
 * Fills one month of the calendar from a MyInvestmentCalendar reply. It sets the two income
 * labels, builds a CustomDate for each listed day and stores a per-day count and total in
 * planByDate keyed by the date's string. It then passes the dates to the calendar view shown on
 * the current pager page.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.CustomDate;
import com.welvibex.zq.dto.DayReceivable;
import com.welvibex.zq.dto.MyInvestmentCalendar;
import com.welvibex.zq.dto.MyPayPlan;
import com.welvibex.zq.dto.Receivable;

import java.math.BigDecimal;
import java.util.ArrayList;

final class RemittanceCalendarCallback implements ApiCallback {

    final RemittancePlanActivity activity;
    final CustomDate date;

    RemittanceCalendarCallback(RemittancePlanActivity activity, CustomDate date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public final void onSuccess(Object result) {
        MyInvestmentCalendar listResult = (MyInvestmentCalendar) result;
        activity.expectedIncomeText.setText(listResult.getYet());
        activity.incomeText.setText(listResult.getAlready());
        // Fresh lists replace any left from an earlier reply.
        activity.dayReceivables = new ArrayList<DayReceivable>();
        activity.dayReceivables.addAll(listResult.getCalendar());
        activity.customDates = new ArrayList<CustomDate>();
        for (int i = 0; i < activity.dayReceivables.size(); i++) {
            // The year and month come from the requested date and the day comes from the reply,
            // joined with hyphens.
            CustomDate day = CustomDate.getCustomDate(date.getYear() + "-"
                    + date.getMonth() + "-"
                    + listResult.getCalendar().get(i).getDay());
            activity.receivables = new ArrayList<Receivable>();
            activity.receivables.addAll(activity.dayReceivables.get(i).getReceiables());
            activity.monthPlan = new MyPayPlan();
            BigDecimal amount = new BigDecimal("0");
            // The amount is summed with BigDecimal, and the map entry is overwritten after each
            // receivable, so it ends holding the count and total for that day. For example,
            // amounts 10.5 and 4.5 give number 2 and amount 15.0. A day with no receivables gets
            // no planByDate entry but is still added to customDates.
            for (int j = 0; j < activity.receivables.size(); j++) {
                activity.monthPlan.setNumber(j + 1);
                amount = amount.add(new BigDecimal(activity.receivables.get(j).getAmount()));
                activity.monthPlan.setAmount(Double.valueOf(amount.toString()));
                activity.planByDate.put(day.toString(), activity.monthPlan);
            }
            activity.customDates.add(day);
        }
        // The modulo maps the pager position onto the reused calendar views. For example, item 7
        // with 3 views uses view 1.
        activity.calendarViews[activity.calendarPager.getCurrentItem() % activity.calendarViews.length].setDays(activity.customDates);
    }

    @Override
    public final void onFailure(String errorMsg, int statusCode) {
        activity.toastIfAny(errorMsg);
    }

}
