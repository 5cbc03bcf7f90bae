/*
 * Handles the balance request for the view held in BalanceHolder. In both outcomes it hides
 * loading and shows the end state. On success it passes the Balance to the view; on failure it
 * shows the message instead.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Balance;

public final class BalanceCallback implements ApiCallback {
    final BalanceHolder holder;

    public BalanceCallback(BalanceHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object data) {
        Balance balance = (Balance) data;
        holder.view.hideLoading();
        holder.view.showEnd();
        holder.view.onInvestSuccess(balance);
    }

    @Override
    public final void onFailure(String msg, int code) {
        holder.view.hideLoading();
        holder.view.showMessage(msg);
        holder.view.showEnd();
    }
}
