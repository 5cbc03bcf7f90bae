package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.ProductSet;

import java.util.List;

/**
 * Shows the loaded product sets. Failures change nothing on the view.
 */
public final class BrowseProductsCallback implements ApiCallback {
    final BrowseProductsPresenter presenter;

    public BrowseProductsCallback(BrowseProductsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object data) {
        // Unchecked cast: the request is typed by BrowseProductsTypeToken.
        presenter.view.showProductSets((List<ProductSet>) data);
    }

    @Override
    public final void onFailure(String msg, int code) {

    }
}
