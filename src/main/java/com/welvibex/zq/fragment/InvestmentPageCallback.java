/*
 * Applies one page of investments to InvestmentListFragment. Success merges the rows and advances
 * the offset, and failure shows the message. Both stop the list's refresh animation and clear the
 * loading flag.
 */
package com.welvibex.zq.fragment;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Investment;
import com.welvibex.zq.dto.api.PageDto;

final class InvestmentPageCallback implements ApiCallback<PageDto<Investment>> {
    final InvestmentListFragment fragment;

    public InvestmentPageCallback(InvestmentListFragment investmentListFragment) {
        this.fragment = investmentListFragment;
    }

    @Override
    public final void onSuccess(PageDto<Investment> page) {
        // An offset of zero marks a first-page load, so the existing rows are replaced rather than
        // extended.
        if (fragment.pageStatus.getOffset() <= 0) {
            fragment.investments.clear();
        }
        if (page != null && page.getDataList() != null) {
            fragment.investments.addAll(page.getDataList());
        }
        // The offset becomes the number of rows held, e.g. 20 loaded plus 20 new gives 40 for the
        // next load.
        fragment.pageStatus.setOffset(fragment.investments.size());
        if (fragment.adapter != null) fragment.adapter.notifyDataSetChanged();
        fragment.listView.stopRefresh();
        fragment.loading = false;
    }

    @Override
    public final void onFailure(String message, int total) {
        fragment.listView.stopRefresh();
        fragment.showToast(message);
        fragment.loading = false;
    }
}
