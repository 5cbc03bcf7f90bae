/*
 * Checks the phone field of the forgot-password screen each time the field loses focus and shows a
 * warning toast if the number is invalid.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

final class PhoneFocusListener implements View.OnFocusChangeListener {
    final ForgetPasswordActivity activity;

    PhoneFocusListener(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        if (!z) {
            // Saved on the activity even when it turns out invalid.
            this.activity.phoneNumber = this.activity.phoneInput.getText().toString();
            // Valid means exactly 11 digits starting with 1. "12345678901" passes, while
            // "1234567890" and "22345678901" fail.
            if (FormatUtils.isEmpty(this.activity.phoneNumber) || this.activity.phoneNumber.length() != 11 || !this.activity.phoneNumber.matches("1[0-9]{10}")) {
                ToastUtils.showToast(this.activity, R.string.warning_phone_number);
            }
        }
    }
}
