/*
 * Shows a list of SingleRelationalPeer entries as follow rows with avatar, nickname, gender badge,
 * age, VIP rank, wealth level name and a fixed lifetime-follow label. Callers fill the public
 * peers list directly; it starts empty and the adapter reads it on every call. getView inflates a
 * row only when no recycled view is passed in and keeps the row's views in a
 * LifetimeFollowViewHolder on its tag. On each bind it sets a LifetimeFollowClickListener that
 * holds the row position and opens that peer's home page.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.welvibex.zq.ModelProvider;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.welvibex.zq.widget.WealthLevelView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public final class LifetimeFollowAdapter extends BaseAdapter{

	private String wealthLevelName;
	/**
	 * Public and mutable; the click listener reads it at click time, so it must still hold the
	 * row's peer at that index when the row is tapped.
	 */
	public List<SingleRelationalPeer> peers = new ArrayList<SingleRelationalPeer>(0);
	private String placeholderText = null;
	/**
	 * A field rather than a local: each getView overwrites it with the current row's holder, so
	 * its value only means something within one call.
	 */
	private LifetimeFollowViewHolder holder = null;
	/**
	 * Package-private so LifetimeFollowClickListener can start activities from it.
	 */
	Context context;
	/**
	 * Stored here, but getView reads wealth levels through ApplicationContext's provider instead.
	 */
	private ModelProvider modelProvider;
	
	
	/**
	 * Leaves context null, yet getView and the click listener both use it, so a context must be in
	 * place before any rows are drawn.
	 */
	public LifetimeFollowAdapter() {
	}

	public LifetimeFollowAdapter(Context context, ModelProvider modelProvider) {
		this.context=context;
		this.modelProvider=modelProvider;
	}

	@Override
	public final int getCount() {
		return peers.size();
	}

	@Override
	public final Object getItem(int position) {
		return peers.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			holder = new LifetimeFollowViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.follow_listview_item, null);

			holder.avatarView = (AvatarWithRanking) convertView
					.findViewById(R.id.avatar_img);
			holder.nicknameText = (TextView) convertView
					.findViewById(R.id.nickname_text);
			holder.wealthRankText = (TextView) convertView
					.findViewById(R.id.wealthRank_text);
			holder.acceleratedText = (TextView) convertView
					.findViewById(R.id.accelerated_text);
			holder.attentionText = (TextView) convertView
					.findViewById(R.id.attention_text1);
		    holder.wealthLevelView = (WealthLevelView) convertView.findViewById(R.id.shortName_text);
		    holder.levelText =(TextView) convertView
                    .findViewById(R.id.level);
		    holder.ageText = (TextView) convertView
                    .findViewById(R.id.age);
		    holder.fullNameText = (TextView) convertView
                    .findViewById(R.id.fullName_text);
		    // The attention_text view is hidden; the label goes into attention_text1 instead.
		    convertView.findViewById(R.id.attention_text).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (LifetimeFollowViewHolder) convertView.getTag();
		}

		holder.avatarView.setTag(position);
		holder.avatarView.setTag(position);
		if (!FormatUtils.isEmpty(peers.get(position).getAvatar())) {
			ImageLoader.getInstance().displayImage(
					peers.get(position).getAvatar(), holder.avatarView,
					ImageOptions.getAvatarOptions());
		} else {
			holder.avatarView.setImageResource(R.drawable.avatar);
		}
		// The nickname gets a trailing ideographic space and, unlike the footprint rows, is set
		// without an empty check.
		holder.nicknameText.setText(peers.get(position).getNickname() + "　");

		 // Gender 0 maps to gender1 and 1 to gender2; any other value maps to gender3.
		 if (peers.get(position).getGender() == 0) {
	            holder.ageText.setBackgroundResource(R.drawable.gender1);
	        } else if (1 == peers.get(position).getGender()) {
	            holder.ageText.setBackgroundResource(R.drawable.gender2);
	        } else {
	            holder.ageText.setBackgroundResource(R.drawable.gender3);
	        }
	        if (!FormatUtils.isEmpty(peers.get(position).getAge())) {
	            holder.ageText.setText(peers.get(position).getAge());
	        } else {
	            holder.ageText.setText("");
	        }
	        
	        if (!FormatUtils.isEmpty(String.valueOf(peers.get(position).getVipRank()))) {
	            // Rank 5 shows as V5.
	            holder.levelText.setText("V"+peers.get(position).getVipRank());
	        }
	        // wealthRank2 is resolved through the app-wide provider's common text model to a level
	        // entry, whose name fills fullNameText.
	        wealthLevelName = ApplicationContext.getModelProvider().getCommonTextModel().getUserWealthLevel(peers.get(position).getWealthRank2()).getLevelName();
	        holder.fullNameText.setText( wealthLevelName);
		holder.attentionText.setText(R.string.lifetime_follow);
		
		// The listener keeps only the position, not the peer, and looks the peer up again when
		// tapped.
		convertView.setOnClickListener(new LifetimeFollowClickListener(this,position));
		return convertView;
	}
	
	final class LifetimeFollowViewHolder {
		AvatarWithRanking avatarView;
		TextView nicknameText;
		TextView wealthRankText;
		TextView acceleratedText;
		TextView attentionText;
		WealthLevelView wealthLevelView;
		TextView levelText;
		TextView ageText;
		TextView fullNameText;
	}

}
