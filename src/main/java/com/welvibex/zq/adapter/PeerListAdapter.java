/*
 * Builds the rows of a peer list that is handed in at construction and held by reference, using
 * the same row layout as the follow adapter. The list may be null, and then the adapter shows no
 * rows. Only the attention_text1 button is clickable. Its tag holds the row position, and a tap
 * forwards that position to OnPositionActionListener, which must look the peer up itself. The view
 * holder lives in a field that each getView call reassigns.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.List;

/**
 * 用户列表适配器
 */
public final class PeerListAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * 操作位置接口
     */
    public static interface OnPositionActionListener {
        /**
         * Receives the adapter position of the row whose button was tapped.
         */
        void onPositionAction(int position);
    }

    static final class PeerListViewHolder {
        AvatarWithRanking avatar;
        TextView nickname;
        TextView attention;
        TextView age;
        TextView level;
        TextView fullName;
    }

    /**
     * The caller's list, not a copy, so the caller's changes show here after a refresh.
     */
    private List<SingleRelationalPeer> peers;
    private OnPositionActionListener listener;
    private LayoutInflater inflater;

    private String levelName;

    /**
     * Reassigned at the start of every getView call, so it only refers to the row being bound
     * during that call.
     */
    private PeerListViewHolder holder;

    /**
     * 实例化用户列表适配器
     */
    public PeerListAdapter(Context context, List<SingleRelationalPeer> peers,
                           OnPositionActionListener listener) {
        inflater = LayoutInflater.from(context);
        this.peers = peers;
        this.listener = listener;
    }

    public final int getCount() {
        // A null list counts as empty; getItem is still called with positions below this count
        // only.
        return null == peers ? 0 : peers.size();
    }

    public final Object getItem(int position) {
        return peers.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            holder = new PeerListViewHolder();
            convertView = inflater.inflate(R.layout.follow_listview_item, null);
            holder.avatar = (AvatarWithRanking) convertView.findViewById(R.id.avatar_img);

            holder.nickname = (TextView) convertView.findViewById(R.id.nickname_text);
            holder.attention = (TextView) convertView.findViewById(R.id.attention_text1);
            holder.age = (TextView) convertView.findViewById(R.id.age);
            holder.level = (TextView) convertView.findViewById(R.id.level);
            holder.fullName = (TextView) convertView.findViewById(R.id.fullName_text);
            convertView.findViewById(R.id.attention_text).setVisibility(View.GONE);
            // Set once at inflate time; the row view itself gets no click listener here.
            holder.attention.setOnClickListener(this);

            convertView.setTag(holder);
        } else {
            holder = (PeerListViewHolder) convertView.getTag();
        }
        SingleRelationalPeer peer = (SingleRelationalPeer) getItem(position);
        holder.avatar.setTag(position);
        // The position is boxed into the button's tag on every bind, so a recycled button reports
        // the row it now shows.
        holder.attention.setTag(position);

        if (!FormatUtils.isEmpty(peer.getAvatar())) {
            ImageLoader.getInstance().displayImage(peer.getAvatar(),
                    holder.avatar, ImageOptions.getAvatarOptions());
        } else {
            holder.avatar.setImageResource(R.drawable.avatar);
        }

        // Unlike the other adapters, the nickname is set as is, with no trailing spacer character.
        holder.nickname.setText(peer.getNickname());

        levelName = ApplicationContext.getModelProvider().getCommonTextModel()
                .getUserWealthLevel(peer.getWealthRank2()).getLevelName();

        holder.fullName.setText(levelName);

        // set gender/age
        if (peer.getGender() == 0) {
            holder.age.setBackgroundResource(R.drawable.gender1);
        } else if (1 == peer.getGender()) {
            holder.age.setBackgroundResource(R.drawable.gender2);
        } else {
            holder.age.setBackgroundResource(R.drawable.gender3);

        }
        // An empty age clears the text the view already had.
        if (!FormatUtils.isEmpty((peer.getAge()))) {
            holder.age.setText(peer.getAge());
        } else {
            holder.age.setText("");
        }
        if (!FormatUtils.isEmpty(String.valueOf(peer.getVipRank()))) {
            holder.level.setText("V" + peer.getVipRank());
        }

        // Applied on every bind, so all buttons share the relegation background.
        holder.attention.setBackgroundResource(R.drawable.relegation);

        return convertView;
    }

    public final void onClick(View v) {
        // Unboxes the button's tag; a missing or non-Integer tag throws, and the catch below
        // swallows it, so the tap does nothing.
        try {
            int position = (Integer) v.getTag();
            if (listener != null) {
                listener.onPositionAction(position);
            }
        } catch (Exception ignored) {

        }
    }
}
