/*
 * Submit handler for the coin withdrawal form. It validates the typed amount and checks it against
 * the available balance shown on screen. It then sends the amount and password through the
 * activity's accountRequest, with ExchangeWithdrawCallback handling the reply.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class JJBWithdrawClickListener implements View.OnClickListener {
    final JJBWithdrawActivity activity;

    JJBWithdrawClickListener(JJBWithdrawActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // The password text is stored in pendingAmount, and that field is what later goes out
        // under the password key.
        this.activity.pendingAmount = this.activity.passwordInput.getText().toString();

        // unusedBalance is parsed before the pattern check. If parsing fails, the error is only
        // logged and the field keeps its previous value.
        if (!this.activity.moneyInput.getText().toString().equals("")) {
            try {
                this.activity.unusedBalance = Float.parseFloat(this.activity.moneyInput.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Positive amount with at most two decimal places
        if (!this.activity.moneyInput.getText().toString().matches("^(?!0+(?:\\.0+)?$)(?:[1-9]\\d*|0)(?:\\.\\d{1,2})?$")) {
            this.activity.toastIfAny("请输入正确的兑现金额");
        } else {
            // The available figure is parsed from the on-screen text. For example, an input of
            // 50.5 against 40 shows the over-limit toast and sends nothing.
            float available = Float.parseFloat(this.activity.availableCoinView.getText().toString());
            if (this.activity.unusedBalance > available) {
                this.activity.toastIfAny("输入金额超过可兑换金额");
            } else {
                this.activity.showLoading(true);
                this.activity.accountRequest.put("amount", this.activity.unusedBalance);
                this.activity.accountRequest.put("password", this.activity.pendingAmount);
                // The button is disabled before execute so a second tap cannot submit again while
                // the request runs.
                this.activity.nextButton.setEnabled(false);
                this.activity.accountRequest.execute(new ExchangeWithdrawCallback(this));
            }
        }


    }
}
