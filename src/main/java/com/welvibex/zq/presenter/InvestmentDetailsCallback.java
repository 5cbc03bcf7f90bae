/*
 * Shows loaded investment details and caches them in the holder. A null result is ignored, leaving
 * both the view and the cache untouched. A failure only shows the message.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.InvestmentDetails;

public final class InvestmentDetailsCallback implements ApiCallback {
    final InvestmentDetailsHolder holder;

    public InvestmentDetailsCallback(InvestmentDetailsHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object data) {
        InvestmentDetails details = (InvestmentDetails) data;
        if (details != null) {
            holder.view.showInvestmentDetails(details);
            holder.details = details;
        }
    }

    @Override
    public final void onFailure(String msg, int code) {
        holder.view.showMessage(msg);
    }
}
