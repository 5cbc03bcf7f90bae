/*
 * Clickable span on the recharge screen that opens ForgetPaymentPasswordActivity on top of the
 * RechargeActivity it holds.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.widget.ClickableLinkSpan;

final class RechargeForgetPaymentPasswordSpan extends ClickableLinkSpan {
    final RechargeActivity activity;

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, ForgetPaymentPasswordActivity.class));
    }

    RechargeForgetPaymentPasswordSpan(RechargeActivity activity) {
        this.activity = activity;
    }
}
