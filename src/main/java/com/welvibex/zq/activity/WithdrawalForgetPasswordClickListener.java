/*
 * A clickable link span used on the withdrawal screen. It keeps that activity and, when tapped,
 * starts ForgetPaymentPasswordActivity from it.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.widget.ClickableLinkSpan;

final class WithdrawalForgetPasswordClickListener extends ClickableLinkSpan {
    WithdrawalForgetPasswordClickListener(WithdrawalActivity withdrawalActivity) {
        super();
        activity = withdrawalActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, ForgetPaymentPasswordActivity.class));
    }

    final WithdrawalActivity activity;
}
