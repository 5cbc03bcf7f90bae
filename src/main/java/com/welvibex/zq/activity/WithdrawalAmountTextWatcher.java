/*
 * Keeps the withdrawal fee label in step with the amount field. Each change multiplies the typed
 * amount by activity.amount, which WithdrawalCallback sets, and shows the product with the pay
 * unit.
 */
package com.welvibex.zq.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.welvibex.zq.util.FormatUtils;
import com.zhongqian.zq.R;

final class WithdrawalAmountTextWatcher implements TextWatcher {

    final WithdrawalActivity activity;

    int selectionStart;

    int beforeLength;

    WithdrawalAmountTextWatcher(WithdrawalActivity activity) {
        this.activity = activity;
        selectionStart = 0;
        beforeLength = 0;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The length and the cursor position are captured before the edit is applied.
        beforeLength = s.length();
        selectionStart = activity.amountInput.getSelectionStart();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Blank or whitespace-only input skips the update. With activity.amount at 0.0025, typing
        // 1000 sets pendingAmount to 2.5 and the label to 2.5 plus the unit; a free withdrawal's 0
        // gives 0.0.
        if (!FormatUtils.isNullOrEmpty(activity.amountInput.getText().toString().trim())) {
            try {
                activity.pendingAmount = Double.valueOf(activity.amountInput.getText().toString())
                        * activity.amount;
                activity.feeText.setText(Double.toString(activity.pendingAmount)
                        + activity.getString(R.string.pay_unit));
            } catch (NumberFormatException e) {
                // Partial input such as "." or "-" leaves the previous fee text shown.
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
