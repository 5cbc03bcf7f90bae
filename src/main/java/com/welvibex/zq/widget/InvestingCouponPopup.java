/*
 * Shows a PopupWindow listing investing coupons with one preselected, and hands the final choice
 * plus a pay amount to InvestingCouponCallback. show() builds the list adapter, selects
 * selectedIndex, fills the discount and balance views and sets payAmount to the parsed balance
 * plus that coupon's discount; the item and confirm listeners then read and update coupons,
 * balanceText, payAmount and popupWindow on this object. isShowing and dismiss also work before
 * show() has created the window.
 */
package com.welvibex.zq.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvibex.zq.adapter.InvestingCouponAdapter;
import com.welvibex.zq.dto.InvestingCoupon;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.NumberFormatUtil;
import com.zhongqian.zq.R;

import java.util.List;

public final class InvestingCouponPopup {
    public interface InvestingCouponCallback {
        void onCouponSelected(InvestingCoupon coupon, double payAmount);
    }

    private Context context;
    List<InvestingCoupon> coupons;
    InvestingCouponCallback callback;
    String balanceText;
    PopupWindow popupWindow;
    String payAmount;
    /**
     * Must be a valid index into coupons, since show() calls coupons.get(selectedIndex) without a
     * range check.
     */
    private int selectedIndex;

    public InvestingCouponPopup(Context context, List<InvestingCoupon> coupons, InvestingCouponCallback callback, String balanceText, int selectedIndex) {
        this.context = context;
        this.coupons = coupons;
        this.callback = callback;
        this.balanceText = balanceText;
        this.selectedIndex = selectedIndex;
    }

    public final void show() {
        if (context == null) {
            return;
        }

        // With no coupons nothing is shown and popupWindow stays null.
        if (coupons == null || coupons.isEmpty()) {
            return;
        }

        View view = View.inflate(context, R.layout.pop_investing_coupon, null);
        popupWindow = new PopupWindow(view, -1, -1); //设置popwin的宽度， 高度 （-1 是填充父控件）
        popupWindow.showAtLocation(view, 81, 0, 0); //弹出的位置

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        TextView discount = (TextView) view.findViewById(R.id.discount);
        TextView balance = (TextView) view.findViewById(R.id.balance);
        ImageView confirm = (ImageView) view.findViewById(R.id.confirm);

        ListViewForScrollView listview = (ListViewForScrollView) view.findViewById(R.id.list);
        InvestingCouponAdapter adapter = new InvestingCouponAdapter(context, coupons);
        // Marks the initial coupon in the adapter; later taps toggle from this state.
        adapter.toggleSelection(selectedIndex);

        listview.setAdapter(adapter);

        discount.setText(NumberFormatUtil.format(coupons.get(selectedIndex).getDiscount(), 0));
        balance.setText(String.valueOf(FormatUtils.parseDoubleSafe(balanceText)));
        // Balance plus discount, e.g. balanceText "250.5" and discount 10 give "260.5".
        payAmount = String.valueOf((FormatUtils.parseDoubleSafe(balanceText)) + (coupons.get(selectedIndex).getDiscount()));

        listview.setOnItemClickListener(new InvestingCouponItemClickListener(this, adapter, discount, balance));
        confirm.setOnClickListener(new InvestingCouponConfirmListener(this, adapter));
    }

    public final boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public final void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
