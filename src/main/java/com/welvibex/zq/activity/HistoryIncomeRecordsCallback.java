/*
 * Handles the reply to the cumulative-earnings request. Success writes the totals into the
 * activity's text views and binds a new HistoryIncomeAdapter over the returned records. Failure
 * only hides the loading dialog and shows the message.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.adapter.HistoryIncomeAdapter;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.HistoryIncomeRecords;

/**
 * Fills the cumulative-earnings totals and the history list, then stretches the list so every row
 * shows inside the ScrollView.
 */
final class HistoryIncomeRecordsCallback implements ApiCallback {
    final CumulativeTotalActivity activity;

    HistoryIncomeRecordsCallback(CumulativeTotalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        activity.hideLoadingDialog();
        HistoryIncomeRecords records = (HistoryIncomeRecords) result;
        // A null result returns once the dialog is hidden, so the previous totals and list stay as
        // they were.
        if (records == null) {
            return;
        }
        activity.totalFundAmountView.setText(records.getTotalIncome());
        activity.totalMoneyView.setText(records.getInvestIncome());
        activity.jjbTotalView.setText(records.getVirtualIncome());
        // The virtual income is written to two views, so both show the same value.
        activity.jjbTotalAltView.setText(records.getVirtualIncome());
        activity.historyIncomes = records.getInvestRecords();
        // Each success replaces the adapter instead of adding rows, so the list shows only this
        // response's records.
        activity.historyAdapter = new HistoryIncomeAdapter(activity, activity.historyIncomes);
        activity.recordList.setAdapter(activity.historyAdapter);
        // This comes after setAdapter so the height is fitted to the new rows.
        CumulativeTotalActivity.fitListViewHeight(activity.recordList);
    }

    @Override
    public final void onFailure(String message, int errorCode) {
        activity.hideLoadingDialog();
        activity.toastIfAny(message);
    }
}
