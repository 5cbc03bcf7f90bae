/*
 * Lists the investors of a product, one row per ProductInvestment from a list passed in at
 * construction. getView inflates item_product_investor once per row view, binds a holder and keeps
 * it in the tag. It then fills the avatar, gender badge, age, nickname, VIP rank, wealth level
 * name and date from the investment's person.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.dto.ProductInvestment;
import com.welvibex.zq.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.List;

/**
 * 产品-投资记录
 */
public final class InvestmentRecordAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied, so changes the caller makes show up on the next getCount or
	 * getView.
	 */
	private List<ProductInvestment> investments;

	/**
	 * Static and with no constructor; its fields stay null until ButterKnife.inject fills them in
	 * getView.
	 */
	static class ViewHolder {
		@InjectView(R.id.name) 
			public TextView nickname;
		@InjectView(R.id.avatar) 
			public ImageView avatar;
		@InjectView(R.id.gender) 
			public TextView gender;
		@InjectView(R.id.rank1) 
			public TextView rank1;
		@InjectView(R.id.rank2) 
			public TextView rank2;
		@InjectView(R.id.time) 
			public TextView time;
	}


	private LayoutInflater inflater;

	public InvestmentRecordAdapter(List<ProductInvestment> investments, Context context) {
		this.investments = investments;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public Object getItem(int location) {
		return getInvestment(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return investments.size();
	}
	private ProductInvestment getInvestment(int location) {
		return investments.get(location);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is bound only for a new row view; the single getTag read below serves both new
		// and recycled rows.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_product_investor, null);

			ViewHolder viewHolder = new ViewHolder();
			ButterKnife.inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		}
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();

		ProductInvestment pi = getInvestment(position);

		// An empty or null avatar URL shows the built-in avatar directly, without going through
		// the image loader.
		if (TextUtils.isEmpty(pi.getPerson().getAvatar())) {
			viewHolder.avatar.setImageResource(R.drawable.avatar);
		} else {
			ImageLoader.getInstance().displayImage(pi.getPerson().getAvatar(), viewHolder.avatar, ImageOptions.getLaunchOptions());
		}

		// Gender 0 and gender 1 each have their own badge; any other value, such as 2 or -1, falls
		// through to gender3.
		if (pi.getPerson().getGender() == 0) {
			viewHolder.gender.setBackgroundResource(R.drawable.gender1);
		} else if (pi.getPerson().getGender() == 1) {
			viewHolder.gender.setBackgroundResource(R.drawable.gender2);
		} else {
			viewHolder.gender.setBackgroundResource(R.drawable.gender3);
		}

		viewHolder.nickname.setText(pi.getPerson().getNickname());
		viewHolder.gender.setText(pi.getPerson().getAge());
		// Example: VIP rank 5 is shown as "V5".
		viewHolder.rank1.setText("V" + pi.getPerson().getVipRank());
		// The wealth level name comes from the shared common text model, looked up by the person's
		// wealthRank2.
		viewHolder.rank2.setText(ApplicationContext.getModelProvider().getCommonTextModel().getUserWealthLevel(pi.getPerson().getWealthRank2()).getLevelName());
		viewHolder.time.setText(pi.getDate());
		return convertView;
	}

}
