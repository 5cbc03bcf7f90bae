/*
 * When the deduction amount field loses focus, this re-reads its text as the deduction amount. It
 * recomputes the total as invest amount plus deduction, rewrites the field in the shared money
 * format, and shows the total with the pay unit suffix.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.util.FormatUtils;
import com.zhongqian.zq.R;

final class DeductionAmountFocusListener implements View.OnFocusChangeListener {
    final InvestActivity activity;

    DeductionAmountFocusListener(InvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) { // focus out
            activity.deductionAmount = FormatUtils.parseDoubleSafe(activity.mJJbAmount.getText().toString().trim());
            activity.totalAmount = activity.investAmount + activity.deductionAmount;
            activity.mJJbAmount.setText(InvestActivity.moneyFormat.format(activity.deductionAmount));
            // Rewriting the text moves the cursor, so it is put back after the last character.
            activity.mJJbAmount.setSelection(activity.mJJbAmount.getText().toString().trim().length());
            activity.mTotalAmountText.setText(InvestActivity.moneyFormat.format(activity.totalAmount) + activity.getString(R.string.pay_unit));
        }
    }
}
