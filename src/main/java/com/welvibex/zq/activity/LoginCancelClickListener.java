/*
 * Click listener that closes the login screen by finishing LoginActivity, without setting any
 * result here.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class LoginCancelClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginCancelClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

}
