/*
 * Lists users with their avatar, nickname, wealth level, an optional investment amount and a
 * follow button. getView stores each row's SingleRelationalPeer as view tags, and the adapter is
 * the single click listener for rows and follow buttons, reading the peer back from those tags in
 * onClick. Follow taps go to the OnAttentionClickListener, and row taps open a home page.
 * removePeer marks a user as followed afterwards. A following value of 100 is what the adapter
 * treats as followed.
 */
package com.welvibex.zq.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvibex.zq.ModelProvider;
import com.welvibex.zq.activity.MyHomeActivity;
import com.welvibex.zq.activity.OthersHomePageActivity;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.dto.SingleRelationalPeer;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.welvibex.zq.widget.WealthLevelView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public final class FansListAdapter extends BaseAdapter implements View.OnClickListener{
    private Activity activity;
    private List<SingleRelationalPeer> peers = new ArrayList<SingleRelationalPeer>(0);
    private final OnAttentionClickListener attentionListener;
    private ModelProvider sessionManager;
    /**
     * Must not be null, because getView unboxes it and a null would throw NullPointerException. It
     * decides whether the wealth column appears at all, and each peer's own flag then picks the
     * amount or the secrecy icon.
     */
    private Boolean showWealth;

    public FansListAdapter(Activity activity, OnAttentionClickListener attentionListener,
    		ModelProvider provider,Boolean showWealth) {
        this.activity = activity;
        this.attentionListener = attentionListener;
        this.sessionManager = provider;
        this.showWealth = showWealth;

    }

    /**
     * Appends to the current list; a null list changes nothing and sends no change notice.
     */
    public void addPeers(List<SingleRelationalPeer> peers) {
        if(this.peers == null) {
            this.peers = new ArrayList<SingleRelationalPeer>();
        }
        if(peers != null) {
            this.peers.addAll(peers);
            notifyDataSetChanged();
        }
    }
    public void clearPeers() {
        this.peers.clear();
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return peers.size();
    }

    @Override
    public Object getItem(int n) {
        return peers.get(n);
    }

    @Override
    public long getItemId(int n) {
        return n;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FansViewHolder holder;
        if(convertView == null) {
            holder = new FansViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.fans_listview_item, null);
            holder.avatar = (AvatarWithRanking) convertView.findViewById(R.id.avatar_img);
            holder.nickname = (TextView) convertView.findViewById(R.id.nickname_text);
            holder.wealthRank = (TextView) convertView.findViewById(R.id.wealthRank_text);
            holder.investment = (TextView) convertView.findViewById(R.id.accelerated_text);
            holder.attention = (TextView) convertView.findViewById(R.id.attention_text);
            holder.wealthLevel = (WealthLevelView) convertView.findViewById(R.id.shortName_text);
            holder.secrecy = (ImageView) convertView.findViewById(R.id.accelerated_text1);
            // Listeners are set only once, at inflation, because onClick reads the peer from tags
            // that every bind rewrites.
            holder.attention.setOnClickListener(this);
            convertView.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
        	 holder = (FansViewHolder) convertView.getTag();
        }

        SingleRelationalPeer bean = (SingleRelationalPeer)getItem(position);
        // Keyed by R.id.avatar so the plain tag slot stays free for the holder; onClick reads this
        // key for row taps.
        convertView.setTag(R.id.avatar, bean);
        holder.attention.setTag(bean);
        holder.avatar.setTag(Integer.valueOf(position));
        if(!FormatUtils.isEmpty(bean.getAvatar())) {
            ImageLoader.getInstance().displayImage(bean.getAvatar(), holder.avatar, ImageOptions.getLaunchOptions());
        } else {
            holder.avatar.setImageResource(R.drawable.avatar);
        }
        holder.avatar.setRank(bean.getVipRank());
        holder.nickname.setText(bean.getNickname()+"　");
        holder.wealthLevel.setLevel(bean.getWealthRank2());
        // Three cases: with the column off both views are hidden; with it on, a peer whose flag is
        // set shows the amount, and any other peer shows the secrecy icon.
        if(showWealth){
        	if(bean.isShowWealth()){
    			holder.secrecy.setVisibility(View.GONE);
        		holder.investment.setVisibility(View.VISIBLE);
        		holder.investment.setText(bean.getInvestmentAmount());
        	}else{
        		holder.investment.setVisibility(View.GONE);
        		holder.secrecy.setVisibility(View.VISIBLE);
        		holder.secrecy.setImageResource(R.drawable.secrecy);
        	}
        }else {
			holder.investment.setVisibility(View.GONE);
			holder.secrecy.setVisibility(View.GONE);
		}
        // The user's own row uses INVISIBLE rather than GONE, so the button still takes its space.
        if(sessionManager.getUserModel().getUser().getUuid().equals(bean.getPeerId())) {
            holder.attention.setVisibility(View.INVISIBLE);
        } else {
            holder.attention.setVisibility(View.VISIBLE);
        }
    	// Both branches set the drawable, text, colour and enabled state, so a recycled row never
    	// keeps the previous peer's follow state; a followed peer's button is disabled.
    	if(100 == bean.getFollowing()){
    		holder.attention.setCompoundDrawablesWithIntrinsicBounds(null,activity.getResources().getDrawable(R.drawable.followed), null, null);
        	holder.attention.setText(R.string.followed);
        	holder.attention.setTextColor(activity.getResources().getColor(R.color.dark_gray));
        	holder.attention.setEnabled(false);
    	}else{
    		holder.attention.setCompoundDrawablesWithIntrinsicBounds(null,activity.getResources().getDrawable(R.drawable.add_followed), null, null);
        	holder.attention.setText(R.string.add_followed);
        	holder.attention.setTextColor(activity.getResources().getColor(R.color.theme_color2));
        	holder.attention.setEnabled(true);
    	}
        return convertView;
    }
    @Override
    public void onClick(View view) {
        // Only the follow button has the id attention_text, so any other view that reaches here is
        // a row, whose peer is stored under the R.id.avatar key.
        int id = view.getId();
        if (id == R.id.attention_text) {
            Peer bean = (Peer)view.getTag();
            if(bean != null && attentionListener != null)
                attentionListener.onAttentionClick(bean);
        } else {
            Peer bean = (Peer)view.getTag(R.id.avatar);
            if(bean != null) {
                // The user's own profile opens MyHomeActivity. Others open OthersHomePageActivity
                // with request code 1, so the calling activity receives the result.
                if(bean.getPeerId().equals(sessionManager.getUserModel().getUser().getUuid())) {
                    activity.startActivity(new Intent(activity, MyHomeActivity.class).putExtra("uuid", bean.getPeerId()));
                } else {
                    Intent i = new Intent(activity, OthersHomePageActivity.class);
                    i.putExtra("uuid", bean.getPeerId());
                    activity.startActivityForResult(i, 1);
                }
            }
        }
    }
    /**
     * No entry is removed: every peer whose id equals uuid is set to following 100, and the list
     * is refreshed once per match; no match means no refresh.
     */
    public void removePeer(String uuid){
        if(peers!=null){
        	for(SingleRelationalPeer bean : peers){
            	if(bean.getPeerId().equals(uuid)){
            		bean.setFollowing(100);
            		 notifyDataSetChanged();
            	}
        	}
        }
    }
    static final class FansViewHolder {
        AvatarWithRanking avatar;
        TextView nickname,wealthRank,attention,investment;
        WealthLevelView wealthLevel;
        ImageView secrecy;
    }
    /**
     * Receives follow-button taps together with the tapped row's peer.
     */
    public static interface OnAttentionClickListener{
        public  void onAttentionClick(Peer peer);
    }
}
