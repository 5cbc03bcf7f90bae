/*
 * After a successful request, it starts the shared CountDownUtil timer under its key and the
 * activity's own countdown with 60. A failure only shows the message.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.util.CountDownUtil;

final class PaymentPasswordCodeCallback
        implements ApiCallback
{

    final ModifyPaymentPasswordActivity activity;

    PaymentPasswordCodeCallback(ModifyPaymentPasswordActivity modifypaymentpasswordactivity)
    {
        activity = modifypaymentpasswordactivity;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        CountDownUtil.startCountDown("BEGISTEZ");
        activity.startCountdown(60);
    }

    @Override
    public final void onFailure(String s, int i)
    {
        activity.toastIfAny(s);
    }
}
