package com.welvibex.zq.activity;

import com.welvibex.zq.adapter.InvestmentRecordAdapter;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.dto.ProductInvestment;
import com.welvibex.zq.widget.MyListView;

import java.util.ArrayList;

/**
 * Pull to refresh and load more on the investor list both send the same request again.
 */
final class InvestorPullListener implements MyListView.OnPullListener {
    final InvestmentRecordActivity activity;
    final ArrayList<ProductInvestment> investments;
    final ApiRequest request;
    final InvestorListCallback callback;
    final InvestmentRecordAdapter adapter;

    InvestorPullListener(InvestmentRecordActivity activity, ArrayList<ProductInvestment> investments,
            ApiRequest request, InvestorListCallback callback, InvestmentRecordAdapter adapter) {
        this.activity = activity;
        this.investments = investments;
        this.request = request;
        this.callback = callback;
        this.adapter = adapter;
    }

    /**
     * Refreshing clears the rows first, so the answer replaces them.
     */
    @Override
    public final void onRefresh() {
        investments.clear();
        adapter.notifyDataSetChanged();
        request.execute(callback);
    }

    @Override
    public final void onLoadMore() {
        request.execute(callback);
    }
}
