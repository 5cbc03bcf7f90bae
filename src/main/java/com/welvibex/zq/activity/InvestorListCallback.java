/*
 * Callback for the investor-list request. On success it hides the loading dialog, appends the
 * page's rows to the shared investments list and notifies the adapter. On failure it shows the
 * message. Both paths end the list's loading state.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.adapter.InvestmentRecordAdapter;
import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.ProductInvestment;
import com.welvibex.zq.dto.api.PageDto;
import com.welvibex.zq.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Appends one load of a product's investors to the shared list.
 */
final class InvestorListCallback implements ApiCallback {
    final InvestmentRecordActivity activity;
    final ArrayList<ProductInvestment> investments;
    final InvestmentRecordAdapter adapter;
    final MyListView listView;
    final ApiRequest request;

    InvestorListCallback(InvestmentRecordActivity activity, ArrayList<ProductInvestment> investments,
            InvestmentRecordAdapter adapter, MyListView listView, ApiRequest request) {
        this.activity = activity;
        this.investments = investments;
        this.adapter = adapter;
        this.listView = listView;
        this.request = request;
    }

    @Override
    public final void onSuccess(Object result) {
        activity.hideLoadingDialog();
        // Rows are only appended; a refresh clears the list before asking again.
        if (result != null) {
            // The result is cast unchecked to PageDto<ProductInvestment>. A null result skips the
            // append but still notifies the adapter and stops loading.
            investments.addAll(((PageDto<ProductInvestment>) result).getDataList());
        }
        adapter.notifyDataSetChanged();
        // stopLoading runs on both paths so the list's loading indicator is not left running.
        listView.stopLoading();
    }

    @Override
    public final void onFailure(String message, int errorCode) {
        // A failure keeps the rows already loaded and adds none.
        activity.hideLoadingDialog();
        activity.toastIfAny(message);
        listView.stopLoading();
    }
}
