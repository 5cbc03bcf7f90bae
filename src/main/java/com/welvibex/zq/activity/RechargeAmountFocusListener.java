/*
 * When the recharge amount field loses focus, its number is rewritten through
 * FormatUtils.formatTwoDecimals.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.util.FormatUtils;

final class RechargeAmountFocusListener implements View.OnFocusChangeListener {
    final RechargeActivity activity;

    RechargeAmountFocusListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) { // focus out
            try {
                // Empty or non-numeric text makes parseDouble throw. The exception is printed and
                // the field keeps what was typed.
                activity.tradeNumberInput.setText(FormatUtils.formatTwoDecimals(Double.parseDouble(activity.tradeNumberInput.getText().toString())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
