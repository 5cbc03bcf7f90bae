/*
 * When the amount field loses focus, reparses the typed amount and recomputes the total as amount
 * plus deduction. It then rewrites both the field and the total label in the activity's money
 * format.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.util.FormatUtils;
import com.zhongqian.zq.R;

final class InvestAmountFocusListener implements View.OnFocusChangeListener {

    final InvestActivity activity;

    InvestAmountFocusListener(InvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            activity.investAmount = FormatUtils.parseDoubleSafe(activity.mBalanceAmount.getText().toString().trim());
            // For example, an input of 100 with a deduction of 20 gives a total of 120.
            activity.totalAmount = activity.investAmount + activity.deductionAmount;
            activity.mBalanceAmount.setText(activity.moneyFormat.format(activity.investAmount));
            // The cursor is moved to the end after setText replaces the text, so further typing
            // continues after the formatted amount.
            activity.mBalanceAmount.setSelection(activity.mBalanceAmount.getText().toString().trim().length());
            activity.mTotalAmountText.setText(activity.moneyFormat.format(activity.totalAmount)
                    + activity.getString(R.string.pay_unit));
        }
    }

}
