/*
 * Handles the balance reply for the account detail screen. It stores the result on the owner and
 * fills three text views from the result's account part. It refreshes the owner's list adapter on
 * both success and failure.
 */
package com.welvibex.zq.activity;

import android.app.Activity;
import android.widget.TextView;

import com.welvibex.zq.api.page.ActivityCallback;
import com.welvibex.zq.dto.api.BalanceResult;
import com.zhongqian.zq.R;

final class AccountDetailBalanceCallback extends ActivityCallback {
    final AccountDetailActivity owner;

    AccountDetailBalanceCallback(AccountDetailActivity accountDetailActivity, Activity activity) {
        super(activity);
        this.owner = accountDetailActivity;
    }

    @Override
    public final void onFailure(String str, int i) {
        this.owner.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onSuccess(Object obj) {
        BalanceResult balanceResult = (BalanceResult) obj;
        // The result is stored before the null check, so a null reply also replaces any earlier
        // result.
        this.owner.balanceResult = balanceResult;
        if (!(balanceResult == null || balanceResult.getAccount() == null)) {
            ((TextView) this.owner.findViewById(R.id.text1)).setText(balanceResult.getAccount().getTotalFundAmount());
            ((TextView) this.owner.findViewById(R.id.text2)).setText(balanceResult.getAccount().getVirtualMoney());
            ((TextView) this.owner.findViewById(R.id.text3)).setText(String.format("%.2f", new Object[]{Double.valueOf(balanceResult.getAccount().getAvailableBalance())}));
        }
        // The adapter is refreshed here and in onFailure alike.
        this.owner.adapter.notifyDataSetChanged();
    }
}
