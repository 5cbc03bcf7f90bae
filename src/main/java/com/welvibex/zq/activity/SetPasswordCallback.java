/*
 * Handles the set-password reply for SetPasswordActivity and re-enables the submit button on both
 * outcomes. A success closes the activity and shows the register_success toast. A failure shows
 * the message and leaves the screen open.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

final class SetPasswordCallback
        implements ApiCallback
{

    final SetPasswordActivity activity;

    SetPasswordCallback(SetPasswordActivity setpasswordactivity)
    {
        activity = setpasswordactivity;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        activity.submitButton.setEnabled(true);
        activity.finish();
        ToastUtils.showToast(activity, R.string.register_success);
    }

    @Override
    public final void onFailure(String s, int i)
    {
        activity.submitButton.setEnabled(true);
        activity.toastIfAny(s);
    }
}
