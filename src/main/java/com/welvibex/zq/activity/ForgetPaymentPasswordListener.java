/*
 * Makes a span of text on the investment application screen act as a link; clicking it opens the
 * screen for resetting a forgotten payment password.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.widget.AccentLinkSpan;

class ForgetPaymentPasswordListener extends AccentLinkSpan {
    final InvestApplyActivity activity;

    ForgetPaymentPasswordListener(InvestApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        this.activity.startActivity(
                new Intent(this.activity, ForgetPaymentPasswordActivity.class)
        );
    }
}
