/*
 * Checks the verify code when its input loses focus, storing the text on the activity.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

final class PaymentVerifyCodeFocusListener implements View.OnFocusChangeListener {
  PaymentVerifyCodeFocusListener(ModifyPaymentPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      activity.verifyCode = activity.codeInput.getText().toString();
      // Gaining focus does nothing. An empty code, or one of 5 or 7 characters, triggers the
      // warning, but the value is still stored.
      if (FormatUtils.isEmpty(activity.verifyCode)
          || activity.verifyCode.length() != 6) {
        ToastUtils.showToast(activity, R.string.warning_verify_code);
      }
    }
  }

  private final ModifyPaymentPasswordActivity activity;
}
