/*
 * Binds a list of blocked peers to rows showing avatar, nickname, wealth-level name, a
 * gender-coloured age badge and a V-prefixed VIP rank, each with an unblock button. Rows are
 * recycled through a ViewHolder kept in the row's tag. Every bind attaches a
 * RemoveBlacklistClickListener that carries the row position. That listener sends the unblock
 * request, and its RemoveBlacklistCallback removes the peer and refreshes this adapter by reading
 * the peers and context fields directly.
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
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.List;

public final class BlackListAdapter extends BaseAdapter {

    /**
     * This field is package-private because the unblock listener and callback read it. The
     * listener casts it to BlackListActivity, so the adapter must be built with that activity.
     */
    Context context;

    /**
     * The caller's own list is kept by reference, so removals made by the unblock callback also
     * show up in the caller's list.
     */
    List<Peer> peers;

    private LayoutInflater inflater;

    private String levelName;

    public BlackListAdapter(List<Peer> peers, Context context) {
        this.peers = peers;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return peers.size();
    }

    @Override
    public final Object getItem(int i) {
        return peers.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Ids are plain positions, so after a removal every later row's id shifts down by one.
        return i;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            this.inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.listview_blacklist, null);

            holder.avatarView = (AvatarWithRanking) convertView.findViewById(R.id.head);
            holder.nameView = (TextView) convertView.findViewById(R.id.black_name);
            holder.removeButton = (TextView) convertView.findViewById(R.id.out_blacklist);
            holder.ageView = (TextView) convertView.findViewById(R.id.age);//年龄
            holder.levelView = (TextView) convertView.findViewById(R.id.level);
            holder.fullNameView = (TextView) convertView.findViewById(R.id.fullName_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.avatarView.setTag(position);

        final Peer peer = peers.get(position);

        final String avatarPath = peer.getAvatar();
        if (!FormatUtils.isEmpty(avatarPath)) {
            ImageLoader.getInstance().displayImage(avatarPath, holder.avatarView, ImageOptions.getLaunchOptions());
        } else
            holder.avatarView.setImageResource(R.drawable.avatar);

        holder.nameView.setText(peer.getNickname());
        levelName = ApplicationContext.getModelProvider().getCommonTextModel().getUserWealthLevel(peer.getWealthRank2()).getLevelName();
        holder.fullNameView.setText(levelName);
        //性别
        if (0 == peer.getGender()) {
            holder.ageView.setBackgroundResource(R.drawable.gender1);
        } else if (1 == peer.getGender()) {
            holder.ageView.setBackgroundResource(R.drawable.gender2);
        } else {
            holder.ageView.setBackgroundResource(R.drawable.gender3);
        }
        if (!FormatUtils.isEmpty(peer.getAge())) {
            holder.ageView.setText(peer.getAge());
        } else {
            // Clearing the age matters on recycled rows, which would otherwise keep the previous
            // peer's age.
            holder.ageView.setText("");
        }
        if (!FormatUtils.isEmpty(String.valueOf(peer.getVipRank()))) {
            holder.levelView.setText("V" + peer.getVipRank());
        }
        // A new listener is set on every bind so the button acts on the position this row now
        // shows, not the one it was first inflated for.
        holder.removeButton.setOnClickListener(new RemoveBlacklistClickListener(this, position));

        return convertView;
    }

    final class ViewHolder {
        AvatarWithRanking avatarView;
        TextView nameView;
        TextView levelView;
        TextView removeButton;
        TextView ageView;
        TextView fullNameView;

    }
}
