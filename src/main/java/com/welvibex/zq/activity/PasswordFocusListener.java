/*
 * Checks the password when its input loses focus, first copying the text into the activity's
 * password field.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

 final class PasswordFocusListener implements View.OnFocusChangeListener {
   final ForgetPaymentPasswordActivity activity;

  PasswordFocusListener(ForgetPaymentPasswordActivity activity) {
    this.activity = activity;
  }

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			activity.password = activity.passwordInput.getText().toString();

			// Toasts if the password is empty, under 8 or over 16 characters, or contains anything
			// but ASCII letters and digits. For example, "abc12345" passes and "abc_1234" does
			// not.
			if (FormatUtils.isEmpty(activity.password) || 8 > activity.password.length() || 16 < activity.password
					.length() || !activity.password.matches("^[A-Za-z0-9]+")) {
				ToastUtils.showToast(activity, R.string.login_password_error);
			}
		}
	}
}
