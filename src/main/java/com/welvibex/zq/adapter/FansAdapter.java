/*
 * Builds the rows of a fans list: avatar with VIP rank, nickname, wealth-level name, gender and
 * age, a "V" label and a follow button whose look depends on whether the peer is already followed.
 * The adapter is the single click listener for both the button and the whole row. It tells them
 * apart by view id and reads the row's peer from the tags set at bind time. A button tap hands the
 * peer to OnAttentionClickListener. A row tap opens the user's own home page when the peer id
 * equals the session user's uuid, and otherwise starts the other-user page through the fragment
 * for a result.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvibex.zq.ApplicationContext;
import com.welvibex.zq.ModelProvider;
import com.welvibex.zq.activity.MyHomeActivity;
import com.welvibex.zq.activity.OthersHomePageActivity;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.welvibex.zq.fragment.FansFragment;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public final class FansAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * 关注接口
     */
    public static interface OnAttentionClickListener {
        /**
         * Receives the peer whose follow button was tapped; the adapter does not change the button
         * itself when this is called.
         */
        void onAttentionClick(Peer peer);
    }

    static final class FansViewHolder {
        AvatarWithRanking avatar;
        TextView nickname;
        TextView attention;
        TextView age;
        TextView level;
        TextView fullName;
    }

    public List<SingleRelationalPeer> peers = new ArrayList<>(0);

    private Context context;
    private String levelName;
    private final OnAttentionClickListener listener;
    /**
     * Loaded once in the constructor and reused as the left compound drawable of every unfollowed
     * button.
     */
    private Drawable plusIcon;

    /**
     * Read only in onClick, to get the current user's uuid for the own-profile check.
     */
    private ModelProvider session;
    /**
     * Starts the other-user page for a result with request code 1, so that the result goes to this
     * fragment.
     */
    private FansFragment fragment;

    public FansAdapter(Context context, OnAttentionClickListener listener,
                       ModelProvider session, FansFragment fragment) {
        this.context = context;
        this.listener = listener;
        this.session = session;
        plusIcon = context.getResources().getDrawable(R.drawable.fans_plus);
        this.fragment = fragment;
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
    public final View getView(int position, View convertView, ViewGroup parent) {
        FansViewHolder holder = null;
        if (convertView == null) {
            holder = new FansViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fans_listview_item1, null);
            holder.avatar =  (AvatarWithRanking)convertView.findViewById(R.id.avatar_img);
            holder.nickname = (TextView)convertView.findViewById(R.id.nickname_text);
            holder.fullName = (TextView)convertView.findViewById(R.id.fullName_text);
            holder.attention = (TextView)convertView.findViewById(R.id.attention_text);
            holder.age = (TextView) convertView.findViewById(R.id.age);
            holder.level = (TextView) convertView.findViewById(R.id.level);
            // Listeners are attached once when a row is inflated, because the adapter is the
            // shared listener; the data for each row travels in the tags that are set on every
            // bind.
            holder.attention.setOnClickListener(this);
            convertView.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (FansViewHolder)convertView.getTag();
        }
        SingleRelationalPeer peer = (SingleRelationalPeer) getItem(position);
        // Keyed under R.id.avatar so that it does not overwrite the holder kept in the plain tag;
        // onClick reads the peer back from this key.
        convertView.setTag(R.id.avatar, peer);
        // The button's plain tag holds the peer, which onClick casts to Peer.
        holder.attention.setTag(peer);
        holder.avatar.setTag(position);

        // set avatar/name/gender/age
        if (!FormatUtils.isEmpty(peer.getAvatar())) {
            ImageLoader.getInstance().displayImage(peer.getAvatar(),
                    holder.avatar, ImageOptions.getAvatarOptions());
        } else {
            holder.avatar.setImageResource(R.drawable.avatar);
        }
        //set levels
        holder.avatar.setRank(peer.getVipRank());

        holder.nickname.setText(peer.getNickname() + "　");

        levelName = ApplicationContext.getModelProvider().getCommonTextModel()
                .getUserWealthLevel(peer.getWealthRank2()).getLevelName();

        holder.fullName.setText(levelName);

        if (peer.getGender() == 0) {
            holder.age.setBackgroundResource(R.drawable.gender1);
        } else if (1 == peer.getGender()) {
            holder.age.setBackgroundResource(R.drawable.gender2);
        } else {
            holder.age.setBackgroundResource(R.drawable.gender3);

        }
        // Age text is written when non-empty. An empty age clears the text the view
        // already had.
        if (!FormatUtils.isEmpty((peer.getAge()))) {
            holder.age.setText(peer.getAge());
        } else {
            holder.age.setText("");
        }
        if (!FormatUtils.isEmpty(String.valueOf(peer.getVipRank()))) {
            holder.level.setText("V" + peer.getVipRank());
        }

        // A following value of exactly 100 shows the followed state; any other value, such as 0,
        // shows the add-follow state.
        if(peer.getFollowing() == 100){
            holder.attention.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            holder.attention.setText(R.string.followed);
            holder.attention.setTextColor(context.getResources().getColor(R.color.dark_gray));

            // A disabled button receives no clicks, so a followed peer cannot trigger
            // onAttentionClick again.
            holder.attention.setEnabled(false);
        }else{
            // Every attribute the followed branch changes is set again here, because a recycled
            // row may still show the followed look.
            holder.attention.setText(R.string.add_followed);
            holder.attention.setCompoundDrawablesWithIntrinsicBounds(plusIcon, null, null, null);
            holder.attention.setTextColor(context.getResources().getColor(R.color.theme_color));

            holder.attention.setEnabled(true);
        }
        return convertView;
    }

    @Override
    public final void onClick(View v) {
        // Clicks from the follow button carry the id attention_text; any other view, which means
        // the row itself, takes the else branch.
        if (v.getId() == R.id.attention_text) {
        	Peer peer = (Peer) v.getTag();
            if (peer != null && listener != null) {
                listener.onAttentionClick(peer);
            }
        } else {
        	Peer peer = (Peer) v.getTag(R.id.avatar);
        	if (peer != null) {
        		// Compares the row's peer id with the logged-in user's uuid, read from the session
        		// model at click time.
        		if (peer.getPeerId().equals(session.getUserModel().getUser().getUuid())) {
        			// The user's own page is started directly from the context, with no result
        			// expected.
        			context.startActivity(new Intent(context, MyHomeActivity.class)
        				.putExtra("uuid", peer.getPeerId()));
        		} else {
	        		Intent intent = new Intent(context, OthersHomePageActivity.class);
	        		intent.putExtra("uuid", peer.getPeerId());
                    fragment.startActivityForResult(intent, 1);
        		}
        	}
        }
    }
}
