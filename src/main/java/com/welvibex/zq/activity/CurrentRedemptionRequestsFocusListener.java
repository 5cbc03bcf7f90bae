package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.util.FormatUtils;

final class CurrentRedemptionRequestsFocusListener implements View.OnFocusChangeListener {
    final CurrentRedemptionRequestsActivity activity;

    CurrentRedemptionRequestsFocusListener(CurrentRedemptionRequestsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Acts only on losing focus: it caches the payment password and reformats the amount.
        if (!hasFocus) {
            this.activity.paymentPassword = this.activity.passwordInput.getText().toString();
            // Pads to two decimals and keeps one integer digit, e.g. 5 becomes 5.00 and .5 becomes
            // 0.50.
            // Empty or unparsable text stays as typed.
            try {
                this.activity.amountInput.setText(FormatUtils.formatTwoDecimals(Double.parseDouble(this.activity.amountInput.getText().toString())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
