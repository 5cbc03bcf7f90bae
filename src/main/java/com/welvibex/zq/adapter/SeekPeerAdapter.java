/*
 * Shows user search results: avatar with VIP rank, nickname, a "×" wealth rank, wealth level,
 * investment amount or a secrecy background, and a follow button. The button is hidden on the row
 * at selectedIndex, shown disabled as followed when a peer's following code is 100, and otherwise
 * wired to SeekPeerFollowClickListener, which hands the tagged peer to the FollowClickListener.
 * markFollowed writes that code for a peer id and redraws the list.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.welvibex.zq.widget.WealthLevelView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.List;

/**
 * 搜索用户列表Adapter
 */
public final class SeekPeerAdapter extends BaseAdapter {
    private List<SingleRelationalPeer> peers;
    private Context context;
    /**
     * Public; callers set it and each bind reads it.
     */
    public int selectedIndex = -1;//点击加关注的位置
    /**
     * Package-visible so SeekPeerFollowClickListener can call it.
     */
    final FollowClickListener followListener;

    public SeekPeerAdapter(List<SingleRelationalPeer> peers, Context context,
            FollowClickListener onfollow) {
        this.peers = peers;
        this.context = context;
        followListener = onfollow;
    }

    @Override
    public int getCount() {
        return peers.size();
    }

    @Override
    public Object getItem(int position) {
        return peers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    final class SeekViewHolder {
        TextView nameText;
        TextView levelText;
        AvatarWithRanking avatar;
        TextView moneyText;
        TextView followButton;
        WealthLevelView wealthLevel;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This holder is replaced by the tagged one whenever a row is recycled.
        SeekViewHolder holder = new SeekViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_seek, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.levelText = (TextView) convertView.findViewById(R.id.level);
            holder.moneyText = (TextView) convertView.findViewById(R.id.money_text);
            holder.avatar = (AvatarWithRanking) convertView.findViewById(R.id.head);
            holder.followButton = (TextView) convertView.findViewById(R.id.seek_follow);
            holder.wealthLevel = (WealthLevelView) convertView.findViewById(R.id.show_wealth);
            convertView.setTag(holder);
        } else {
            holder = (SeekViewHolder) convertView.getTag();
        }
        // Hides the button on the selected row and shows it on others. A value of -1 never matches a position.
        if (position == selectedIndex) {//改变加关注按钮显示效果
            holder.followButton.setVisibility(View.GONE);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
        }

        holder.avatar.setTag(position);
        if (!FormatUtils.isEmpty(peers.get(position).getAvatar())) {
            ImageLoader.getInstance().displayImage(peers.get(position).getAvatar(),
                    holder.avatar, ImageOptions.getAvatarOptions());
        } else {
            holder.avatar.setImageResource(R.drawable.avatar);
        }
        getItem(position);
        // The button's tag carries the peer so the shared click listener knows which row was
        // tapped.
        holder.followButton.setTag(peers.get(position));
        String rand = String.valueOf(peers.get(position).getWealthRank());
        holder.nameText.setText(peers.get(position).getNickname());
        // A wealth rank of 3 shows as "×3".
        holder.levelText.setText("×" + rand);
        holder.wealthLevel.setLevel(peers.get(position).getWealthRank2());
        holder.moneyText.setText(peers.get(position).getInvestmentAmount());
        holder.avatar.setRank(peers.get(position).getVipRank());
        // Following code 100 marks an already-followed peer; markFollowed writes the same value.
        if (100 == peers.get(position).getFollowing()) {//已关注
            Drawable top = context.getResources().getDrawable(R.drawable.followed);
            holder.followButton.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);

            holder.followButton.setText(R.string.followed);
            holder.followButton.setTextColor(context.getResources().getColor(R.color.dark_gray));
            holder.followButton.setEnabled(false);
        } else {
            Drawable top = context.getResources().getDrawable(R.drawable.follow);
            holder.followButton.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);

            holder.followButton.setText(R.string.add_followed);
            holder.followButton.setTextColor(context.getResources().getColor(R.color.theme_color));
            holder.followButton.setEnabled(true);
            // A new listener is attached on each bind; in the followed branch the button keeps any
            // earlier listener but is disabled, so it does not report clicks.
            holder.followButton.setOnClickListener(new SeekPeerFollowClickListener(this));
        }
        // Overrides the amount set above: hidden wealth clears the text and uses the secrecy
        // drawable as background, while visible wealth removes that background with 0.
        if (peers.get(position).isShowWealth()) {
            holder.moneyText.setBackgroundResource(0);
            holder.moneyText.setText(peers.get(position).getInvestmentAmount());
        } else {
            holder.moneyText.setText(null);
            holder.moneyText.setBackgroundResource(R.drawable.secrecy);
        }
        return convertView;
    }

    /**
     * Calls equals on each entry's id, so list entries need a non-null id; every matching entry is
     * updated and each match triggers notifyDataSetChanged.
     */
    public void markFollowed(String peerId) {
        if (peers != null) {
            for (SingleRelationalPeer peer : peers) {
                if (peer.getPeerId().equals(peerId)) {
                    peer.setFollowing(100);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Receives the peer whose follow button was tapped.
     */
    public interface FollowClickListener {
        public void onFollowClick(Peer peer);
    }

}
