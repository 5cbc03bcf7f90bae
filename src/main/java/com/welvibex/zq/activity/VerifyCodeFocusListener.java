/*
 * When the code field loses focus, stores its text in the activity's verifyCode field. It toasts a
 * warning unless the text is exactly six characters long, and any characters count.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

 final class VerifyCodeFocusListener implements View.OnFocusChangeListener {
   final ForgetPaymentPasswordActivity activity;

  VerifyCodeFocusListener(ForgetPaymentPasswordActivity activity) {
    this.activity = activity;
  }

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			activity.verifyCode = activity.inputCode.getText().toString();

			if (FormatUtils.isEmpty(activity.verifyCode) || 6 != activity.verifyCode.length()) {
				ToastUtils.showToast(activity, R.string.warning_verify_code);
			}
		}
	}
}
