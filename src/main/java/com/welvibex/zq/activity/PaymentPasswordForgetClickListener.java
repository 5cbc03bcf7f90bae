/*
 * Click handler on the modify payment password screen that opens ForgetPaymentPasswordActivity.
 * Nothing here finishes the current screen, so it stays beneath the new one.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

final class PaymentPasswordForgetClickListener implements View.OnClickListener {
    final ModifyPaymentPasswordActivity activity;

    PaymentPasswordForgetClickListener(ModifyPaymentPasswordActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, ForgetPaymentPasswordActivity.class);
        this.activity.startActivity(intent);
    }
}
