/*
 * Runs when the product list scrolls near its end and requests the next page under the currently
 * committed sort.
 */
package com.welvibex.zq.fragment;

import com.welvibex.zq.presenter.ProductRequests;
import com.welvibex.zq.util.RecyclerViewUtils;

final class LoadMoreListener implements RecyclerViewUtils.OnLoadMoreListener {
    final ProductFilterFragment fragment;

    LoadMoreListener(ProductFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        ProductFilterFragment fragment = this.fragment;
        // A request starts only when none is in flight and fewer rows are loaded than the total;
        // with 20 rows loaded and a total of 45, the offset passed below is 20.
        if (!fragment.loading && fragment.adapter.products.size() < fragment.totalCount) {
            fragment.loading = true;
            ProductRequests.fetchProducts(new LoadMoreCallback(this, fragment.getActivity()), ProductFilterFragment.SORT_KEYS[fragment.selectedSortIndex], fragment.adapter.products.size());
        }
    }
}
