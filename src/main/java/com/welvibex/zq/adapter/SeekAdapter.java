/*
 * Shows SingleRelationalPeer entries as rows with avatar, nickname, wealth level, investment
 * amount and a follow button. Rows are recycled through a SeekViewHolder kept as the view's tag
 * and are refilled from the peer at that position on every getView call. A tap on an enabled
 * follow button goes through FollowClickListener, which reads the peer from the button's tag and
 * calls the PeerFollowListener given to the constructor. The button is hidden on the row whose
 * peer id equals the signed-in user's uuid.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.welvibex.zq.widget.WealthLevelView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.List;

public final class SeekAdapter extends BaseAdapter {

    /**
     * Public and used without copying: callers edit this list directly and then refresh the
     * adapter.
     */
    public List<SingleRelationalPeer> peers;
    private Context context;
    /**
     * Package-private so that FollowClickListener can reach it.
     */
    final PeerFollowListener listener;

    public SeekAdapter(List<SingleRelationalPeer> l, Context context, PeerFollowListener listener) {
        peers = l;
        this.context = context;
        this.listener = listener;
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
    public final View getView(final int position, View convertView, ViewGroup parent) {
        SeekViewHolder holder = new SeekViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_seek, null);

            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.levelText = (TextView) convertView.findViewById(R.id.level);
            holder.moneyText = (TextView) convertView.findViewById(R.id.money_text);
            holder.avatar = (AvatarWithRanking) convertView.findViewById(R.id.head);
            holder.followButton = (TextView) convertView.findViewById(R.id.seek_follow);
            holder.wealthLevelView = (WealthLevelView) convertView.findViewById(R.id.show_wealth);

            convertView.setTag(holder);
        } else {
            holder = (SeekViewHolder) convertView.getTag();
        }

        // FollowClickListener reads this tag back as a Peer, so the tag must be set on every bind
        // for recycled buttons to report the right peer.
        holder.followButton.setTag(peers.get(position));
        holder.avatar.setTag(position);

        if (!FormatUtils.isEmpty(peers.get(position).getAvatar())) {
            ImageLoader.getInstance().displayImage(peers.get(position).getAvatar(), holder.avatar, ImageOptions.getLaunchOptions());
        } else {
            holder.avatar.setImageResource(R.drawable.avatar);
        }

        // When getFollowing() returns 100 the button shows the followed state and is disabled; any
        // other value shows the follow state and enables it. Each branch sets the drawable, text,
        // color and enabled flag, so a recycled row never mixes the two states.
        if (100 == peers.get(position).getFollowing()) {
            holder.followButton.setCompoundDrawablesWithIntrinsicBounds(null,
                    context.getResources().getDrawable(R.drawable.followed), null, null);
            holder.followButton.setText(R.string.followed);
            holder.followButton.setTextColor(context.getResources().getColor(R.color.dark_gray));
            holder.followButton.setEnabled(false);
        } else {
            holder.followButton.setCompoundDrawablesWithIntrinsicBounds(null,
                    context.getResources().getDrawable(R.drawable.follow), null, null);
            holder.followButton.setText(R.string.add_followed);
            holder.followButton.setTextColor(context.getResources().getColor(R.color.theme_color));
            holder.followButton.setEnabled(true);
            // A new listener is attached on each bind. In the followed branch the old listener
            // stays attached, but a disabled view does not deliver clicks.
            holder.followButton.setOnClickListener(new FollowClickListener(this));
        }

        // getPeerId must not be null, since equals is called on it.
        if (peers.get(position).getPeerId().equals(ApplicationContext.getModelProvider().getUserModel().getUserUuid())) {
            holder.followButton.setVisibility(View.GONE);
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
        }


        // The wealth rank is shown with a "×" prefix, so 7 gives "×7".
        String rank = String.valueOf(peers.get(position).getWealthRank());
        holder.nameText.setText(peers.get(position).getNickname());
        holder.levelText.setText("×" + rank);
        holder.wealthLevelView.setLevel(peers.get(position).getWealthRank2());

        holder.moneyText.setText(peers.get(position).getInvestmentAmount());
        holder.avatar.setRank(peers.get(position).getVipRank());

        // When isShowWealth is false the amount text is cleared and the secrecy drawable is shown
        // as its background. When it is true the background is cleared so a recycled hidden row
        // does not keep it.
        if (peers.get(position).isShowWealth()) {
            holder.moneyText.setBackgroundDrawable(null);
            holder.moneyText.setText(peers.get(position).getInvestmentAmount());
        } else {
            holder.moneyText.setText(null);
            holder.moneyText.setBackgroundResource(R.drawable.secrecy);
        }


        return convertView;
    }

    /**
     * Implemented by the screen hosting the list; it receives the peer whose follow button was
     * tapped.
     */
    public interface PeerFollowListener {
        void onFollow(Peer peer);
    }

    final class SeekViewHolder {

        TextView nameText, levelText, moneyText;
        TextView followButton;
        AvatarWithRanking avatar;
        WealthLevelView wealthLevelView;
    }
}
