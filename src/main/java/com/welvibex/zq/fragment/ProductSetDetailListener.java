package com.welvibex.zq.fragment;

import android.view.View;

import com.welvibex.zq.dto.ProductSet;

/**
 * Detail button of a product set with a main product: opens that product's detail screen.
 */
final class ProductSetDetailListener implements View.OnClickListener {
    final ProductProductFragment.ProductSetAdapter adapter;
    final ProductSet productSet;

    ProductSetDetailListener(ProductProductFragment.ProductSetAdapter adapter, ProductSet productSet) {
        this.adapter = adapter;
        this.productSet = productSet;
    }

    @Override
    public final void onClick(View v) {
        ProductProductFragment.openProductDetail(adapter.fragment, productSet.getMainProduct().getProductId());
    }
}
