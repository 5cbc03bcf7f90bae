/*
 * Click handler on the modify-password screen that opens ForgetPasswordActivity. The current
 * screen is not finished, so it stays beneath the new one.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

final class ModifyPasswordForgetClickListener implements View.OnClickListener {
    final ModifyPasswordActivity activity;

    ModifyPasswordForgetClickListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, ForgetPasswordActivity.class);
        this.activity.startActivity(intent);
    }
}
