package com.welvibex.zq.presenter;

import com.welvibex.zq.view.ProductSetsView;

/**
 * Holds the view that the browserproducts result is shown on.
 */
public final class BrowseProductsPresenter {
    public ProductSetsView view;

    public BrowseProductsPresenter(ProductSetsView view) {
        this.view = view;
    }
}
