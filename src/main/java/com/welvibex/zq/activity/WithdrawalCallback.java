/*
 * Loads the withdrawal status and prepares the screen. It stores the status on the activity, shows
 * the bank-city section when required, sets the multiplier used by the amount watcher, and fills
 * in the bank icon, name and masked card number. A failure shows the message in a toast and closes
 * the screen.
 */
package com.welvibex.zq.activity;

import android.view.View;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.WithdrawStatus;
import com.welvibex.zq.util.FormatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

final class WithdrawalCallback implements ApiCallback {

    final WithdrawalActivity activity;

    WithdrawalCallback(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        activity.withdrawStatus = (WithdrawStatus) result;
        if (activity.withdrawStatus.isNeedCity()) {
            activity.findViewById(R.id.linear_bank).setVisibility(View.VISIBLE);
        }
        if (activity.withdrawStatus.isFree()) {
            activity.amount = 0;
        } else {
            // 25 / 10000 is 0.0025, so an amount of 1000 gives 2.5 in the amount watcher; a free
            // status uses 0.
            activity.amount = 25 * 1d / 10000d;
        }
        if (!FormatUtils.isEmpty(activity.withdrawStatus.getBankIcon())) {
            ImageLoader.getInstance().displayImage(activity.withdrawStatus.getBankIcon(), activity.bankIcon,
                    activity.displayImageOptions);
        } else {
            activity.bankIcon.setImageResource(R.drawable.clean);
        }
        if (activity.withdrawStatus.getBank() != null) {
            activity.bankName.setText(activity.withdrawStatus.getBank());
        }
        if (activity.withdrawStatus.getCardNumber() != null) {
            // Only the last four characters are shown, so card 123456789 displays as **** ****
            // **** 6789.
            activity.bankCardNumber.setText("**** **** **** " + activity.withdrawStatus.getCardNumber()
                    .substring(activity.withdrawStatus.getCardNumber().length() - 4,
                            activity.withdrawStatus.getCardNumber().length()));
        }
    }

    @Override
    public final void onFailure(String msg, int errorCode) {
        activity.toastIfAny(msg);
        activity.finish();
    }
}
