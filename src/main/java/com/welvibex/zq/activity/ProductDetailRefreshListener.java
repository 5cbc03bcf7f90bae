/*
 * Load-more listener for the product detail list that reloads the investment total for the shown
 * product.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.util.RecyclerViewUtils;

final class ProductDetailRefreshListener implements RecyclerViewUtils.OnLoadMoreListener {

    final ProductDetailActivity activity;

    ProductDetailRefreshListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        // Nothing is loaded while the detail or its product is still null, for example before the
        // detail request returns.
        if (activity.productDetail != null && activity.productDetail.getProduct() != null)
            activity.loadInvestmentTotal(activity.productDetail.getProduct().getProductId());
    }
}
