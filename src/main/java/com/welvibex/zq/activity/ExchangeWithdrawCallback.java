/*
 * Handles the reply to a withdrawal exchange request. Either way it hides the loading dialog and
 * re-enables the next button. Success also opens JJBApplyActivity with the activity's
 * unusedBalance as the balance extra, shows a toast and stores the returned Balance in the user
 * model.
 */
package com.welvibex.zq.activity;

import android.content.Intent;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Balance;

final class ExchangeWithdrawCallback implements ApiCallback {
    ExchangeWithdrawCallback(JJBWithdrawClickListener jjbWithdrawClickListener) {
        holder = jjbWithdrawClickListener;
    }

    @Override
    public final void onSuccess(Object obj) {
        Balance response = (Balance) obj;
        holder.activity.hideLoadingDialog();
        holder.activity.nextButton.setEnabled(true);
        holder.activity.startActivity(new Intent(holder.activity, JJBApplyActivity.class).putExtra("balance", holder.activity.unusedBalance));
        holder.activity.toastIfAny("示例币兑换成功受理");
        BaseActivity.application.getUserModel().updateAccount(response);
    }

    @Override
    public final void onFailure(String msg, int status) {
        holder.activity.toastIfAny(msg);
        holder.activity.nextButton.setEnabled(true);
        holder.activity.hideLoadingDialog();
    }

    final JJBWithdrawClickListener holder;
}
