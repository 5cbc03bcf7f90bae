/*
 * Clicking the span starts ForgetPaymentPasswordActivity with an explicit intent, using the held
 * ApplyRepaymentActivity as the context.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.widget.ClickableLinkSpan;

/**
 * Link span that opens the payment password reset screen.
 */
final class RepaymentForgetPaymentPasswordSpan extends ClickableLinkSpan {
    final ApplyRepaymentActivity activity;

    RepaymentForgetPaymentPasswordSpan(ApplyRepaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        // The repayment screen is not finished and stays open beneath the reset screen.
        activity.startActivity(new Intent(activity, ForgetPaymentPasswordActivity.class));
    }
}
