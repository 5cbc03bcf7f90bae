/*
 * Checks the verification code on the registration screen when its field loses focus, and warns by
 * toast if the code is empty or not the required length.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

final class RegisterCodeFocusListener implements View.OnFocusChangeListener {

    final RegisterActivity activity;

    RegisterCodeFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus does nothing. On leaving the field the only effect is a toast; the input
        // is neither changed nor blocked.
        if (!hasFocus) {
            String verifyCode = activity.codeInput.getText().toString();

            // The required length comes from an integer resource, so any length other than exactly
            // that value warns.
            if (FormatUtils.isEmpty(verifyCode) || verifyCode.length() != activity.getResources().getInteger(R.integer.verify_code_length)) {
                ToastUtils.showToast(activity, R.string.warning_verify_code);
            }
        }
    }
}
