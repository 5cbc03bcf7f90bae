/*
 * When the code field loses focus, this stores its text on the activity and warns by toast unless
 * the text is exactly six characters. The value is kept even when it fails the check.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

final class ModifyPasswordVerifyCodeFocusListener implements View.OnFocusChangeListener {
    final ModifyPasswordActivity activity;

    ModifyPasswordVerifyCodeFocusListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) { // focus out

            activity.verifyCode = activity.codeInput.getText().toString();
            // Only the length is checked, so any six characters pass.
            if (FormatUtils.isEmpty(activity.verifyCode) || activity.verifyCode.length() != 6) {
                ToastUtils.showToast(activity, R.string.warning_verify_code);
            }
        }
    }
}
