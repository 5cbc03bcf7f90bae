/*
 * Feeds a ListView from the public openers list, one row per opener showing the avatar, nickname,
 * amount and time. getView reuses a recycled row together with the ItemHolder stored in its tag,
 * and rebinds the row to the opener at the requested position on every call.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welvibex.zq.dto.EnvelopeOpener;
import com.welvibex.zq.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public final class RedEnvelopeDetailAdapter extends BaseAdapter {
	/**
	 * getCount and getView read this list on each call, so the rows reflect whatever it holds when
	 * the list next redraws.
	 */
	public  List<EnvelopeOpener> openers = new ArrayList<EnvelopeOpener>();
	private Context  context;
	
	public RedEnvelopeDetailAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return openers.size();
	}
	
	private EnvelopeOpener getOpener(int position){
		return openers.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getOpener(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it is not stable when the list content changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder = null;
    	// A holder is built only when a view is inflated, and it is stored as the view's tag.
    	// Recycled views fetch it back and skip the lookups.
    	if (convertView == null) {
			convertView = View.inflate(context, R.layout.listview_item_red_envelope_detail, null);
    		holder = new ItemHolder(convertView);
    		convertView.setTag(holder);
    	}else{
    		holder = (ItemHolder) convertView.getTag();
    	}
    	EnvelopeOpener envelopeOpener = getOpener(position);
    	// The avatar URL is stored as the image view's tag before the load starts.
    	holder.mImageAvatar.setTag(envelopeOpener.getPerson().getAvatar());
		ImageLoader.getInstance().displayImage(envelopeOpener.getPerson().getAvatar(), holder.mImageAvatar,ImageOptions.getAvatarOptions());
		holder.mTextAmount.setText(envelopeOpener.getAmount());
		holder.mTextName.setText(envelopeOpener.getPerson().getNickname());
		holder.mTextTime.setText(envelopeOpener.getTime());
    	return convertView;
	}
	
	class ItemHolder{
		@InjectView(R.id.text_time)
		TextView  mTextTime;
		
		@InjectView(R.id.text_amount)
		TextView  mTextAmount;
		
		@InjectView(R.id.text_name)
		TextView  mTextName;
		
		@InjectView(R.id.avatar)
		ImageView mImageAvatar;

		public ItemHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
