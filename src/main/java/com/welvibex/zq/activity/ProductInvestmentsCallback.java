package com.welvibex.zq.activity;

import android.app.Activity;

import com.welvibex.zq.api.page.ActivityCallback;
import com.welvibex.zq.dto.ProductInvestment;
import com.welvibex.zq.dto.api.PageDto;

/**
 * Appends one page of a product's investors and stores the server's total as the new bound for
 * loading more.
 */
final class ProductInvestmentsCallback extends ActivityCallback<PageDto<ProductInvestment>> {
    final ProductDetailActivity owner;
    // the bound held before the request, restored when the request fails
    final int total;

    ProductInvestmentsCallback(ProductDetailActivity owner, Activity activity, int total) {
        super(activity);
        this.owner = owner;
        this.total = total;
    }

    @Override
    public final void onSuccess(PageDto<ProductInvestment> page) {
        if (page == null) {
            owner.investmentTotal = total;
            return;
        }
        owner.investmentTotal = page.getTotal();
        if (page.getDataList() != null) {
            owner.investments.addAll(page.getDataList());
        }
        if (owner.recyclerView.getAdapter() != null) {
            owner.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public final void onFailure(String message, int errorCode) {
        owner.investmentTotal = total;
        owner.toastIfAny(message);
    }
}
