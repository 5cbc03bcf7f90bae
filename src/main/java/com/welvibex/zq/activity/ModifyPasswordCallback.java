/*
 * Callback for the verification code request on ModifyPasswordActivity. On success it starts a
 * 60-second resend countdown; on failure it shows the server message.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.util.CountDownUtil;

final class ModifyPasswordCallback implements ApiCallback {
    final ModifyPasswordActivity activity;

    ModifyPasswordCallback(ModifyPasswordActivity modifypasswordactivity) {
        this.activity = modifypasswordactivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Registers the countdown under the "REGISTEP" key with CountDownUtil.
        CountDownUtil.startCountDown("REGISTEP");
        // Drives the on-screen countdown for 60 seconds.
        activity.startCountdown(60);
    }

    @Override
    public final void onFailure(String s, int i) {
        activity.toastIfAny(s);
    }
}
