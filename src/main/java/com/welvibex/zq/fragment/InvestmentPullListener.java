/*
 * Routes the investment list's pull gestures to InvestmentListFragment. onRefresh resets the
 * offset to zero and reloads unless a load is pending. onLoadMore keeps the offset that the last
 * success left, and loadInvestments itself skips the call while a load is pending.
 */
package com.welvibex.zq.fragment;

import com.welvibex.zq.widget.MyListView;

final class InvestmentPullListener implements MyListView.OnPullListener {
    final InvestmentListFragment fragment;

    public InvestmentPullListener(InvestmentListFragment investmentListFragment) {
        this.fragment = investmentListFragment;
    }

    @Override
    public final void onRefresh() {
        if (fragment.loading) return;
        fragment.pageStatus.setOffset(0);
        fragment.loadInvestments();
    }

    @Override
    public final void onLoadMore() {
        fragment.loadInvestments();
    }
}
