/*
 * Binds a list of Footprint records to list rows, one row per entry, showing the record's time and
 * the visitor's nickname, avatar, VIP rank, wealth level name, gender badge and age. getView
 * inflates a row only when no recycled view is passed in. It caches the row's child views in a
 * FootprintViewHolder kept as the row's tag, and refills those cached views on every bind. Each
 * bind also attaches a new FootprintClickListener that opens the visitor's home page.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.dto.Footprint;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.welvibex.zq.widget.WealthLevelView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.List;

public final class FootprintAdapter extends BaseAdapter{

	/**
	 * Package-private so FootprintClickListener can start activities from it.
	 */
	Context context;
	/**
	 * Kept by reference, not copied; count, items and rows all read it directly, so callers that
	 * change it need notifyDataSetChanged before the list redraws.
	 */
	private List<Footprint> footprints;
	private LayoutInflater inflater;
	/**
	 * Scratch value holding the level name looked up during the latest getView; it carries nothing
	 * from one row to the next.
	 */
	private String wealthLevelName;

	public FootprintAdapter(Context context, List<Footprint> footprints) {
		this.context = context;
		this.footprints = footprints;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return footprints.size();
	}

	@Override
	public final Object getItem(int position) {
		return footprints.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is just the position, so ids shift when entries are inserted or removed.
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		FootprintViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so the layout parameters on the item layout's root are
			// not applied against the list.
			convertView = inflater.inflate(R.layout.fragment_see_me_item_item,null);
			holder = new FootprintViewHolder();
			holder.timeText = (TextView) convertView.findViewById(R.id.text_time);
			holder.nicknameText = (TextView) convertView.findViewById(R.id.nickname_text);
			holder.wealthRankText=(TextView)convertView.findViewById(R.id.wealthRank_text);
			holder.acceleratedText=(TextView)convertView.findViewById(R.id.accelerated_text);
			holder.wealthLevelView=(WealthLevelView)convertView.findViewById(R.id.shortName_text);
			holder.avatar = (AvatarWithRanking) convertView.findViewById(R.id.avatar_img);
			holder.acceleratedImage=(ImageView)convertView
					.findViewById(R.id.accelerated_iamge);
			holder.ageText=(TextView)convertView
					.findViewById(R.id.age);
			 holder.levelText=(TextView)convertView
					.findViewById(R.id.level);
			holder.fullNameText=(TextView)convertView
					.findViewById(R.id.fullName_text);
			// The holder rides on the row's tag; the else branch below relies on every recycled
			// row having been built here.
			convertView.setTag(holder);
		} else {
			holder = (FootprintViewHolder) convertView.getTag();
		}

		Footprint item = footprints.get(position);
		
		// There is no else branch, so an empty time leaves whatever text a recycled row showed
		// before; the nickname check below works the same way.
		if (!FormatUtils.isEmpty(item.getTime())) {
			holder.timeText.setText(item.getTime());
		}
		if (!FormatUtils.isEmpty(item.getVisitor().getNickname())) {
			// The nickname is followed by an ideographic (full-width) space.
			holder.nicknameText.setText(item.getVisitor().getNickname() + "　");
		}
		holder.avatar.setTag(position);
		if (!FormatUtils.isEmpty(item.getVisitor().getAvatar())) {
			ImageLoader.getInstance().displayImage(item.getVisitor().getAvatar(),
					holder.avatar, ImageOptions.getAvatarOptions());
		} else {
			holder.avatar.setImageResource(R.drawable.avatar);
		}
		holder.avatar.setRank(item.getVisitor().getVipRank());
		// The visitor's wealthRank2 value is mapped to a level entry through the app-wide model
		// provider's common text model, and that entry's level name fills fullNameText.
		wealthLevelName = ApplicationContext.getModelProvider().getCommonTextModel().getUserWealthLevel(item.getVisitor().getWealthRank2()).getLevelName();
		holder.fullNameText.setText( wealthLevelName);
		 // Gender 0 gets gender1 and 1 gets gender2; any other value, for example 2 or -1, falls
		 // through to gender3.
		 if (item.getVisitor().getGender() == 0) {
	            holder.ageText.setBackgroundResource(R.drawable.gender1);
	        } else if (1 == item.getVisitor().getGender()) {
	            holder.ageText.setBackgroundResource(R.drawable.gender2);
	        } else {
	            holder.ageText.setBackgroundResource(R.drawable.gender3);
	        }
	        if (!FormatUtils.isEmpty(item.getVisitor().getAge())) {
	            holder.ageText.setText(item.getVisitor().getAge());
	        } else {
	            // Cleared explicitly so a recycled row does not keep the previous visitor's age.
	            holder.ageText.setText("");
	        }
	        
	        if (!FormatUtils.isEmpty(String.valueOf(item.getVisitor().getVipRank()))) {
	            // Shown as V followed by the rank, so rank 3 reads V3.
	            holder.levelText.setText("V"+item.getVisitor().getVipRank());
	        }
		// A fresh listener is set on each bind, so a recycled row opens the visitor of its current
		// item and not the one it first showed.
		convertView.setOnClickListener(new FootprintClickListener(this,item));


		return convertView;
	}
	/**
	 * Plain bag of views looked up once per inflated row, which saves findViewById calls on every
	 * rebind.
	 */
	final class FootprintViewHolder {
		TextView timeText;
		TextView nicknameText;
		AvatarWithRanking avatar;
		TextView wealthRankText;
		TextView acceleratedText;
		ImageView acceleratedImage;
		WealthLevelView wealthLevelView;
		TextView ageText;
		TextView levelText;
		TextView fullNameText;
	}

}
