/*
 * Makes a styled text link start ForgetPaymentPasswordActivity from the crowd invest apply screen.
 * Each tap starts a new activity with no extras.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.widget.AccentLinkSpan;

final class CrowdInvestApplyForgetPasswordClickListener extends AccentLinkSpan {
    final CrowdInvestApplyActivity activity;

    CrowdInvestApplyForgetPasswordClickListener(CrowdInvestApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        this.activity.startActivity(new Intent(this.activity, ForgetPaymentPasswordActivity.class));
    }
}
