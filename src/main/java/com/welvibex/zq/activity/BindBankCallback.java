/*
 * Handles the result of the bind-card request for BindBankCardActivity. On success, the returned
 * parallel key and value arrays are turned into a pay order, serialized to JSON and handed to
 * PaymentTask, which reports to the activity's handler2. On failure the message is toasted. Both
 * paths hide the loading dialog and re-enable the submit button.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.api.BindBankDto;
import com.welvibex.zq.payment.JsonUtils;
import com.welvibex.zq.payment.PaymentTask;

import java.util.HashMap;
import java.util.Map;

final class BindBankCallback implements ApiCallback {
    final BindBankCardActivity activity;

    BindBankCallback(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object object) {
        final BindBankDto bindBankDto = (BindBankDto) object;
        activity.hideLoadingDialog();

        final Map<String, String> params = new HashMap<>();
        final int length = Math.max(bindBankDto.getParamKeys().length, bindBankDto.getParamValues().length);
        for (int i = 0; i < length; ++i) {
            // Keys and values are paired by their shared index.
            params.put(bindBankDto.getParamKeys()[i], bindBankDto.getParamValues()[i]);
        }

        String response = JsonUtils.toJsonString(BindBankCardActivity.buildPayOrder(bindBankDto.getParamKeys(),
                bindBankDto.getParamValues()));
        new PaymentTask().pay(response, activity.handler2, activity);

        activity.submitButton.setEnabled(true);
    }

    @Override
    public final void onFailure(String msg, int code) {
        activity.hideLoadingDialog();
        activity.toastIfAny(msg);
        activity.submitButton.setEnabled(true);
    }
}
