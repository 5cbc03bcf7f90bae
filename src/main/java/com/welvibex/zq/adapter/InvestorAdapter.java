/*
 * Shows product investors as list rows, using the same row layout and the same filling steps as
 * the investment record list. The data lives in a public list that callers fill after
 * construction, and rows are inflated with the stored context. getView binds a holder once per row
 * view, then sets the avatar, gender badge, age, nickname, ranks and date from each investment's
 * person.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.text.TextUtils;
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

import java.util.ArrayList;
import java.util.List;

public final class InvestorAdapter extends BaseAdapter {

	/**
	 * Starts empty and is read live by getCount and getView, so rows appear only after callers add
	 * investments.
	 */
	public List<ProductInvestment> investments = new ArrayList<ProductInvestment>();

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

	Context context;
	public InvestorAdapter(Context context) {
		this.context = context;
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
		// Holder creation and binding happen only for a freshly inflated row; recycled rows reach
		// the shared getTag below.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_product_investor, null);

			ViewHolder viewHolder = new ViewHolder();
			ButterKnife.inject(viewHolder, convertView);

			convertView.setTag(viewHolder);
		}
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();

		ProductInvestment pi = getInvestment(position);

		// A null or empty avatar URL skips the loader and sets the built-in avatar image.
		if(TextUtils.isEmpty(pi.getPerson().getAvatar())) {
			viewHolder.avatar.setImageResource(R.drawable.avatar);
		} else{
			ImageLoader.getInstance().displayImage(pi.getPerson().getAvatar(), viewHolder.avatar, ImageOptions.getLaunchOptions());
		}

		// Example: gender 0 picks gender1 and gender 1 picks gender2; any other value picks
		// gender3.
		if(pi.getPerson().getGender() == 0){
			viewHolder.gender.setBackgroundResource(R.drawable.gender1);
		} else if(pi.getPerson().getGender() == 1) {
			viewHolder.gender.setBackgroundResource(R.drawable.gender2);
		} else  {
			viewHolder.gender.setBackgroundResource(R.drawable.gender3);
		}

		viewHolder.nickname.setText(pi.getPerson().getNickname());
		viewHolder.gender.setText(pi.getPerson().getAge());
		viewHolder.rank1.setText("V" + pi.getPerson().getVipRank());
		// The rank2 label is the level name that the common text model returns for the person's
		// wealthRank2.
		viewHolder.rank2.setText(ApplicationContext.getModelProvider().getCommonTextModel().getUserWealthLevel(pi.getPerson().getWealthRank2()).getLevelName());
		viewHolder.time.setText(pi.getDate());

		return convertView;
	}

}
