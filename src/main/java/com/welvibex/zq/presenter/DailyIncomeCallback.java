/*
 * Turns a list of DailyIncome entries into three parallel arrays of dates, jb income and invest
 * income, each the length of the list, and hands them to the view's updateCharts. A null or empty
 * list leaves the chart untouched, and failures are ignored.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.api.DailyIncome;

import java.util.List;

public final class DailyIncomeCallback implements ApiCallback
{
    final AccountPresenter presenter;

    public DailyIncomeCallback(final AccountPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object data)
    {
        final List<DailyIncome> dailyIncomeList = (List<DailyIncome>) data;
        // An empty reply draws nothing, so the previous chart stays on screen.
        if (dailyIncomeList != null && dailyIncomeList.size() > 0)
        {
            // Index i in all three arrays describes the same entry; a list of three entries gives
            // three arrays of length 3.
            String[] date = new String[dailyIncomeList.size()];
            double[] jbIncome = new double[dailyIncomeList.size()];
            double[] investIncome = new double[dailyIncomeList.size()];
            // null entries are shown as empty days
            for (int i = 0; i < dailyIncomeList.size(); i++)
            {
                final DailyIncome dailyIncome = dailyIncomeList.get(i);
                if (dailyIncome != null)
                {
                    date[i] = dailyIncome.getDate();
                    jbIncome[i] = dailyIncome.getJbIncome();
                    investIncome[i] = dailyIncome.getInvestIncome();
                }
                else
                {
                    // Filling the slot keeps every later day at its own index in all three arrays.
                    date[i] = "";
                    jbIncome[i] = 0;
                    investIncome[i] = 0;
                }
            }
            this.presenter.view.updateCharts(date, jbIncome, investIncome);
        }
    }

    @Override
    public final void onFailure(final String error, final int status)
    {
    }
}
