/*
 * Receives one page of investment records for the product detail screen, appends them to the
 * activity's list and records the total count, falling back to a value fixed at construction.
 */
package com.welvibex.zq.activity;

import android.app.Activity;

import com.welvibex.zq.api.page.ActivityCallback;
import com.welvibex.zq.dto.api.PageDto;

final class ProductDetailPageCallback extends ActivityCallback {
    final ProductDetailActivity owner;
    final int fallbackTotal;

    ProductDetailPageCallback(ProductDetailActivity productdetailactivity, Activity activity, int i) {
        super(activity);
        owner = productdetailactivity;
        fallbackTotal = i;
    }

    public final void onSuccess(Object obj) {
        PageDto pageDto = (PageDto) obj;
        // The fallback is set first so the total is defined even when the page is null: fallback 5
        // with a page total of 12 leaves 12, and a null page leaves 5.
        owner.investmentTotal = fallbackTotal;
        if (pageDto != null) {
            owner.investmentTotal = pageDto.getTotal();
            if (pageDto.getDataList() != null) {
                owner.investments.addAll(pageDto.getDataList());
                // Records are appended either way, but the adapter is refreshed only while the
                // product view is not shown.
                if (!owner.showProduct) {
                    owner.recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    public final void onFailure(String s, int i) {
        // A failed load leaves the list unchanged and restores the fallback total.
        owner.investmentTotal = fallbackTotal;
    }
}
