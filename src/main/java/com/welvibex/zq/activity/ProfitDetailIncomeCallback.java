/*
 * Loads history income records into the profit detail screen. The records are stored on the
 * activity, and yesterday's total, virtual and invest incomes fill three text views. The adapter
 * is then refreshed.
 */
package com.welvibex.zq.activity;

import android.app.Activity;
import android.widget.TextView;

import com.welvibex.zq.api.page.ActivityCallback;
import com.welvibex.zq.dto.HistoryIncomeRecords;
import com.zhongqian.zq.R;

final class ProfitDetailIncomeCallback extends ActivityCallback {
    final ProfitDetailActivity activity;

    ProfitDetailIncomeCallback(ProfitDetailActivity activity, Activity a) {
        super(a);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        HistoryIncomeRecords records = (HistoryIncomeRecords) result;
        // Stored even when null, so the activity always holds the latest response.
        this.activity.records = records;
        if (records != null) {
            ((TextView) this.activity.findViewById(R.id.text1)).setText(records.getYesterdayTotalIncome());
            ((TextView) this.activity.findViewById(R.id.text2)).setText(records.getYesterdayVirtualIncome());
            ((TextView) this.activity.findViewById(R.id.text3)).setText(records.getYesterdayInvestIncome());
        }
        // Refreshed after the assignment, so the adapter reads the new records.
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onFailure(String errorMessage, int responseCode) {
        // Failure also refreshes the adapter, which then shows whatever records were stored
        // before.
        this.activity.adapter.notifyDataSetChanged();
    }
}
