/*
 * Completes a withdrawal submission. On success it fills the TradeResultNode with withdrawal texts
 * and the typed amount, opens ResultActivity with it and closes the form; on failure it shows the
 * message in a toast. Both paths hide the loading dialog and re-enable the submit button.
 */
package com.welvibex.zq.activity;

import android.content.Intent;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.TradeResultNode;
import com.zhongqian.zq.R;

final class WithdrawalResultCallback implements ApiCallback {

    final WithdrawalActivity activity;

    final TradeResultNode node;

    WithdrawalResultCallback(WithdrawalActivity activity, TradeResultNode node) {
        this.activity = activity;
        this.node = node;
    }

    @Override
    public final void onSuccess(Object result) {
        activity.hideLoadingDialog();
        node.setTitle(activity.getString(R.string.withdraw_apply));
        node.setSubHead(activity.getString(R.string.withdraw_tips4));
        node.setResultDescription(activity.getString(R.string.withdraw_tips3));
        // The amount is read from the input field when the reply arrives, as the raw text the user
        // typed.
        node.setTradeAmount(activity.amountInput.getText().toString());
        node.setTradeType(activity.getString(R.string.withdraw_money1));
        Intent intent = new Intent(activity, ResultActivity.class);
        intent.putExtra("node", node);
        intent.putExtra("activity_type", 0);
        activity.startActivity(intent);
        activity.finish();
        activity.submitButton.setEnabled(true);
    }

    @Override
    public final void onFailure(String msg, int errorCode) {
        activity.hideLoadingDialog();
        activity.toastIfAny(msg);
        activity.submitButton.setEnabled(true);
    }
}
