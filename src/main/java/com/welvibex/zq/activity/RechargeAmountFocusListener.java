package com.welvibex.zq.activity;

import android.view.View;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

final class RechargeAmountFocusListener implements View.OnFocusChangeListener {
    final RechargeActivity activity;

    RechargeAmountFocusListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) { // focus out
            // At least one integer digit and exactly two decimals: "5" gives "5.00", ".5" gives
            // "0.50".
            DecimalFormat df = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
            try {
                // Empty or non-numeric text throws, is caught, and the field keeps its text.
                activity.tradeNumberInput.setText(df.format(Double.parseDouble(activity.tradeNumberInput.getText().toString())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
