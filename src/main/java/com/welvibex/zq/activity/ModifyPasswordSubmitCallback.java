/*
 * Reports the outcome of the login-password reset request to the user with a toast.
 */
package com.welvibex.zq.activity;

import android.content.Intent;

import com.welvibex.zq.api.ApiCallback;

final class ModifyPasswordSubmitCallback implements ApiCallback {
    final ModifyPasswordActivity activity;

    ModifyPasswordSubmitCallback(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Goes to MainActivity with userloginflag 1. Next is re-enabled on both outcomes so the user
     * can retry.
     */
    public final void onSuccess(Object result) {
        // The text is a fixed message saying the login password was reset.
        this.activity.toastIfAny("重置登录密码成功！");
        this.activity.startActivity(new Intent(this.activity, MainActivity.class).putExtra("userloginflag", 1));
        this.activity.nextButton.setEnabled(true);
    }

    /**
     * On failure there is no screen change; the server's message is shown as given.
     */
    public final void onFailure(String message, int errorCode) {
        this.activity.nextButton.setEnabled(true);
        this.activity.toastIfAny(message);
    }
}
