/*
 * Handles the balance request for the available-balance screen. A result refreshes the shared user
 * account and a failure shows its message; either way the loading dialog is hidden.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.api.BalanceResult;

final class AvailableBalanceCallback implements ApiCallback {
    final AvailableBalanceActivity activity;

    AvailableBalanceCallback(AvailableBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object object) {
        final BalanceResult balanceResult = (BalanceResult) object;
        // The account is updated in the static model provider that every BaseActivity reads.
        BaseActivity.application.getUserModel().updateAccount(balanceResult.getAccount());
        activity.hideLoadingDialog();
    }

    @Override
    public final void onFailure(String msg, int code) {
        activity.toastIfAny(msg);
        activity.hideLoadingDialog();
    }
}
