/*
 * Builds the rows of a list of followed peers: avatar, nickname, wealth-level name, gender and
 * age, a "V" label and an attention_text1 button with the relegation background. Unlike the crown
 * adapter, it does not set the avatar's rank. The adapter handles clicks on both the button and
 * the whole row, telling them apart by view id and reading the row's peer from tags set on every
 * bind. A button tap passes the peer to a RelationalPeerAdapter.OnAttentionClickListener. A row
 * tap opens OthersHomePageActivity with the peer id as "uuid".
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.activity.OthersHomePageActivity;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注适配器
 */
public final class FollowAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Caches one inflated row's child views; it is stored as the row's plain tag.
     */
    final class FollowViewHolder {
        AvatarWithRanking avatar;
        TextView nickname;
        TextView attention;
        TextView age;
        TextView level;
        TextView fullName;
    }

    public List<SingleRelationalPeer> peers = new ArrayList<SingleRelationalPeer>(0);

    private Context context;
    /**
     * A listener type declared by RelationalPeerAdapter; it may be null, which onClick checks
     * before calling it.
     */
    private RelationalPeerAdapter.OnAttentionClickListener listener;
    private String levelName;

    public FollowAdapter(Context context, RelationalPeerAdapter.OnAttentionClickListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    public final int getCount() {
        return peers.size();
    }

    /**
     * Returns the peer at this position, which getView reads directly from peers.
     */
    public final Object getItem(int position) {
        return peers.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        FollowViewHolder holder = null;
        if (convertView == null) {
            holder = new FollowViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.follow_listview_item, null);
            holder.avatar = (AvatarWithRanking) convertView.findViewById(R.id.avatar_img);
            holder.nickname = (TextView) convertView.findViewById(R.id.nickname_text);
            holder.attention = (TextView) convertView.findViewById(R.id.attention_text1);
            // Attached once at inflate time; the peer to act on comes from the tag that each bind
            // sets.
            holder.attention.setOnClickListener(this);
            // Hides the second attention view, so attention_text1 is the only button the row
            // shows.
            convertView.findViewById(R.id.attention_text).setVisibility(View.GONE);
            convertView.setOnClickListener(this);
            holder.age = (TextView) convertView.findViewById(R.id.age);
            holder.level = (TextView) convertView.findViewById(R.id.level);
            holder.fullName = (TextView) convertView.findViewById(R.id.fullName_text);

            convertView.setTag(holder);
        } else {
            holder = (FollowViewHolder) convertView.getTag();
        }
        SingleRelationalPeer peer = peers.get(position);
        // Stored under a keyed tag so that the holder in the plain tag stays intact for recycling.
        convertView.setTag(R.id.avatar, peer);
        holder.attention.setTag(peer);
        holder.avatar.setTag(position);

        // set avatar/name/gender/age
        if (!FormatUtils.isEmpty(peer.getAvatar())) {
            ImageLoader.getInstance().displayImage(peer.getAvatar(),
                    holder.avatar, ImageOptions.getAvatarOptions());
        } else {
            holder.avatar.setImageResource(R.drawable.avatar);
        }

        holder.nickname.setText(peer.getNickname() + "　");

        levelName = ApplicationContext.getModelProvider().getCommonTextModel()
                .getUserWealthLevel(peer.getWealthRank2()).getLevelName();

        holder.fullName.setText(levelName);



        // Set on every bind, so every row's button uses the relegation background.
        holder.attention.setBackgroundResource(R.drawable.relegation);
        if (peer.getGender() == 0) {
            holder.age.setBackgroundResource(R.drawable.gender1);
        } else if (1 == peer.getGender()) {
            holder.age.setBackgroundResource(R.drawable.gender2);
        } else {
            holder.age.setBackgroundResource(R.drawable.gender3);

        }
        // An empty age clears any text left over from a recycled row.
        if (!FormatUtils.isEmpty((peer.getAge()))) {
            holder.age.setText(peer.getAge());
        } else {
            holder.age.setText("");
        }
        if (!FormatUtils.isEmpty(String.valueOf(peer.getVipRank()))) {
            holder.level.setText("V" + peer.getVipRank());
        }

        return convertView;
    }

    @Override
    public final void onClick(View v) {
        // Only attention_text1 carries this id; the row view falls to the else branch.
        if (v.getId() == R.id.attention_text1) {
            Peer peer = (Peer) v.getTag();
            if (peer != null && listener != null) {
                listener.onAttentionClick(peer);
            }
        } else {
            Peer peer = (Peer) v.getTag(R.id.avatar);
            if (peer != null) {
                // Every peer, including the current user, opens the other-user page; it is started
                // from the context with no result expected.
                context.startActivity(new Intent(context, OthersHomePageActivity.class)
                    .putExtra("uuid", peer.getPeerId()));
            }
        }
    }
}
