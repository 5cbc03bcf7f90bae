/*
 * Feeds a list view with coin income records, one row per CoinRecord showing its date and its
 * detail text. Callers fill the public records list directly, and the adapter reads it live on
 * each getCount and getView call. Row views are recycled, and each keeps its ViewHolder in its
 * tag.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welvibex.zq.dto.CoinRecord;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 钻石粉丝-收入明细
 */
public final class DiamondFansIncomeDetailsAdapter extends BaseAdapter {

	/**
	 * Starts empty with capacity zero; the adapter keeps no copy, so whatever list callers put
	 * here is what gets drawn.
	 */
	public List<CoinRecord> records = new ArrayList<CoinRecord>(0);
	private Context context;
	private LayoutInflater inflater;

	class ViewHolder {
		@InjectView(R.id.text_date) TextView mDate;
		@InjectView(R.id.text_cionMoney) TextView mCoinMoney;
		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
	public DiamondFansIncomeDetailsAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	@Override 
	public int getCount() {
		// A null list counts as zero rows, so the list view never asks getView for a position.
		return records != null ? records.size() : 0;
	}
	@Override 
	public Object getItem(int location) {
		return records.get(location);
	}

	@Override 
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates and binds only when the list view offers no recycled row; otherwise the holder
		// already stored in the tag is reused, so id lookups happen once per row view.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.diamond_fans_income_details_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CoinRecord record = records.get(position);
		holder.mDate.setText(record.getDate());
		holder.mCoinMoney.setText(record.getDetail());
		return convertView;
	}


}
