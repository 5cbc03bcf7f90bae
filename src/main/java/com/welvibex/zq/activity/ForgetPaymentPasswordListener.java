package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.widget.ClickableLinkSpan2;

/**
 * Link span in text that opens the forgotten payment password screen.
 */
class ForgetPaymentPasswordListener extends ClickableLinkSpan2 {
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
