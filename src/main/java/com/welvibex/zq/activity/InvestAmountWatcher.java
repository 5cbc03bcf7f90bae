/*
 * Recomputes the invest screen's total whenever the amount field changes. The total is the typed
 * amount plus the activity's deductionAmount, shown with moneyFormat and the pay_unit suffix.
 */
package com.welvibex.zq.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welvibex.zq.util.FormatUtils;
import com.zhongqian.zq.R;

final class InvestAmountWatcher implements TextWatcher {
    final InvestActivity activity;

    InvestAmountWatcher(InvestActivity activity) {
        this.activity = activity;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public final void afterTextChanged(Editable s) {
        // Every edit re-parses the whole field and rebuilds the total from it. For example, typing
        // 100 with a deduction of 5 shows 105 in moneyFormat.
        this.activity.investAmount = FormatUtils.parseDoubleSafe(s.toString());

        this.activity.totalAmount = this.activity.investAmount + this.activity.deductionAmount;
        this.activity.mTotalAmountText.setText(InvestActivity.moneyFormat.format(this.activity.totalAmount)
                + this.activity.getString(R.string.pay_unit));
    }
}
