package com.welvibex.zq.fragment;

import android.view.View;

import com.welvibex.zq.dto.ProductSet;

/**
 * Tapping a product set opens its main product's detail; a set without a main product does
 * nothing.
 */
final class ProductSetViewListener implements View.OnClickListener {
    final ProductProductFragment.ProductSetAdapter adapter;
    final ProductSet productSet;

    ProductSetViewListener(ProductProductFragment.ProductSetAdapter adapter, ProductSet productSet) {
        this.adapter = adapter;
        this.productSet = productSet;
    }

    @Override
    public final void onClick(View v) {
        if (productSet.getMainProduct() != null) {
            ProductProductFragment.openProductDetail(adapter.fragment, productSet.getMainProduct().getProductId());
        }
    }
}
