/*
 * Confirm-button listener for InvestingCouponPopup: it dismisses the popup, then reports the
 * selected coupon, or null when none is selected, with payAmount parsed to a double.
 */
package com.welvibex.zq.widget;

import android.view.View;

import com.welvibex.zq.adapter.InvestingCouponAdapter;
import com.welvibex.zq.dto.InvestingCoupon;
import com.welvibex.zq.util.FormatUtils;

final class InvestingCouponConfirmListener implements View.OnClickListener {
    final InvestingCouponPopup owner;
    final InvestingCouponAdapter adapter;

    InvestingCouponConfirmListener(InvestingCouponPopup owner, InvestingCouponAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (owner.popupWindow.isShowing()) {
            owner.popupWindow.dismiss();
        }

        InvestingCoupon coupon = adapter.getSelectedPosition() < 0 ? null : owner.coupons.get(adapter.getSelectedPosition());
        // payAmount is the string last set by the popup or the item listener; callback must be
        // non-null here.
        owner.callback.onCouponSelected(coupon, (FormatUtils.parseDoubleSafe(owner.payAmount)));
    }
}
