/*
 * Fills the recharge screen's bank card panel from the WithdrawStatus an API call returns, writing
 * into view fields held by RechargeActivity. A failed call shows its message and closes the
 * screen.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.WithdrawStatus;
import com.welvibex.zq.util.FormatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

final class BankCardInfoCallback implements ApiCallback
{
    final RechargeActivity activity;

    BankCardInfoCallback(final RechargeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Object o)
    {
        final WithdrawStatus status = (WithdrawStatus)o;
        new StringBuilder("WithdrawStatus--getWithdrawalStatus--").append(status);
        // An empty icon URL shows a bundled drawable instead of loading one through ImageLoader.
        if (!FormatUtils.isEmpty(status.getBankIcon()))
        {
            ImageLoader.getInstance().displayImage(status.getBankIcon(), this.activity.bankIcon, this.activity.imageOptions);
        }
        else
        {
            this.activity.bankIcon.setImageResource(R.drawable.clean);
        }
        if (status.getBank() != null)
        {
            this.activity.bankName.setText(status.getBank());
        }
        if (status.getCardNumber() != null)
        {
            // Only the last four characters are kept after a fixed mask, so "6222021234567890" is
            // shown as "**** **** **** 7890". The number needs at least four characters.
            this.activity.bankCardNumber.setText("**** **** **** " + status.getCardNumber().substring(status.getCardNumber().length() - 4, status.getCardNumber().length()));
        }
        if (!FormatUtils.isEmpty(status.getLimitDesc()))
        {
            this.activity.limitText.setText(status.getLimitDesc());
        }
    }

    @Override
    public final void onFailure(final String s, final int n)
    {
        this.activity.toastIfAny(s);
        this.activity.finish();
    }
}
