/*
 * Checks the bank card number when its field loses focus. If the trimmed text is shorter than 16
 * characters, e.g. 15 digits or an empty field, a toast asks for a correct number; gaining focus
 * never warns.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.zhongqian.zq.R;

final class CardNumberFocusListener implements View.OnFocusChangeListener {
    final BindBankCardActivity activity;

    CardNumberFocusListener(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && activity.cardNumberInput.getText().toString().trim().length() < 16) {
            activity.toastIfAny(activity.getString(R.string.input_right_bank_card_numb));
        }
    }
}
