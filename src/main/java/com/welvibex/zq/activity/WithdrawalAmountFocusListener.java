package com.welvibex.zq.activity;

import android.view.View;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

final class WithdrawalAmountFocusListener implements View.OnFocusChangeListener
{
    final WithdrawalActivity activity;

    WithdrawalAmountFocusListener(final WithdrawalActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onFocusChange(final View view, final boolean hasFocus)
    {
        // On losing focus, the amount is normalised to two decimals. For example, "12.5" becomes
        // "12.50" and "3" becomes "3.00".
        if (!hasFocus)
        {
            final DecimalFormat decimalFormat = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
            try
            {
                this.activity.amountInput.setText(decimalFormat.format(Double.parseDouble(this.activity.amountInput.getText().toString())));
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
}
