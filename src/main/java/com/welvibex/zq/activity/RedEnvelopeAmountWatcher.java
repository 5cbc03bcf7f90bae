/*
 * Enables the send button only for a single red envelope amount from 0.01 to 200.00. An amount out
 * of range shows the minimum or maximum toast.
 */
package com.welvibex.zq.activity;

import android.text.Editable;

import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.SimpleTextWatcher;
import com.welvibex.zq.util.ToastUtils;
import com.zhongqian.zq.R;

final class RedEnvelopeAmountWatcher extends SimpleTextWatcher {
    final RedEnvelopeSendActivity activity;

    RedEnvelopeAmountWatcher(RedEnvelopeSendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {

        String money = s.toString();
        // Empty text returns early and leaves the button as it was.
        if (!FormatUtils.isEmpty(money)) {
            double amount;
            try {
                amount = Double.parseDouble(money);
            } catch (NumberFormatException e) {
                // Text such as "." disables the button without a toast.
                activity.mBtnSendMoney.setEnabled(false);
                return;
            }
            // For example, 0.005 warns, 200 enables and 200.5 warns. Both ends of the range are
            // allowed.
            if (amount < 0.01d) {
                ToastUtils.showToast(activity, R.string.envelop_single_min);
                activity.mBtnSendMoney.setEnabled(false);
            } else if (amount > 200.00d) {
                ToastUtils.showToast(activity, R.string.envelop_single_max);
                activity.mBtnSendMoney.setEnabled(false);
            } else {
                activity.mBtnSendMoney.setEnabled(true);
            }
        }
    }
}
