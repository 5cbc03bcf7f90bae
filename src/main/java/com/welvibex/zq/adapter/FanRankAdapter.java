/*
 * Binds a list of SpreadRankPerson entries to ListView rows, one row per person in list order.
 * getView inflates the row layout only when no recycled view is passed in, caches the child views
 * in a TalentViewHolder stored as the view's tag, and then refills every field from the person at
 * that position on each call. The rank shown is derived from the position, and the first three
 * positions get image badges instead of digits. The constructor keeps the caller's list itself, so
 * the caller changes rows by editing that list and refreshing the adapter.
 */
package com.welvibex.zq.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvibex.zq.dto.SpreadRankPerson;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.welvibex.zq.widget.WealthLevelView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.List;

public final class FanRankAdapter extends BaseAdapter {

	public Boolean showPrivacy = false;
	private List<SpreadRankPerson> persons;
	/**
	 * Assigned lazily inside getView, and only when a new row has to be inflated.
	 */
	private LayoutInflater inflater;
	private Context context;

	public FanRankAdapter(List<SpreadRankPerson> l, Context context) {
		persons = l;
		this.context = context;
	}

	@Override
	public final int getCount() {
		// Row count is the backing list's size, so a null list passed to the constructor throws
		// here.
		return persons.size();
	}

	@Override
	public final Object getItem(int position) {
		return persons.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is just the position, so ids do not follow a person if the list is reordered.
		return position;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh holder is allocated on every call, but in the recycled branch it is replaced by
		// the one stored in the view's tag.
		TalentViewHolder talentViewHolder = new TalentViewHolder();
		if (convertView == null) {
			inflater = LayoutInflater.from(context);
			// Inflating with a null parent means the row root's layout_ attributes are not applied
			// from the ListView.
			convertView = inflater.inflate(R.layout.listview_xinrui_talentlist, null);

			talentViewHolder.rankText = (TextView) convertView.findViewById(R.id.level_text);
			talentViewHolder.avatar = (AvatarWithRanking) convertView.findViewById(R.id.head);
			talentViewHolder.nameText = (TextView) convertView.findViewById(R.id.name_text);
			talentViewHolder.levelView = (WealthLevelView) convertView.findViewById(R.id.zuanshi_level);
			talentViewHolder.investedText = (TextView) convertView.findViewById(R.id.xinrui_touzi_text);
			talentViewHolder.ageText = (TextView) convertView.findViewById(R.id.age);
			talentViewHolder.wealthRankText = (TextView) convertView.findViewById(R.id.wealthRank);
			convertView.setTag(talentViewHolder);
		} else {
			talentViewHolder = (TalentViewHolder) convertView.getTag();
		}

		talentViewHolder.avatar.setTag(position);
		// A person with an empty avatar gets the default drawable; setting it explicitly keeps a
		// recycled row from showing the previous person's image.
		if (!FormatUtils.isEmpty(persons.get(position).getAvatar())) {
			ImageLoader.getInstance().displayImage(persons.get(position).getAvatar(), talentViewHolder.avatar,
					ImageOptions.getLaunchOptions());
		} else {
			talentViewHolder.avatar.setImageResource(R.drawable.avatar);
		}

		// 前三名的处理
		for (int i = 0; i <= position; i++) {
			// Each pass overwrites the text, so after the loop it is position + 1 (position 4
			// gives "5"). The background is cleared so a badge from an earlier top-three row does
			// not stay on a recycled view.
			talentViewHolder.rankText.setText(+(i + 1) + "");
			talentViewHolder.rankText.setBackground(null);
		}

		// Ranks "1", "2" and "3" are replaced by badge drawables, and their text is emptied so the
		// later checks no longer match.
		if (talentViewHolder.rankText.getText().toString().equals("1")) {
			talentViewHolder.rankText.setText("");
			talentViewHolder.rankText.setBackgroundResource(R.drawable.one);
		}
		if (talentViewHolder.rankText.getText().toString().equals("2")) {
			talentViewHolder.rankText.setText("");
			talentViewHolder.rankText.setBackgroundResource(R.drawable.two);
		}
		// Because ranks 1 and 2 were emptied above, the else branch runs for every row except rank
		// 3 and sets the gray13 text color on them.
		if (talentViewHolder.rankText.getText().toString().equals("3")) {
			talentViewHolder.rankText.setText("");
			talentViewHolder.rankText.setBackgroundResource(R.drawable.three);
		} else {
			talentViewHolder.rankText.setTextColor(context.getResources().getColor(R.color.gray13));
		}

		// Gender 1 selects gender2, gender 0 selects gender1, and any other value selects gender3
		// as the age label's background.
		if (persons.get(position).getGender() == 1) {
			talentViewHolder.ageText.setBackgroundResource(R.drawable.gender2);
		} else if (persons.get(position).getGender() == 0) {
			talentViewHolder.ageText.setBackgroundResource(R.drawable.gender1);
		} else {
			talentViewHolder.ageText.setBackgroundResource(R.drawable.gender3);
		}

		talentViewHolder.ageText.setText(persons.get(position).getAge());
		// The VIP rank is shown with a "V" prefix (rank 3 gives "V3"), and the same value drives
		// the avatar's ranking decoration.
		talentViewHolder.wealthRankText.setText("V" + persons.get(position).getVipRank());
		talentViewHolder.avatar.setRank(persons.get(position).getVipRank());
		talentViewHolder.nameText.setText(persons.get(position).getNickname());
		talentViewHolder.levelView.setLevel(persons.get(position).getWealthRank2());
		talentViewHolder.levelView.applyLevel();
		// The background is cleared before the invested amount is set, so a recycled row never
		// keeps an old background drawable behind the amount.
		talentViewHolder.investedText.setBackgroundDrawable(null);
		talentViewHolder.investedText.setText(persons.get(position).getFanInvested());

		return convertView;

	}

	final class TalentViewHolder {
		TextView rankText, nameText, investedText, ageText;
		TextView wealthRankText;
		AvatarWithRanking avatar;
		WealthLevelView levelView;
	}
}
