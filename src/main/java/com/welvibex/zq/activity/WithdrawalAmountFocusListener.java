/*
 * Reformats the withdrawal amount through FormatUtils.formatTwoDecimals when the field loses
 * focus.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.util.FormatUtils;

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
        if (!hasFocus)
        {
            // Text that does not parse as a double, such as an empty field or "abc", is caught
            // here and left as typed.
            try
            {
                this.activity.amountInput.setText(FormatUtils.formatTwoDecimals(Double.parseDouble(this.activity.amountInput.getText().toString())));
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
}
