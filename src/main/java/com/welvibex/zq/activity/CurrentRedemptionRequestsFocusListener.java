package com.welvibex.zq.activity;

import android.view.View;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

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
            DecimalFormat decimalFormat = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
            // Empty or unparsable text stays as typed.
            try {
                this.activity.amountInput.setText(decimalFormat.format(Double.parseDouble(this.activity.amountInput.getText().toString())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
