package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.widget.ClickableLinkSpan2;

/**
 * Link span that opens the payment password reset screen with no extras.
 */
final class CrowdInvestApplyForgetPasswordClickListener extends ClickableLinkSpan2 {
    final CrowdInvestApplyActivity activity;

    CrowdInvestApplyForgetPasswordClickListener(CrowdInvestApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        this.activity.startActivity(new Intent(this.activity, ForgetPaymentPasswordActivity.class));
    }
}
