/*
 * Load-more listener for the loan list that asks for the next page only while fewer loans are
 * loaded than the total.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.presenter.LoanApi;
import com.welvibex.zq.util.RecyclerViewUtils;

final class ListLoadMoreListener implements RecyclerViewUtils.OnLoadMoreListener {

    final MyHualeActivity activity;

    ListLoadMoreListener(MyHualeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        // The loaded count is the offset; for example with 20 of 45 loaded it requests from 20,
        // and at 45 it does nothing.
        if (activity.loanList.size() < activity.loanTotal) {
            LoanApi.loadLoans(activity.loanList.size(), new PageDataCallback(this, activity));
        }
    }
}
