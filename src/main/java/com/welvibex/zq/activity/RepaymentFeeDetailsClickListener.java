/*
 * Click target for the repayment screen's fee details view, forwarding each accepted tap to the
 * activity.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RepaymentFeeDetailsClickListener extends DebouncingOnClickListener {
    final RepaymentActivity$$ViewInjector injector;
    final RepaymentActivity activity;

    RepaymentFeeDetailsClickListener(RepaymentActivity$$ViewInjector repaymentactivity$$viewinjector, RepaymentActivity repaymentactivity) {
        super();
        injector = repaymentactivity$$viewinjector;
        activity = repaymentactivity;
    }

    /**
     * ButterKnife's base class filters rapid repeat clicks before calling doClick; the clicked
     * view is not passed on.
     */
    @Override
    public final void doClick(View view) {
        activity.onFeeDetaulsClick();
    }
}
