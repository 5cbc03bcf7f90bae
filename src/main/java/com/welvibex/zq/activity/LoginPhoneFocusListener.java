/*
 * Checks the phone field when it loses focus and shows warning_phone_number if the text is empty
 * or its length differs from the phone_number_length resource. Gaining focus does nothing, and the
 * text is never changed.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

final class LoginPhoneFocusListener implements View.OnFocusChangeListener
{
    final LoginOrRegisterActivity activity;

    LoginPhoneFocusListener(final LoginOrRegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(final View view, final boolean b)
    {
        if (!b)
        {
            final String string = this.activity.phoneInput.getText().toString();
            // Only emptiness and length are compared; which characters were typed is not checked.
            if (FormatUtils.isEmpty(string) || string.length() != this.activity.getResources().getInteger(R.integer.phone_number_length))
            {
                ToastUtils.showToast(this.activity, R.string.warning_phone_number);
            }
        }
    }
}
