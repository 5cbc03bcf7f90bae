/*
 * Finishes a report submission. The loading dialog is hidden on both outcomes. On success it
 * toasts a fixed confirmation and closes TipOffActivity; on failure it toasts the server message
 * and stays open.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;

final class TipOffCallback2 implements ApiCallback {
    final TipOffActivity activity;

    TipOffCallback2(TipOffActivity tipOffActivity) {
        this.activity = tipOffActivity;
    }

    @Override
    public final void onFailure(String str, int i) {
        this.activity.hideLoadingDialog();
        this.activity.toastIfAny(str);
    }

    @Override
    public final void onSuccess(Object obj) {
        this.activity.hideLoadingDialog();
        this.activity.toastIfAny("举报成功");
        this.activity.finish();
    }
}
