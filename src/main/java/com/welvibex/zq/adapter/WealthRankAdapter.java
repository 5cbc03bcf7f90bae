/*
 * Binds a list of PeerWithLevel entries to ranked ListView rows showing avatar, rank, gender and
 * age, VIP rank, nickname and wealth level. getView inflates a row only when no recycled view is
 * given, keeps its child views in a WealthRankViewHolder set as the tag, and refreshes every shown
 * field from the person at that position. The rank comes from the position, and the first three
 * rows get image badges. The constructor keeps the caller's list itself, so row changes are made
 * on that list followed by a refresh.
 */
package com.welvibex.zq.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvibex.zq.dto.PeerWithLevel;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.welvibex.zq.widget.WealthLevelView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.List;

public final class WealthRankAdapter extends BaseAdapter {

    private List<PeerWithLevel> people;
    /**
     * Assigned lazily in getView, and only when a row is inflated.
     */
    private LayoutInflater inflater;
    private int selected = -1;
    private Context context;

    public WealthRankAdapter(List<PeerWithLevel> l, Context context) {
        people = l;
        this.context = context;
    }

    @Override
    public final int getCount() {
        // Row count is the list's size, so a null list passed to the constructor throws here.
        return people.size();
    }

    @Override
    public final Object getItem(int position) {
        return people.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself, so it is not stable when the list is reordered.
        return position;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // Replaced by the tagged holder when a recycled view is passed in, so the new instance is
        // only used for fresh rows.
        WealthRankViewHolder holder = new WealthRankViewHolder();
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            // With a null parent, the row root's layout_ attributes are not applied from the
            // ListView.
            convertView = inflater.inflate(R.layout.listview_tuhao_talentlist, null);

            holder.rankText = (TextView) convertView.findViewById(R.id.level_text);
            holder.avatar = (AvatarWithRanking) convertView.findViewById(R.id.head);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.levelView = (WealthLevelView) convertView.findViewById(R.id.zuanshi_level);
            holder.ageText = (TextView) convertView.findViewById(R.id.age);
            holder.wealthRankText = (TextView) convertView.findViewById(R.id.wealthRank);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.linear_layout);
            holder.placeholderView = convertView.findViewById(R.id.vvv);
            convertView.setTag(holder);
        } else {
            holder = (WealthRankViewHolder) convertView.getTag();
        }

        holder.avatar.setTag(position);

        // An empty avatar URL falls back to the default drawable, which also clears a recycled
        // row's previous image.
        if (!FormatUtils.isEmpty(people.get(position).getAvatar())) {
            ImageLoader.getInstance().displayImage(people.get(position).getAvatar(), holder.avatar,
                    ImageOptions.getLaunchOptions());
        } else {
            holder.avatar.setImageResource(R.drawable.avatar);
        }

        // 前三名的处理
        for (int i = 0; i <= position; i++) {
            // Every pass overwrites the text, so it ends as position + 1 (position 0 gives "1",
            // position 9 gives "10"). Clearing the background removes any badge left from a
            // top-three row.
            holder.rankText.setText(+(i + 1) + "");
            holder.rankText.setBackground(null);
        }

        // Ranks "1" to "3" are swapped for the one, two and three badges, and their text is
        // emptied so the following checks fail.
        if (holder.rankText.getText().toString().equals("1")) {
            holder.rankText.setText("");
            holder.rankText.setBackgroundResource(R.drawable.one);
        }
        if (holder.rankText.getText().toString().equals("2")) {
            holder.rankText.setText("");
            holder.rankText.setBackgroundResource(R.drawable.two);
        }
        // Since ranks 1 and 2 are already empty here, every row except rank 3 takes the else
        // branch and gets the gray13 text color.
        if (holder.rankText.getText().toString().equals("3")) {
            holder.rankText.setText("");
            holder.rankText.setBackgroundResource(R.drawable.three);
        } else {
            holder.rankText.setTextColor(context.getResources().getColor(R.color.gray13));
        }

        // Gender 1 maps to gender2, 0 to gender1, and any other value to gender3 as the age
        // label's background.
        if (people.get(position).getGender() == 1) {
            holder.ageText.setBackgroundResource(R.drawable.gender2);
        } else if (people.get(position).getGender() == 0) {
            holder.ageText.setBackgroundResource(R.drawable.gender1);
        } else {
            holder.ageText.setBackgroundResource(R.drawable.gender3);
        }

        holder.ageText.setText(people.get(position).getAge());
        // The VIP rank is shown as "V" plus the number (2 gives "V2"), and the same value sets the
        // avatar's ranking decoration.
        holder.wealthRankText.setText("V" + people.get(position).getVipRank());
        holder.avatar.setRank(people.get(position).getVipRank());
        holder.nameText.setText(people.get(position).getNickname());
        holder.levelView.setLevel(people.get(position).getWealthRank2());
        holder.levelView.applyLevel();

        return convertView;

    }

    final class WealthRankViewHolder {

        TextView rankText, nameText, ageText;
        TextView wealthRankText;
        AvatarWithRanking avatar;
        WealthLevelView levelView;
        LinearLayout layout;

        View placeholderView;
    }
}
