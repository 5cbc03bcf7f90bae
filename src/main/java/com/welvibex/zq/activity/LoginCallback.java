/*
 * Handles the login reply; the submit button is re-enabled on both outcomes, and success closes
 * the login screen while failure keeps it open and shows the error text.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;

final class LoginCallback implements ApiCallback {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override // com.welvibex.zq.api.ApiCallback
    public final void onSuccess(Object data) {
        this.activity.submitButton.setEnabled(true);
        this.activity.finish();
    }

    @Override // com.welvibex.zq.api.ApiCallback
    public final void onFailure(String errorMsg, int errorCode) {
        this.activity.toastIfAny(errorMsg);
        this.activity.submitButton.setEnabled(true);
    }
}
