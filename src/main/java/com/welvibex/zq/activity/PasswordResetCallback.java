/*
 * Handles the password reset reply. Success logs the user out, then branches on the FROM_LOGIN
 * extra; failure shows the error text. Both outcomes re-enable the submit button.
 */
package com.welvibex.zq.activity;

import android.content.Intent;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

final class PasswordResetCallback implements ApiCallback {
    final ForgetPasswordActivityB activity;

    PasswordResetCallback(ForgetPasswordActivityB activity) {
        this.activity = activity;
    }

    @Override // com.welvibex.zq.api.ApiCallback
    public final void onSuccess(Object data) {
        this.activity.submitButton.setEnabled(true);
        BaseActivity.application.getUserModel().logout();
        // Reached from the login flow: open a fresh login-or-register screen, show the success
        // toast, and close this screen plus any open forgot-password, login and login-or-register
        // screens.
        if (this.activity.getIntent().getBooleanExtra("FROM_LOGIN", false)) {
            this.activity.startActivity(new Intent(this.activity, LoginOrRegisterActivity.class));
            ToastUtils.showToast(this.activity, R.string.reset_password_success1);
            this.activity.finish();
            // Each static instance is null-checked because that screen may not be open.
            if (ForgetPasswordActivity.instance != null) {
                ForgetPasswordActivity.instance.finish();
            }
            if (LoginActivity.instance != null) {
                LoginActivity.instance.finish();
            }
            if (LoginOrRegisterActivity.instance != null) {
                LoginOrRegisterActivity.instance.finish();
            }
        } else {
            // Otherwise, send the user to the main screen with login set to true; this screen is
            // not finished on this path.
            this.activity.startActivity(new Intent(this.activity, MainActivity.class).putExtra("login", true));
            ToastUtils.showToast(this.activity, R.string.reset_password_success);
        }
    }

    @Override // com.welvibex.zq.api.ApiCallback
    public final void onFailure(String errorMsg, int errorCode) {
        this.activity.toastIfAny(errorMsg);
        this.activity.submitButton.setEnabled(true);
    }
}
