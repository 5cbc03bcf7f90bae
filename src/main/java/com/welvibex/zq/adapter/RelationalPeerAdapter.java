/*
 * Shows SingleRelationalPeer entries as follow rows and handles their clicks itself. On every
 * bind, getView stores the current peer both on the row view under the R.id.avatar key and on the
 * attention label. That way, listeners registered once at inflate time always see the row's
 * current peer. onClick hands a tapped attention label's peer to the OnAttentionClickListener, and
 * for other views opens the home page of the peer tagged on the view. onItemClick opens the home
 * page of the peer at the tapped position.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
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

public final class RelationalPeerAdapter extends BaseAdapter implements View.OnClickListener, AdapterView.OnItemClickListener {   
/**
 * Starts empty and is filled by callers; getCount, getItem, getView and onItemClick all read this
 * list.
 */
public List<SingleRelationalPeer> peers = new ArrayList<SingleRelationalPeer>(0);
    
    private Context context = null;
    public LinearLayout addFollowLayout = null;
    /**
     * May be null, in which case onClick ignores attention taps.
     */
    private OnAttentionClickListener listener = null;
    
    public RelationalPeerAdapter(Context context, LinearLayout listView, OnAttentionClickListener listener) {
        this.context = context;
        this.addFollowLayout = listView;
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
    public final View getView(int position, View convertView, ViewGroup parent) {
        PeerViewHolder holder = null;
        if (convertView == null) {
            holder = new PeerViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.follow_listview_item,
                null);
            holder.avatarView = (AvatarWithRanking) convertView
                .findViewById(R.id.avatar_img);
            holder.nicknameText = (TextView) convertView
                .findViewById(R.id.nickname_text);
            holder.attentionText = (TextView) convertView
                .findViewById(R.id.attention_text1);
              holder.ageText = (TextView) convertView
                      .findViewById(R.id.age);
              holder.levelText =(TextView) convertView
                      .findViewById(R.id.level);
              holder.fullNameText = (TextView) convertView
                      .findViewById(R.id.fullName_text);
    		 // Hides attention_text; the clickable label is attention_text1.
    		 convertView.findViewById(R.id.attention_text).setVisibility(View.GONE);
            // The adapter itself becomes the label's listener, registered once per inflated row.
            holder.attentionText.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (PeerViewHolder) convertView.getTag();
        }
        
        SingleRelationalPeer data = peers.get(position);
        // A keyed tag on the row view, read back by onClick's else branch; the key keeps it apart
        // from the holder stored as the row's plain tag.
        convertView.setTag(R.id.avatar, data);
        // Replaced on every bind so a recycled label reports this row's peer.
        holder.attentionText.setTag(data);
        
        holder.avatarView.setTag(position);
        if (!FormatUtils.isEmpty(data.getAvatar())) {
            ImageLoader.getInstance().displayImage(data.getAvatar(), holder.avatarView,
                ImageOptions.getAvatarOptions());
        } else {
            holder.avatarView.setImageResource(R.drawable.avatar);
        }
        holder.nicknameText.setText(data.getNickname() + "　");
        // The label background is set again on each bind.
        holder.attentionText.setBackgroundResource(R.drawable.relegation);
        // Gender 0 maps to gender1 and 1 to gender2; any other value maps to gender3.
        if (data.getGender() == 0) {

            holder.ageText.setBackgroundResource(R.drawable.gender1);
        } else if (1 == data.getGender()) {
            holder.ageText.setBackgroundResource(R.drawable.gender2);
        } else {
            holder.ageText.setBackgroundResource(R.drawable.gender3);
        }
        if (!FormatUtils.isEmpty(data.getAge())) {
            holder.ageText.setText(data.getAge());
        } else {
            holder.ageText.setText("");
        }
        
        // Rank 2 would read V2.
        if (!FormatUtils.isEmpty(String.valueOf(data.getVipRank()))) {
            holder.levelText.setText("V"+data.getVipRank());
        }
        // Looked up through the app-wide provider: wealthRank2 selects the level whose name is
        // shown.
        wealthLevelName = ApplicationContext.getModelProvider().getCommonTextModel().getUserWealthLevel(peers.get(position).getWealthRank2()).getLevelName();
        holder.fullNameText.setText( wealthLevelName);
        return convertView;
    }
    /**
     * Scratch value holding the latest row's level name.
     */
    private String wealthLevelName;
    @Override
    public final void onClick(View v) {
        // Only the attention label is told apart by id; any other view routed here is handled as a
        // row.
        if (v.getId() == R.id.attention_text1) {
            Peer peer = (Peer) v.getTag();
            if (null != peer && listener != null) {
                listener.onAttentionClick(peer);
            }
        } else {
        	// Reads the keyed tag; a view without that tag gives null, and nothing starts.
        	Peer data = (Peer) v.getTag(R.id.avatar);
        	if (data != null) {
	            context.startActivity(new Intent(context, OthersHomePageActivity.class).putExtra(
	                "uuid", data.getPeerId()));
        	}
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any failure, such as a position outside peers, is printed and swallowed, so a bad tap
        // starts nothing.
        try {
            SingleRelationalPeer data = (SingleRelationalPeer) getItem(position);
            context.startActivity((new Intent(context, OthersHomePageActivity.class)).putExtra(
                "uuid", data.getPeerId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static final class PeerViewHolder {
        AvatarWithRanking avatarView;
        TextView nicknameText;
        TextView attentionText;
        TextView ageText;
        TextView levelText;
        TextView fullNameText;
    }
    
    /**
     * Receives the peer whose attention label was tapped.
     */
    public interface OnAttentionClickListener {
        public void onAttentionClick(Peer peer);
    }
    
}
