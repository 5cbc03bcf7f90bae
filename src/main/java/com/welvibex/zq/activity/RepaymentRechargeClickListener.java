/*
 * Sends clicks on the recharge control to RepaymentActivity.onRechargeClick. Because it extends
 * DebouncingOnClickListener, a burst of rapid taps reaches doClick only once.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RepaymentRechargeClickListener extends DebouncingOnClickListener {
    RepaymentRechargeClickListener(RepaymentActivity$$ViewInjector repaymentActivity$$ViewInjector, RepaymentActivity repaymentActivity) {
        injector = repaymentActivity$$ViewInjector;
        activity = repaymentActivity;
    }

    @Override
    public final void doClick(View p0) {
        activity.onRechargeClick();
    }

    final RepaymentActivity activity;
    final RepaymentActivity$$ViewInjector injector;
}
