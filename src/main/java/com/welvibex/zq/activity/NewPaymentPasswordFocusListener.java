/*
 * Applies the 8-to-16 letters-and-digits rule to the new payment password when its field loses
 * focus. The text is stored, and a toast warns when it is empty, the wrong length, or holds other
 * characters.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

final class NewPaymentPasswordFocusListener implements View.OnFocusChangeListener {
    final ModifyPaymentPasswordActivity activity;

    NewPaymentPasswordFocusListener(ModifyPaymentPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        String regex = "^[A-Za-z0-9]+";
        if (!hasFocus) { // focus out

            activity.newPassword = activity.passwordInput.getText().toString();
            // Seventeen valid characters still fail the length check.
            if (FormatUtils.isEmpty(activity.newPassword) || activity.newPassword.length() < 8 || activity.newPassword.length() > 16 || !activity.newPassword.matches(regex)) {
                ToastUtils.showToast(activity, R.string.new_payment_password_error);
            }
        }
    }
}
