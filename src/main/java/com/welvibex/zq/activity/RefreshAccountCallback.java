/*
 * Handles the balance request result: hides the loading dialog on both outcomes, then either fills
 * five account text views from the returned Balance or shows the failure message.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Balance;
import com.welvibex.zq.dto.api.BalanceResult;

/**
 * Shows the refreshed account figures on the account overview.
 */
final class RefreshAccountCallback implements ApiCallback {
    final MyPropertyActivity activity;

    RefreshAccountCallback(MyPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // Hidden before the null check, so the dialog closes even when there is nothing to show.
        activity.hideLoadingDialog();
        BalanceResult balanceResult = (BalanceResult) result;
        // A null result, or one without an account, returns early and leaves the previous figures
        // on screen.
        if (balanceResult == null || balanceResult.getAccount() == null) {
            return;
        }
        Balance account = balanceResult.getAccount();
        activity.totalFundAmountView.setText(account.getTotalFundAmount());
        activity.profitText.setText(account.getTotalIncome());
        activity.principalText.setText(account.getInvestmentAmount());
        activity.interestText.setText(account.getExpectedIncome());
        activity.balanceText.setText(account.getAccountBalance());
    }

    @Override
    public final void onFailure(String message, int errorCode) {
        activity.hideLoadingDialog();
        activity.toastIfAny(message);
    }
}
