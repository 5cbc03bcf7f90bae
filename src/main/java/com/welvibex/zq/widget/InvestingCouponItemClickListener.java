/*
 * Handles taps on the coupon list of InvestingCouponPopup: it toggles the tapped coupon in the
 * adapter and updates the discount and balance text views and the popup's payAmount to match. Both
 * branches re-parse the popup's balanceText, so payAmount is derived from the original balance
 * each time, not from its previous value.
 */
package com.welvibex.zq.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welvibex.zq.adapter.InvestingCouponAdapter;
import com.welvibex.zq.dto.InvestingCoupon;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.NumberFormatUtil;

final class InvestingCouponItemClickListener implements AdapterView.OnItemClickListener {
    final InvestingCouponPopup owner;
    final InvestingCouponAdapter adapter;
    final TextView discountView;
    final TextView balanceView;

    InvestingCouponItemClickListener(InvestingCouponPopup owner, InvestingCouponAdapter adapter, TextView discountView, TextView balanceView) {
        this.owner = owner;
        this.adapter = adapter;
        this.discountView = discountView;
        this.balanceView = balanceView;
    }

    /**
     * A true result from toggleSelection shows the coupon's discount and adds it to payAmount. Otherwise
     * the discount reads 0 and payAmount is the balance alone. With balance 100 and discount 5
     * that gives "105.0" versus "100.0".
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter.toggleSelection(position)) {
            InvestingCoupon coupon = (InvestingCoupon) parent.getAdapter().getItem(position);
            // The discount is formatted with zero decimals, while balanceView shows
            // Double.toString of the parsed balance, such as "100.0".
            discountView.setText(NumberFormatUtil.format(coupon.getDiscount(), 0));
            balanceView.setText(String.valueOf(FormatUtils.parseDoubleSafe(owner.balanceText)));
            owner.payAmount = String.valueOf((FormatUtils.parseDoubleSafe(owner.balanceText)) + (coupon.getDiscount()));
        } else {
            discountView.setText(NumberFormatUtil.format(0.0, 0));
            // Subtracting 0.0 leaves the balance as is, so balanceView reads the same in both
            // branches.
            balanceView.setText(String.valueOf((FormatUtils.parseDoubleSafe(owner.balanceText)) - 0.0));
            owner.payAmount = String.valueOf(FormatUtils.parseDoubleSafe(owner.balanceText));
        }
    }
}
