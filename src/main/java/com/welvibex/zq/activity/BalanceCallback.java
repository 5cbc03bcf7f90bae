/*
 * Applies a balance response to WealthStrengthActivity and hides the loading dialog on both
 * outcomes. A success stores the returned account in the shared user model and shows it with
 * yesterday's profit. A failure shows the message.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.api.BalanceResult;

final class BalanceCallback implements ApiCallback {
    final WealthStrengthActivity activity;

    BalanceCallback(WealthStrengthActivity wealthstrengthactivity)
    {
        activity = wealthstrengthactivity;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        BalanceResult result = (BalanceResult)obj;
        activity.hideLoadingDialog();
        BaseActivity.application.getUserModel().updateAccount(result.getAccount());
        // The account shown is read back from the user model after updateAccount, not taken
        // straight from the response.
        activity.showBalance(BaseActivity.application.getUserModel().getAccount(), result.getProfitYesterday());
    }

    @Override
    public final void onFailure(String s, int i)
    {
        activity.hideLoadingDialog();
        activity.toastIfAny(s);
    }
}
