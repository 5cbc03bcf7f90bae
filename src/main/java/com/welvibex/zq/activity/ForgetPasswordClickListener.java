/*
 * Opens the password-recovery screen from the login screen, with the FROM_LOGIN extra set to true.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

class ForgetPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ForgetPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(
                new Intent(activity, ForgetPasswordActivity.class).putExtra("FROM_LOGIN", true)
        );
    }
}
