/*
 * Shows a ranked list of LikedRankPerson entries. Each row has a rank badge, an avatar with VIP
 * rank, a nickname, a gender-styled age label, a "V" rank label, a wealth level and a liked count.
 * The list order is the ranking: a row's rank is its position plus one, and the top three ranks
 * get a medal drawable instead of a number. Rows are recycled through a view holder kept in the
 * row's tag, so every field is set on every call to overwrite what the previous occupant left.
 */
package com.welvibex.zq.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvibex.zq.dto.LikedRankPerson;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.welvibex.zq.widget.WealthLevelView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.List;

public final class TalentRankAdapter extends BaseAdapter {
    private List<LikedRankPerson> rankList;
    private Context context;
    /**
     * Reassigned each time a new row is inflated; only used inside getView.
     */
    private LayoutInflater inflater;

    public TalentRankAdapter(List<LikedRankPerson> rankList, Context context) {
        this.rankList = rankList;
        this.context = context;
    }


    final class TalentRankViewHolder {
        TextView levelText;
        AvatarWithRanking avatar;
        TextView nameText;
        WealthLevelView zuanshiLevel;
        TextView fansCountText;
        TextView wealthRankText;
        TextView ageText;

    }

    @Override
    public int getCount() {
        return rankList.size();
    }

    @Override
    public Object getItem(int position) {
        return rankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * setBackground was added in API level 16, which this annotation declares for the method.
     */
    @TargetApi(16)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only kept for freshly inflated rows; a recycled row's holder comes from its tag instead.
        TalentRankViewHolder holder = new TalentRankViewHolder();
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.listview_chuangye_talentlist, null);
            holder.levelText = (TextView) convertView.findViewById(R.id.level_text);
            holder.avatar = (AvatarWithRanking) convertView.findViewById(R.id.head);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.zuanshiLevel = (WealthLevelView) convertView.findViewById(R.id.zuanshi_level);
            holder.fansCountText = (TextView) convertView.findViewById(R.id.fanscount_text);
            holder.ageText = (TextView) convertView.findViewById(R.id.age);
            holder.wealthRankText = (TextView) convertView.findViewById(R.id.wealthRank);
            convertView.setTag(holder);
        } else {
            holder = (TalentRankViewHolder) convertView.getTag();
        }
        holder.avatar.setTag(position);
        // An empty avatar URL shows the bundled default, so a recycled row does not keep the
        // previous person's photo.
        if (!FormatUtils.isEmpty(rankList.get(position).getAvatar()))
            ImageLoader.getInstance().displayImage(rankList.get(position).getAvatar(), holder.avatar, ImageOptions.getAvatarOptions());
        else
            holder.avatar.setImageResource(R.drawable.avatar);
        holder.avatar.setRank(rankList.get(position).getVipRank());


        //排名
        for (int i = 0; i <= position; i++) {
            holder.levelText.setText((i + 1) + "");
            holder.levelText.setBackground(null);
        }

        if (holder.levelText.getText().toString().equals("1")) {
            holder.levelText.setText("");
            holder.levelText.setBackgroundResource(R.drawable.one);
        }
        if (holder.levelText.getText().toString().equals("2")) {
            holder.levelText.setText("");
            holder.levelText.setBackgroundResource(R.drawable.two);
        }
        if (holder.levelText.getText().toString().equals("3")) {
            holder.levelText.setText("");
            holder.levelText.setBackgroundResource(R.drawable.three);
        } else {
            holder.levelText.setTextColor(context.getResources().getColor(R.color.gray13));
        }

        //性别
        if (rankList.get(position).getGender() == 1) {
            holder.ageText.setBackgroundResource(R.drawable.gender2);
        } else if (rankList.get(position).getGender() == 0) {
            holder.ageText.setBackgroundResource(R.drawable.gender1);
        } else {
            holder.ageText.setBackgroundResource(R.drawable.gender3);
        }

        holder.ageText.setText(rankList.get(position).getAge());
        holder.wealthRankText.setText("V" + rankList.get(position).getVipRank());
        holder.nameText.setText(rankList.get(position).getNickname());
        //等级
        holder.zuanshiLevel.show();
        holder.zuanshiLevel.setLevel(rankList.get(position).getWealthRank2());
        holder.fansCountText.setText(rankList.get(position).getLiked());
        return convertView;
    }
}
