/*
 * Shows a ranked list of people. Each row has a rank badge, an avatar, a gender badge carrying the
 * age, the VIP rank, the nickname, the wealth level and the follower count. The row position sets
 * the displayed rank: the first three rows replace the number with a drawable, and later rows show
 * the number in gray. Every other field comes straight from the PopularRankPerson at that
 * position.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvibex.zq.dto.PopularRankPerson;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.welvibex.zq.widget.WealthLevelView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.List;

/**
 * 人气值排行
 */
public final class PopularRankAdapter extends BaseAdapter {
    private List<PopularRankPerson> items;
    private LayoutInflater inflater;
    private  Context context;

    public PopularRankAdapter(List<PopularRankPerson> list,Context context) {
        items = list;this.context=context;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PopularRankViewHolder holder = new PopularRankViewHolder();
        if (convertView == null) {
            // The inflater is created on the first inflate, from the context given to the
            // constructor.
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.listview_hongren_talentlist, null);
            holder.rankText = (TextView) convertView.findViewById(R.id.level_text);
            holder.avatar = (AvatarWithRanking) convertView.findViewById(R.id.head);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.wealthLevel = (WealthLevelView) convertView.findViewById(R.id.zuanshi_level);
            holder.investmentText = (TextView) convertView.findViewById(R.id.touzi_text);
            holder.redPacketText = (TextView) convertView.findViewById(R.id.hongbao_text);
            holder.age = (TextView) convertView.findViewById(R.id.age);
            holder.wealthRank = (TextView) convertView.findViewById(R.id.wealthRank);
            holder.layout=(LinearLayout)convertView.findViewById(R.id.linear_layout);
            convertView.setTag(holder);
        } else {
            holder = (PopularRankViewHolder) convertView.getTag();
        }
        // An empty avatar address falls back to the bundled avatar image instead of loading
        // through ImageLoader.
        holder.avatar.setTag(position);
        if(!FormatUtils.isEmpty(items.get(position).getAvatar())){
        	ImageLoader.getInstance().displayImage(items.get(position).getAvatar(), holder.avatar, ImageOptions.getAvatarOptions());
        }else {
				holder.avatar.setImageResource(R.drawable.avatar);
		}
        // After the loop, rankText holds position + 1, so the fourth row (position 3) shows "4".
        // The background is cleared, so a recycled row does not keep a top-three image.
        for(int i=0;i<=position;i++){
        	holder.rankText.setText((i+1)+"");
			holder.rankText.setBackground(null);
        }
        // The top three rows swap the number for the drawable one, two or three. Because the text
        // is emptied, the later checks see "" and do not match.
        if (holder.rankText.getText().toString().equals("1")) {
        	holder.rankText.setText("");
        	holder.rankText.setBackgroundResource(R.drawable.one);
		}
        if (holder.rankText.getText().toString().equals("2")) {
			holder.rankText.setText("");
			holder.rankText.setBackgroundResource(R.drawable.two);		
		}
        // This else belongs only to the "3" check, so rows 1 and 2 also get the gray text color.
        // With their text emptied, the color has no visible effect.
        if (holder.rankText.getText().toString().equals("3")) {
        	holder.rankText.setText("");
        	holder.rankText.setBackgroundResource(R.drawable.three);
		}
		else {
			holder.rankText.setTextColor(context.getResources().getColor(R.color.gray13));
		}
        // Gender 1 and gender 0 each pick their own badge background, and any other value uses the
        // third badge.
        if(items.get(position).getGender()==1){
        	holder.age.setBackgroundResource(R.drawable.gender2);
        }else if (items.get(position).getGender()==0) {
        	holder.age.setBackgroundResource(R.drawable.gender1);
		}else {
			holder.age.setBackgroundResource(R.drawable.gender3);
		}
        holder.age.setText(items.get(position).getAge());
        // The VIP rank feeds both the "V"-prefixed label and AvatarWithRanking.setRank.
        holder.wealthRank.setText("V"+items.get(position).getVipRank());
        holder.avatar.setRank(items.get(position).getVipRank());
        holder.nameText.setText(items.get(position).getNickname());
        holder.wealthLevel.setLevel(items.get(position).getWealthRank2());
        holder.wealthLevel.applyLevel();
        holder.investmentText.setText(items.get(position).getFollower());
        return convertView;
    }

    final class PopularRankViewHolder {
        TextView rankText;
        AvatarWithRanking avatar;
        TextView nameText;
        WealthLevelView wealthLevel;
        TextView investmentText;
        TextView redPacketText;
        TextView age;
        TextView wealthRank;
        LinearLayout layout;
    }
}
