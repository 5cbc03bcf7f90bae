/*
 * Fills InvestmentDetailActivity's views from an InvestmentDetails result. The status given to the
 * constructor picks one of three layouts, and the amount string is written into nameView. The
 * loading dialog is hidden on success and on failure alike.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.InvestmentDetails;

final class InvestmentDetailCallback implements ApiCallback {
    final int status;
    final String amount;
    final InvestmentDetailActivity activity;

    InvestmentDetailCallback(InvestmentDetailActivity activity, int status, String amount) {
        this.activity = activity;
        this.status = status;
        this.amount = amount;
    }

    @Override
    public final void onSuccess(Object object) {
        InvestmentDetails details = (InvestmentDetails) object;
        // Status 0 and 1 fill the same fields and differ only in the label. The period shows as
        // start "~" end, for example "A~B". Amount and receivable are prefixed with "¥".
        if (status == 0) {
    		activity.statusView.setText("申购中");
    		activity.nameView.setText(amount);
    		activity.timeView.setText(details.getInvestment().getStartTime() + "~" + details.getInvestment().getEndTime());
    		activity.amountView.setText("¥" + details.getInvestment().getAmount());
    		activity.receivableView.setText("¥" + details.getReceivable());
    		activity.investTimeView.setText(details.getInvestTime());
    	} else if (status == 1) {
            activity.statusView.setText("持有中");
            activity.nameView.setText(amount);
            activity.timeView.setText(details.getInvestment().getStartTime() + "~" + details.getInvestment().getEndTime());
            activity.amountView.setText("¥" + details.getInvestment().getAmount());
            activity.receivableView.setText("¥" + details.getReceivable());
            activity.investTimeView.setText(details.getInvestTime());
            } else {
            activity.statusView.setText("已结算");
            activity.nameView.setText(amount);
            activity.timeView.setText(details.getInvestment().getStartTime() + "~" + details.getInvestment().getEndTime());
            activity.amountView.setText("¥" + details.getInvestment().getAmount());
            activity.receivableView.setText("¥0.00");
            activity.investTimeView.setText(details.getInvestTime());
            activity.investTime1View.setText(details.getReceiveTime());
            activity.investTime1View.setVisibility(View.VISIBLE);
            activity.test2View.setVisibility(View.VISIBLE);
            activity.allMoneyView.setText("¥"+details.getReceivable());
            activity.principalView.setText("¥"+details.getWithdrewPrincipal());
            activity.interestView.setText("¥"+details.getWithdrewProfit());
        }
        activity.hideLoadingDialog();
    }

    /**
     * Shows the server message through toastIfAny, then hides the loading dialog so the screen is
     * not left blocked.
     */
    @Override
    public final void onFailure(String string, int code) {
        activity.toastIfAny(string);
        activity.hideLoadingDialog();
    }
}
