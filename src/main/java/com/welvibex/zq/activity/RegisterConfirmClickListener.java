/*
 * On the dialog's confirm tap, it closes the dialog, shows loading and registers through the user
 * model. It uses the intent's phone extra, the holder's phone and code, and the activity's
 * password, and RegisterSuccessCallback receives the reply.
 */
package com.welvibex.zq.activity;

import android.app.Dialog;
import android.view.View;

final class RegisterConfirmClickListener implements View.OnClickListener {
    RegisterConfirmClickListener(RegisterCodeCallback registerCodeCallback, Dialog dialog) {
        holder = registerCodeCallback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        holder.activity.showLoading(true);
        BaseActivity.application.getUserModel().register(holder.activity.getIntent().getStringExtra("phone"), holder.phone, holder.code, holder.activity.password, new RegisterSuccessCallback(this));
    }

    final RegisterCodeCallback holder;
    final Dialog dialog;
}
