/*
 * Keeps the shown total in step with typing. After each edit it parses the text as the deduction
 * amount and shows invest amount plus deduction with the pay unit.
 */
package com.welvibex.zq.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welvibex.zq.util.FormatUtils;
import com.zhongqian.zq.R;

final class InvestAmountTextWatcher implements TextWatcher {
    final InvestActivity activity;

    InvestAmountTextWatcher(InvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Runs on every keystroke, so partial input such as an empty field reaches
        // parseDoubleSafe. The text itself is never rewritten here.
        activity.deductionAmount = FormatUtils.parseDoubleSafe(s.toString());
        activity.totalAmount = activity.investAmount + activity.deductionAmount;
        activity.mTotalAmountText.setText(InvestActivity.moneyFormat.format(activity.totalAmount) + activity.getString(R.string.pay_unit));
    }
}
