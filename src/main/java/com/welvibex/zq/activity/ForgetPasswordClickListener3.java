package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.widget.ClickableLinkSpan;

/**
 * Link span that opens the payment password reset screen.
 */
final class ForgetPasswordClickListener3 extends ClickableLinkSpan {
    final ApplyRepaymentActivity activity;

    ForgetPasswordClickListener3(ApplyRepaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        activity.startActivity(new Intent(activity, ForgetPaymentPasswordActivity.class));
    }
}
