/*
 * When the new password field loses focus, this stores its text on the activity. It toasts a
 * warning when the text is empty, outside 8 to 16 characters, or holds anything but ASCII letters
 * and digits.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

final class ModifyPasswordNewPasswordFocusListener implements View.OnFocusChangeListener {
    final ModifyPasswordActivity activity;

    ModifyPasswordNewPasswordFocusListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        String regex = "^[A-Za-z0-9]+";
        if (!hasFocus) { // focus out

            activity.newPassword = activity.passwordInput.getText().toString();
            // matches() needs the whole string to fit, so "abc12345" passes and "abc_1234" fails.
            if (FormatUtils.isEmpty(activity.newPassword) || activity.newPassword.length() < 8 || activity.newPassword.length() > 16 || !activity.newPassword.matches(regex)) {
                ToastUtils.showToast(activity, R.string.new_password_error);
            }
        }
    }
}
