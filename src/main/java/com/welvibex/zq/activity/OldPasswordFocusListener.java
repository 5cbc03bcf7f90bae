/*
 * Checks the old password field of ModifyPasswordActivity when it loses focus. It shows an error
 * toast if the value breaks the format rules.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

final class OldPasswordFocusListener implements android.view.View.OnFocusChangeListener {
    final ModifyPasswordActivity activity;

    OldPasswordFocusListener(ModifyPasswordActivity modifypasswordactivity) {
        this.activity = modifypasswordactivity;
    }

    @Override
    public final void onFocusChange(View view, boolean flag) {
        if (!flag) {
            // The value is stored on the activity even when invalid; this listener only warns.
            activity.oldPassword = activity.oldPasswordInput.getText().toString();
            // Valid means 8 to 16 ASCII letters or digits, since matches needs the whole string to
            // fit; "abc12345" passes, while "abc-1234" and "abc1234" fail.
            if (FormatUtils.isEmpty(activity.oldPassword) || activity.oldPassword.length() < 8 || activity.oldPassword.length() > 16 || !activity.oldPassword.matches("^[A-Za-z0-9]+")) {
                ToastUtils.showToast(activity, R.string.old_password_error);
                return;
            }
        }
    }
}
