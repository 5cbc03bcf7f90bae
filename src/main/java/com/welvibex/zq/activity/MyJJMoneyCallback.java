/*
 * Fills the virtual-money status screen from a JJMoneyStatusDto. On success the share banner,
 * income counters, heart count and progress bar are set; on failure the banner is hidden and the
 * progress is zeroed.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.api.JJMoneyStatusDto;
import com.welvibex.zq.util.FormatUtils;

final class MyJJMoneyCallback implements ApiCallback {

    final MyJJMoneyActivity activity;

    MyJJMoneyCallback(MyJJMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        JJMoneyStatusDto jy = (JJMoneyStatusDto) result;

        if (jy != null) {
            activity.shareView.setVisibility(jy.isShowMessage() ? View.VISIBLE : View.GONE);
            // incomeLayout is clickable exactly when the share banner is visible, since both
            // follow the same isShowMessage flag.
            if (activity.shareView.getVisibility() == View.VISIBLE) {
                activity.incomeLayout.setEnabled(true);
            } else {
                activity.incomeLayout.setEnabled(false);
            }

            activity.shareMessageText.setText(jy.getMessage());

            // The same available amount is shown twice: raw via String.valueOf here, and rounded
            // to two decimals in availableJjbText below.
            activity.totalFundAmountText.setText(String.valueOf(jy.getAvailableVirtualMoney()));
            activity.todayJjbText.setText(jy.getTodayVirtualMoneyIncome());
            activity.totalIncomeText.setText(jy.getTotalVirtualMoneyIncome());
            activity.availableJjbText.setText(FormatUtils.formatTwoDecimals(jy.getAvailableVirtualMoney()));
            activity.frozenJJMoneyText.setText(jy.getFrozenVirtualMoney());
            // The heart count is shown with an x prefix, so 3 displays as x3.
            activity.heartCountText.setText("x" + jy.getHeartCount());
            activity.progressBar.setProgress(jy.getProgress());
            activity.dueInJjMoneyText.setText(jy.getIncomingIncome());
        }
    }

    @Override
    public final void onFailure(String msg, int errorCode) {
        activity.shareView.setVisibility(View.GONE);
        activity.progressBar.setProgress(0);
    }
}
