package com.welvibex.zq.presenter;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.ProductSet;

import java.util.List;

/**
 * Captures List<ProductSet> as the Gson target type of the browserproducts result.
 */
public final class BrowseProductsTypeToken extends TypeToken<List<ProductSet>> {
    final BrowseProductsPresenter presenter;

    public BrowseProductsTypeToken(BrowseProductsPresenter presenter) {
        this.presenter = presenter;
    }
}
