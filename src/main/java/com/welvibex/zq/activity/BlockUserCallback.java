/*
 * Handles the reply to a block-user request: either way it first hides the activity's loading
 * dialog, then shows a short "blocked" toast on success or the server's error text on failure.
 */
package com.welvibex.zq.activity;

import android.widget.Toast;

import com.welvibex.zq.api.ApiCallback;
import com.zhongqian.zq.R;

final class BlockUserCallback implements ApiCallback {
    final BlockUserClickListener listener;

    BlockUserCallback(BlockUserClickListener listener) {
        this.listener = listener;
    }

    @Override // com.welvibex.zq.api.ApiCallback
    public final void onSuccess(Object data) {
        this.listener.activity.hideLoadingDialog();
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.listener.activity, R.string.blocked, 0).show();
    }

    @Override // com.welvibex.zq.api.ApiCallback
    public final void onFailure(String errorMsg, int errorCode) {
        this.listener.activity.hideLoadingDialog();
        this.listener.activity.toastIfAny(errorMsg);
    }
}
