/*
 * Handles the reply to a registration request. Both outcomes hide the loading dialog and re-enable
 * the next button. Success opens the main screen with a success toast, and failure shows the
 * error.
 */
package com.welvibex.zq.activity;

import android.content.Intent;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

final class RegisterResultCallback implements ApiCallback {

    final RegisterActivity activity;

    RegisterResultCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        activity.hideLoadingDialog();
        // The button is enabled again on both paths, so a retry is possible even after success if
        // the user comes back.
        activity.nextButton.setEnabled(true);
        // The register screen is not finished here, so it stays in the back stack under the main
        // screen.
        activity.startActivity(new Intent(activity, MainActivity.class));
        ToastUtils.showToast(activity, R.string.register_success);
    }

    @Override
    public final void onFailure(String errorMessage, int errorCode) {
        activity.hideLoadingDialog();
        activity.nextButton.setEnabled(true);
        activity.toastIfAny(errorMessage);
    }
}
