/*
 * Takes one page of investors for the product detail screen, appends it to the fragment's running
 * investment list and copies that whole list into the investor adapter. On success and on failure
 * alike it ends the list's pull refresh, so the indicator is dismissed either way.
 */
package com.welvibex.zq.fragment;

import android.app.Activity;

import com.welvibex.zq.adapter.InvestorAdapter;
import com.welvibex.zq.api.page.ActivityCallback;
import com.welvibex.zq.dto.api.PageDto;

final class InvestorListCallback
    extends ActivityCallback
{
    final ProductDetailFragment detail;

    InvestorListCallback(ProductDetailFragment detail, Activity activity)
    {
        super(activity);

        this.detail = detail;
    }

    @Override
    public final void onSuccess(Object dto)
    {
        PageDto result = (PageDto) dto;

        if (result != null && result.getDataList() != null)
        {
            // Appending rather than replacing is what lets load-more grow the list. A refresh
            // empties detail.investments before it asks for the next page.
            detail.investments.addAll(result.getDataList());
            InvestorAdapter adapter = detail.investorAdapter;
            adapter.investments.clear();
            adapter.investments.addAll(detail.investments);
            adapter.notifyDataSetChanged();
        }

        detail.listView.stopRefresh();
    }

    @Override
    public final void onFailure(String message, int code)
    {
        detail.listView.stopRefresh();
    }
}
