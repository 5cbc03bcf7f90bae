/*
 * Shows a current-product detail on the view and caches it in
 * InvestmentDetailsHolder.productDetail. A failure only shows the message and leaves the cached
 * value as it was.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.api.CurrentProductDetail;

public final class CurrentProductCallback implements ApiCallback {
    final InvestmentDetailsHolder holder;

    public CurrentProductCallback(InvestmentDetailsHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object data) {
        CurrentProductDetail detail = (CurrentProductDetail) data;
        // The view is updated before the holder field. Code reached from showCurrentProductDetail
        // still sees the previous productDetail.
        holder.view.showCurrentProductDetail(detail);
        holder.productDetail = detail;
    }

    @Override
    public final void onFailure(String msg, int code) {
        holder.view.showMessage(msg);
    }
}
