/*
 * Shows a text tip from a String result on the balance view. In both outcomes loading is hidden
 * and the end state is shown. A failure shows the empty state instead of a message.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;

public final class StringCallback implements ApiCallback {
    final BalanceHolder holder;

    public StringCallback(BalanceHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object data) {
        String content = (String) data;
        holder.view.hideLoading();
        holder.view.showEnd();
        holder.view.showTip(content);
    }

    @Override
    public final void onFailure(String msg, int code) {
        holder.view.hideLoading();
        holder.view.showEnd();
        holder.view.showEmpty();
    }
}
