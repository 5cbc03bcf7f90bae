/*
 * Checks the password on the registration screen when its field loses focus. An empty password
 * gets one warning, and a length outside the allowed range gets another. Both limits come from
 * integer resources.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

final class RegisterPasswordFocusListener implements View.OnFocusChangeListener {

    final RegisterActivity activity;

    RegisterPasswordFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            String password = activity.passwordInput.getText().toString();

            // The empty case is tested first, so an empty password gets only the empty warning,
            // not the length warning as well.
            if (FormatUtils.isEmpty(password)) {
                ToastUtils.showToast(activity, R.string.warning_empty_password);
            } else {
                // Both limits are inclusive; for example with limits 6 and 16, lengths 5 and 17
                // warn while 6 and 16 pass.
                if (activity.passwordInput.getText().toString().length() < activity.getResources().getInteger(R.integer.password_min_length)
                        || activity.passwordInput.getText().toString().length() > activity.getResources().getInteger(R.integer.password_max_length)) {
                    ToastUtils.showToast(activity, R.string.warning_set_password_length);
                }
            }
        }
    }
}
