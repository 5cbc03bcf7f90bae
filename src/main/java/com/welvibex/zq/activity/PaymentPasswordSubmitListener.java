/*
 * Validates a new payment password, then submits the reset with the signed-in user's phone and the
 * verify code passed in by the previous screen.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

final class PaymentPasswordSubmitListener implements View.OnClickListener {
  PaymentPasswordSubmitListener(ForgetPaymentPasswordActivityB activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    String phone = BaseActivity.application.getUserModel().getUser().getPhoneNumber();
    String password = activity.passwordInput.getText().toString();
    // The whole password must be 8 to 16 letters or digits. For example, abc123 (six characters)
    // or abcd_1234 (contains an underscore) is rejected with a toast.
    if (FormatUtils.isEmpty(password) || password.length() < 8 || password.length() > 16
        || !password.matches("^[A-Za-z0-9]+")) {
      ToastUtils.showToast(activity, R.string.new_payment_password_error);
      return;
    }
    Intent intent = activity.getIntent();
    String verifyCode = intent.getStringExtra("verifyCode");
    // The new password must differ from the password extra supplied by the launching screen.
    if (password.equals(intent.getStringExtra("password"))) {
      ToastUtils.showToast(activity, R.string.password_different);
      return;
    }
    // 提交修改
    activity.nextButton.setEnabled(false);
    // With the next button already disabled, the request carries the new password, the phone and
    // the verify code from the intent.
    activity.resetRequest.put("password", password);
    activity.resetRequest.put("phone", phone);
    activity.resetRequest.put("verifyCode", verifyCode);
    activity.resetRequest.execute(new ResetPasswordCallback(this));
  }

  final ForgetPaymentPasswordActivityB activity;
}
