/*
 * Turns RechargeActivity's bank binding response into a payment. It stores the BindBankDto and its
 * parameter keys and values on the activity, serializes the order from buildPayOrder to JSON and
 * starts a PaymentTask that reports to handler4. A failure shows the message and re-enables
 * submit.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.api.BindBankDto;
import com.welvibex.zq.payment.JsonUtils;
import com.welvibex.zq.payment.PaymentTask;

final class RechargeCallback implements ApiCallback {
    final RechargeActivity activity;

    RechargeCallback(RechargeActivity rechargeactivity)
    {
        activity = rechargeactivity;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        BindBankDto result = (BindBankDto)obj;
        activity.hideLoadingDialog();
        activity.bankInfo = result;
        activity.bankInfo.getWebUrl();
        // keys and values are set on the activity before buildPayOrder receives it, so they are in
        // place when the order is built.
        activity.keys = activity.bankInfo.getParamKeys();
        activity.values = activity.bankInfo.getParamValues();
        obj = JsonUtils.toJsonString(RechargeActivity.buildPayOrder(activity));
        (new PaymentTask()).pay(((String) (obj)), activity.handler4, activity);
    }

    @Override
    public final void onFailure(String s, int i)
    {
        activity.hideLoadingDialog();
        activity.toastIfAny(s);
        activity.submitButton.setEnabled(true);
    }
}
