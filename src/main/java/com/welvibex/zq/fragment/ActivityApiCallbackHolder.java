/*
 * Handles the reply to the filtered product page request by refreshing the adapter's rows, the
 * total count and the filter label. It also clears the owning fragment's loading flag, and it does
 * this for both replies.
 */
package com.welvibex.zq.fragment;

import android.app.Activity;

import com.welvibex.zq.api.page.ActivityCallback;
import com.welvibex.zq.dto.api.PageDto;

final class ActivityApiCallbackHolder extends ActivityCallback {
    final ProductFilterFragment.FilterProductListAdapter adapter;

    ActivityApiCallbackHolder(ProductFilterFragment.FilterProductListAdapter adapter, Activity activity) {
        super(activity);

        this.adapter = adapter;
    }

    @Override
    public final void onSuccess(Object result) {
        PageDto pageDto = (PageDto) result;

        if (pageDto != null) {
            // The total is stored before the list check, so a page whose data list is null still
            // updates the count and the label.
            adapter.filterFragment.totalCount = pageDto.getTotal();
            if (pageDto.getDataList() != null) {
                // The rows are cleared and then refilled, so each page replaces what was shown
                // instead of appending to it.
                adapter.products.clear();
                adapter.products.addAll(pageDto.getDataList());
                adapter.notifyDataSetChanged();
            }

            // The label is shown with the total in parentheses, so a total of 12 gives the label
            // followed by "(12)".
            adapter.filterFragment.filterTextView.setText(String.format("%s(%d)", "全部花乐", adapter.filterFragment.totalCount));
        }

        // This runs even when the page is null, so the flag is cleared after every reply.
        adapter.filterFragment.loading = false;
    }

    @Override
    public final void onFailure(String message, int code) {
        adapter.filterFragment.loading = false;
    }
}
