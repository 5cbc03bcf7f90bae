/*
 * Handles the reply to a sort change on the product filter screen. On success it replaces the
 * adapter's rows with the first page for the new sort, commits the chosen sort index and the
 * total, and refreshes the header count. It clears the fragment's loading flag on success, on
 * failure and on an empty reply, so later requests can start.
 */
package com.welvibex.zq.fragment;

import android.app.Activity;

import com.welvibex.zq.api.page.ActivityCallback;
import com.welvibex.zq.dto.api.PageDto;

final class FilterCallback extends ActivityCallback {
    final ProductFilterFragment fragment;
    final int sortIndex;

    FilterCallback(ProductFilterFragment fragment, Activity activity, int sortIndex) {
        super(activity);
        this.fragment = fragment;
        this.sortIndex = sortIndex;
    }

    @Override
    public void onSuccess(Object object) {
        PageDto dto = (PageDto)object;
        if (dto != null) {
            // The sort index is written only here, after data has arrived, so a failed request
            // leaves the popup highlighting the previous sort.
            fragment.selectedSortIndex = sortIndex;
            fragment.totalCount = dto.getTotal();
            if (dto.getDataList() != null) {
                // notify data set changed
                fragment.adapter.products.clear();
                fragment.adapter.products.addAll(dto.getDataList());
                fragment.adapter.notifyDataSetChanged();
            }

            // The label is followed by the total in parentheses; for example, a total of 25 gives
            // the label followed by "(25)".
            fragment.filterTextView.setText(String.format("%s(%d)", "全部花乐",fragment.totalCount));
        }

        fragment.loading = false;
    }

    @Override
    public void onFailure(String message, int errorCode) {
        fragment.loading = false;
    }
}
