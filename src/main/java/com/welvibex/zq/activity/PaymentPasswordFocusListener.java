/*
 * Checks the old payment password when its field loses focus. It stores the text on the activity
 * and toasts an error unless the text is 8 to 16 ASCII letters or digits.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.util.FormatUtils;

class PaymentPasswordFocusListener implements View.OnFocusChangeListener {
    final ModifyPaymentPasswordActivity activity;

    PaymentPasswordFocusListener(ModifyPaymentPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {// 失去焦点
            activity.oldPassword = activity.oldPasswordInput.getText().toString();
            // matches() must cover the whole string. So "abc12345" passes, while "abc 1234" or a
            // 7-character entry fails.
            if (FormatUtils.isEmpty(activity.oldPassword) || activity.oldPassword.length() < 8 ||
                    activity.oldPassword.length() > 16 ||
                    !activity.oldPassword.matches("^[A-Za-z0-9]+")) {
                activity.toastIfAny("原交易密码错误");
            }
        }
    }
}
