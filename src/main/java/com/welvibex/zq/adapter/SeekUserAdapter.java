/*
 * Feeds a list widget with user search results, showing each user's avatar, nickname, age, VIP
 * rank, wealth level, signature, gender badge and a follow button. The first constructor takes a
 * fixed list and caps the rows at three (mode 1). The second starts empty (mode 0) and relies on
 * appendUsers and clearUsers, both of which call notifyDataSetChanged. getView recycles rows
 * through the ViewHolder tag and compares each user with the session's user to hide the follow
 * control on the viewer's own row. It passes follow taps to SeekUserClickListener with this
 * adapter and the row's user.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welvibex.zq.ModelProvider;
import com.welvibex.zq.dto.SingleRelationalPeerWithStatus;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.widget.WealthLevelView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜素用户
 * 
 */
public final class SeekUserAdapter extends BaseAdapter {

	private List<SingleRelationalPeerWithStatus> users;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Source of the current user's uuid, read on every bind to decide whether a row is the
	 * viewer's own.
	 */
	private ModelProvider session;

	// 用户选择接口
	public interface UserSelectListener {
		void onFollow(SingleRelationalPeerWithStatus user);
	}

	UserSelectListener listener;

	/**
	 * Preview mode: the list is kept as given and getCount shows only its first three users, so 7
	 * users give 3 rows.
	 */
	public SeekUserAdapter(List<SingleRelationalPeerWithStatus> users, UserSelectListener listener, Context context,
			ModelProvider session) {
		this.users = users;
		this.context = context;
		this.listener = listener;
		this.mode = 1;
		this.session = session;
		this.inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Full mode: there is no list yet, so getCount is 0 until appendUsers runs.
	 */
	public SeekUserAdapter(UserSelectListener listener, Context context, ModelProvider session) {
		this.context = context;
		this.listener = listener;
		this.mode = 0;
		this.session = session;
		this.inflater = LayoutInflater.from(this.context);
	}

	// mode 1: 最多显示3项
	private int mode;

	@Override
	public final int getCount() {
		int size;
		if (mode == 1)
			size = users == null ? 0 : Math.min(users.size(), 3);
		else
			size = users == null ? 0 : users.size();

		return size;
	}

	@Override
	public final Object getItem(int position) {
		// Reads the full list; the three-row cap applies only to getCount.
		return users.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Caches the row's views once per inflated row so that recycled rows skip the id lookups.
	 */
	class ViewHolder {

		// 头像
		@InjectView(R.id.image_person_icon) RoundedImageView person_icon;
		// 昵称
		@InjectView(R.id.text_nick_name) TextView name;
		// 年龄
		@InjectView(R.id.text_age) TextView age;
		// VIP
		@InjectView(R.id.text_vip) TextView vip;
		// 财富
		@InjectView(R.id.text_wealth) WealthLevelView wealth;
		// 个性签名
		@InjectView(R.id.text_depiction) TextView depiction;
		// 关注
		@InjectView(R.id.text_follow) TextView follow;
		// 性别
		@InjectView(R.id.image_sex) ImageView sexIcon;
		// 性别背景
		@InjectView(R.id.linear_sex) LinearLayout sexBackGround;

		/**
		 * Container of the follow button, hidden as a whole on the viewer's own row.
		 */
		@InjectView(R.id.linear_follow) LinearLayout linear_follow;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// 获取view
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.seek_user_item, null);
			holder = new ViewHolder(convertView);
			// Stores the holder as the row's tag; the else branch reads it back for recycled rows.
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// 设置数据
		final SingleRelationalPeerWithStatus status = users.get(position);
		holder.person_icon.setTag(position);
		// Every view is written on each bind, empty values included, because a recycled row still
		// shows the previous user; a missing avatar URL falls back to the default avatar drawable.
		if (!FormatUtils.isEmpty(status.getAvatar()))
			ImageLoader.getInstance().displayImage(status.getAvatar(), holder.person_icon, ImageOptions.getAvatarOptions());
		else
			holder.person_icon.setImageResource(R.drawable.avatar);

		// 昵称
		if (!FormatUtils.isEmpty(status.getNickname()))
			holder.name.setText(status.getNickname());
		else
			holder.name.setText("");

		// 年龄
		if (!FormatUtils.isEmpty(status.getAge()))
			holder.age.setText(status.getAge());
		else
			holder.age.setText("");

		// Appends the rank directly to the localized label, so if the label were "VIP", rank 3
		// would show as "VIP3".
		holder.vip.setText(context.getString(R.string.vip) + status.getVipRank());

		// Shows the second wealth rank as plain text, then calls applyLevel on the widget once
		// that text is in place.
		holder.wealth.setText(String.valueOf(status.getWealthRank2()));
		holder.wealth.applyLevel();

		// 个性签名
		if (!FormatUtils.isEmpty(status.getStatus()))
			holder.depiction.setText(status.getStatus());
		else
			holder.depiction.setText("");

		// 性别
		if (status.getGender() == 0) {
			// Gender 0 picks the male icon and background, 1 picks the female pair, and every
			// other value picks the neutral pair.
			holder.sexIcon.setBackgroundResource(R.drawable.men_icon);
			holder.sexBackGround.setBackgroundResource(R.drawable.men_bule);
		} else if (status.getGender() == 1) {
			holder.sexIcon.setBackgroundResource(R.drawable.women_icon);
			holder.sexBackGround.setBackgroundResource(R.drawable.women_pick);
		} else {
			holder.sexIcon.setBackgroundResource(R.drawable.unknown_cion);
			holder.sexBackGround.setBackgroundResource(R.drawable.unknown_gary);
		}

		// 是否能显示“关注”
		if (status.getPeerId().equals(session.getUserModel().getUserUuid())) {
			// INVISIBLE rather than GONE keeps the row's layout the same on the viewer's own row
			// while hiding the follow control.
			holder.linear_follow.setVisibility(View.INVISIBLE);
		} else {
			holder.linear_follow.setVisibility(View.VISIBLE);
			// 是否关注
			if (status.getFollowing() == 100) {
				// Only a following value of exactly 100 counts as followed: grey label, no icon
				// and a disabled button; any other value shows the active follow button.
				holder.follow.setText(R.string.followed);
				holder.follow.setTextColor(context.getResources().getColor(R.color.gray4));
				holder.follow.setCompoundDrawables(null, null, null, null);
				holder.follow.setEnabled(false);
			} else {
				holder.follow.setText(R.string.follow);
				holder.follow.setTextColor(context.getResources().getColor(R.color.theme_color));
				// setCompoundDrawables draws nothing until the drawable has bounds; both sides use
				// the minimum width, so the icon is drawn square.
				Drawable img = context.getResources().getDrawable(R.drawable.add_glod);
				img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumWidth());
				holder.follow.setCompoundDrawables(img, null, null, null);
				holder.follow.setEnabled(true);
				// A fresh listener on each bind ties the button to the user now shown in this
				// recycled row.
				holder.follow.setOnClickListener(new SeekUserClickListener(this, status));
			}
		}

		return convertView;
	}

	/**
	 * Creates the list on first use, appends the batch in order, then refreshes the widget.
	 */
	public final void appendUsers(List<SingleRelationalPeerWithStatus> user) {

		if (this.users == null)
			this.users = new ArrayList<SingleRelationalPeerWithStatus>();
		if (this.users != null) {
			this.users.addAll(user);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Empties the existing list in place, so a list given to the first constructor is emptied too.
	 */
	public final void clearUsers() {
		if (this.users == null)
			this.users = new ArrayList<SingleRelationalPeerWithStatus>();
		this.users.clear();
		this.notifyDataSetChanged();
	}
}
