/*
 * Builds the rows of a list of related peers. Each row shows an avatar with its VIP rank, the
 * nickname, a wealth-level name, a gender background behind the age text, a "V" level label and a
 * fixed crown-follow label. Callers fill the public peers list, and count, items and ids are read
 * straight from it, with the position used as the id. getView reuses inflated rows through a view
 * holder kept in the row's tag. On every bind it attaches a new PositionClickListener, which opens
 * the peer's home page using this adapter's context and peers list.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.welvibex.zq.widget.WealthLevelView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public final class CrownFollowAdapter extends BaseAdapter {

    /**
     * Caches one inflated row's child views so that rebinding a recycled row skips findViewById;
     * it is stored as the row's plain tag.
     */
    static final class CrownFollowViewHolder {
        AvatarWithRanking avatar;
        TextView nickname;
        TextView wealthRankText;
        TextView acceleratedText;
        TextView attention;
        WealthLevelView wealthLevelView;
        TextView age;
        TextView level;
        TextView fullName;
    }

    /**
     * Starts empty, so getCount is 0 until a caller fills it; getView and PositionClickListener
     * both index into it by position.
     */
    public List<SingleRelationalPeer> peers = new ArrayList<SingleRelationalPeer>(0);

    /**
     * Scratch value for the row being bound; every getView call overwrites it.
     */
    private String levelName;
    private String levelCache = null;
    private LinearLayout container;

    /**
     * Package-private so that PositionClickListener can start activities from it.
     */
    Context context;

    public CrownFollowAdapter(Context context, LinearLayout container) {
        super();
        this.context = context;
        this.container = container;
    }

    public final int getCount() {
        return peers.size();
    }

    public final Object getItem(int position) {
        return peers.get(position);
    }

    public final long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the peer when the list
        // changes.
        return position;
    }

    public final View getView(final int position, View convertView, ViewGroup parent) {
        CrownFollowViewHolder holder = null;

        if (convertView == null) {
            holder = new CrownFollowViewHolder();
            // Runs only for a new row; a recycled row keeps its inflated views and only has its
            // data rebound below.
            convertView = LayoutInflater.from(context).inflate(R.layout.follow_listview_item, null);
            holder.avatar = (AvatarWithRanking) convertView.findViewById(R.id.avatar_img);
            holder.nickname = (TextView) convertView.findViewById(R.id.nickname_text);
            holder.wealthRankText = (TextView) convertView.findViewById(R.id.wealthRank_text);
            holder.acceleratedText = (TextView) convertView.findViewById(R.id.accelerated_text);
            holder.attention = (TextView) convertView.findViewById(R.id.attention_text1);
            holder.wealthLevelView = (WealthLevelView) convertView.findViewById(R.id.shortName_text);
            holder.age = (TextView) convertView.findViewById(R.id.age);
            holder.level = (TextView) convertView.findViewById(R.id.level);
            holder.fullName = (TextView) convertView.findViewById(R.id.fullName_text);

            // The shared layout has two attention views; this row hides attention_text, leaving
            // attention_text1 as the visible label.
            convertView.findViewById(R.id.attention_text).setVisibility(View.GONE);

            convertView.setTag(holder);
        } else {
            holder = (CrownFollowViewHolder) convertView.getTag();
        }
        holder.avatar.setTag(position);

        // set avatar/name/gender/age
        if (!FormatUtils.isEmpty(peers.get(position).getAvatar())) {
            // A non-empty URL is loaded asynchronously by Universal Image Loader with the shared
            // avatar options. Otherwise the default drawable is set, so a recycled row does not
            // keep another peer's picture.
            ImageLoader.getInstance().displayImage(peers.get(position).getAvatar(),
                    holder.avatar, ImageOptions.getAvatarOptions());
        } else {
            holder.avatar.setImageResource(R.drawable.avatar);
        }
        //set levels
        holder.avatar.setRank(peers.get(position).getVipRank());

        holder.nickname.setText(peers.get(position).getNickname() + "　");

        // Looks up the display name for the peer's second wealth rank through the shared common
        // text model on every bind.
        levelName = ApplicationContext.getModelProvider().getCommonTextModel()
                .getUserWealthLevel(peers.get(position).getWealthRank2()).getLevelName();

        holder.fullName.setText(levelName);
        
        // Gender 0 selects gender1 and 1 selects gender2; any other value, for example 2 or -1,
        // falls through to gender3.
        if (peers.get(position).getGender() == 0) {
            holder.age.setBackgroundResource(R.drawable.gender1);
        } else if (1 == peers.get(position).getGender()) {
            holder.age.setBackgroundResource(R.drawable.gender2);
        } else {
            holder.age.setBackgroundResource(R.drawable.gender3);

        }
        // An empty age clears any text left over from a recycled row.
        if (!FormatUtils.isEmpty((peers.get(position).getAge()))) {
            holder.age.setText(peers.get(position).getAge());
        } else {
            holder.age.setText("");
        }
        if (!FormatUtils.isEmpty(String.valueOf(peers.get(position).getVipRank()))) {
            // For example, a VIP rank of 3 gives the label "V3".
            holder.level.setText("V" + peers.get(position).getVipRank());
        }

        // The same crown-follow text is used for every row.
        holder.attention.setText(R.string.crown_follow);

        // A new listener is made on each bind and holds this call's position, so a recycled row
        // always opens the peer it currently shows.
        convertView.setOnClickListener(new PositionClickListener(this, position));

        return convertView;
    }
}
