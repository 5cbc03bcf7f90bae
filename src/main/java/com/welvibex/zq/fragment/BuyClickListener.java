package com.welvibex.zq.fragment;

import android.view.View;

import com.welvibex.zq.dto.ProductAbs;

/**
 * Buy button of a product row: goes through the login and bank-card checks of invest().
 */
final class BuyClickListener implements View.OnClickListener {
    final ProductProductFragment.ProductAbsAdapter adapter;
    final ProductAbs productAbs;

    BuyClickListener(ProductProductFragment.ProductAbsAdapter adapter, ProductAbs productAbs) {
        this.adapter = adapter;
        this.productAbs = productAbs;
    }

    @Override
    public final void onClick(View v) {
        ProductProductFragment.invest(adapter.fragment, productAbs.getProductId());
    }
}
