/*
 * Finishes a registration request. Success opens MainActivity, shows register_success and hides
 * the loading dialog. Failure hides the dialog and shows the server message. The activity is
 * reached through the listener's holder.
 */
package com.welvibex.zq.activity;

import android.content.Intent;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

final class RegisterSuccessCallback implements ApiCallback
{
    final RegisterConfirmClickListener listener;

    RegisterSuccessCallback(final RegisterConfirmClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(final Object o)
    {
        this.listener.holder.activity.startActivity(new Intent(this.listener.holder.activity, MainActivity.class));
        ToastUtils.showToast(this.listener.holder.activity, R.string.register_success);
        this.listener.holder.activity.hideLoadingDialog();
    }

    @Override
    public final void onFailure(final String s, final int n)
    {
        // The dialog is hidden first on failure, so the user is not left behind a spinner while
        // the message shows.
        this.listener.holder.activity.hideLoadingDialog();
        this.listener.holder.activity.toastIfAny(s);
    }
}
