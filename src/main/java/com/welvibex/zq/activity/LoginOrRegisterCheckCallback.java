/*
 * Routes the user after checking whether a phone number is registered. A true result opens
 * LoginActivity and false opens RegisterActivity, each with the number in the "phone" extra.
 */
package com.welvibex.zq.activity;

import android.content.Intent;

import com.welvibex.zq.api.ApiCallback;

final class LoginOrRegisterCheckCallback implements ApiCallback {
    final LoginOrRegisterActivity activity;
    final String phone;

    LoginOrRegisterCheckCallback(LoginOrRegisterActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a non-null Boolean, or the cast or the unboxing throws.
        boolean registered = ((Boolean) result).booleanValue();
        this.activity.submitButton.setEnabled(true);
        if (registered) {
            this.activity.startActivity(new Intent(this.activity, LoginActivity.class).putExtra("phone", this.phone));
            return;
        }
        this.activity.startActivity(new Intent(this.activity, RegisterActivity.class).putExtra("phone", this.phone));
    }

    @Override
    public final void onFailure(String errorMessage, int responseCode) {
        // The submit button is re-enabled on both paths, so the user can submit again.
        this.activity.submitButton.setEnabled(true);
        this.activity.toastIfAny(errorMessage);
    }
}
