/*
 * Lists the coupons that can be applied, showing each one's discount and closing day next to a
 * radio image, and lets at most one be chosen. The constructor copies the given list into its own
 * list, so later changes to the caller's list do not reach the adapter. It also builds a matching
 * list of false flags. toggleSelection flips the tapped row and clears the rest, and
 * getSelectedPosition reports which row is chosen.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvibex.zq.dto.InvestingCoupon;
import com.welvibex.zq.util.NumberFormatUtil;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可用红包列表适配器
 */
public final class InvestingCouponAdapter extends BaseAdapter {
	private Context context;
	private List<InvestingCoupon> coupons;
	private List<Boolean> selections;

	public InvestingCouponAdapter(Context context, List<InvestingCoupon> coupons) {
		this.context = context;
		this.coupons = new ArrayList<InvestingCoupon>();
		if (coupons != null)
			this.coupons.addAll(coupons);
		selections = new ArrayList<Boolean>();
		for (Object ic : this.coupons)
			selections.add(false);
	}

	/**
	 * Returns the first flagged index, or -1 when nothing is selected. toggleSelection keeps at
	 * most one flag set, so the first flag is the only one.
	 */
	public int getSelectedPosition() {
		for (int i = 0; i < selections.size(); i++) {
			if (selections.get(i))
				return i;
		}
		return -1;
	}

	/**
	 * Tapping the selected row clears it, and tapping any other row selects it and clears the
	 * rest. Example: with flags false, true, toggleSelection(1) gives false, false and returns
	 * false; toggleSelection(0) then gives true, false and returns true. The result says whether
	 * any coupon is now selected.
	 */
	public boolean toggleSelection(int postion) {
		for (int i = 0; i < selections.size(); i++) {
			if (i == postion) {
				if (selections.get(i))
					selections.set(i, false);
				else
					selections.set(i, true);
			} else {
				selections.set(i, i == postion);
			}
		}
		notifyDataSetChanged();
		return selections.contains(true) ? true : false;
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return getCoupon(position);
	}

	private InvestingCoupon getCoupon(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder = new CouponViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.pop_investing_coupon_list_item, null);
			holder.discount = (TextView) convertView.findViewById(R.id.discount);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.radio = (ImageView) convertView.findViewById(R.id.radio);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}
		InvestingCoupon coupon = getCoupon(position);
		holder.discount.setText(NumberFormatUtil.format(coupon.getDiscount(), 0));
		holder.time.setText(coupon.getClosingDay());

		// The radio image is set on every bind, so a recycled row never keeps the state of the
		// coupon it showed before.
		if (selections.get(position)) {
			holder.radio.setImageResource(R.drawable.product_ok);
		} else {
			holder.radio.setImageResource(R.drawable.product_no);
		}
		return convertView;
	}

	final class CouponViewHolder {
		TextView discount;
		TextView time;
		ImageView radio;
	}
}
