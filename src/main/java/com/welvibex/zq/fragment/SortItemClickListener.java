/*
 * Applies a sort picked in the popup by fetching the first page under the chosen key, then closes
 * the popup.
 */
package com.welvibex.zq.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.welvibex.zq.presenter.ProductRequests;

final class SortItemClickListener implements AdapterView.OnItemClickListener {
    final SortButtonClickListener parentListener;
    final PopupWindow window;

    public SortItemClickListener(SortButtonClickListener parentListener, PopupWindow window) {
        this.parentListener = parentListener;
        this.window = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductFilterFragment fragment = parentListener.fragment;
        // Picking the current sort, or picking while a request is pending, only closes the popup.
        // Offset 0 restarts paging, and FilterCallback commits the new position only on success.
        if (position != fragment.selectedSortIndex && !fragment.loading) {
            fragment.loading = true;
            ProductRequests.fetchProducts(new FilterCallback(fragment, fragment.getActivity(), position), ProductFilterFragment.SORT_KEYS[position], 0);
        }

        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }
}
