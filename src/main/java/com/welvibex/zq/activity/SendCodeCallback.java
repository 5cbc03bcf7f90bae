/*
 * After a verification code is sent, toasts success and starts two countdowns: a shared one under
 * the "REGISTET" key and the activity's own countdown with 60. Failures only toast.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.util.CountDownUtil;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

 final class SendCodeCallback implements ApiCallback {
   final ForgetPasswordActivity activity;

  SendCodeCallback(ForgetPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object dto) {
    ToastUtils.showToast(activity, R.string.send_success);
    CountDownUtil.startCountDown("REGISTET");
    activity.startCountDown(60);
  }

  @Override
  public void onFailure(String message, int errorCode) {
    activity.toastIfAny(message);
  }
}
