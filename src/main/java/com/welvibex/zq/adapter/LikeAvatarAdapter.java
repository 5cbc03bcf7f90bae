/*
 * Fills the grid of avatars of users who liked a dynamic. It shows at most six cells, and the last
 * one becomes a "more" icon when the total like count is over six and at least five likers are
 * loaded. setPeers replaces the list and the total together.
 */
package com.welvibex.zq.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welvibex.zq.activity.DynamicsDetailsActivity;
import com.welvibex.zq.dto.Peer;
import com.welvibex.zq.widget.AvatarWithRanking;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

public final class LikeAvatarAdapter extends BaseAdapter{
    private DynamicsDetailsActivity activity;
    private List<Peer> peers = new ArrayList<Peer>();
    private int totalCount = 0;
    public LikeAvatarAdapter(DynamicsDetailsActivity activity) {
        this.activity = activity;
    }

	@Override
	public int getCount() {
		// Example: a total of 10 with 8 peers loaded gives 6 cells, with avatars at 0 to 4 and the
		// icon at 5; a total of 4 with 4 peers gives 4 avatars.
		return (totalCount <= 6 || peers.size()<5) ? peers.size() : 6;
	}

	@Override
	public Object getItem(int position) {
		return getPeer(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	private Peer getPeer(int n){
		return peers.get(n);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        new StringBuilder().append(totalCount).append("----").append(getCount());
        // when there are more likers than shown, the last cell is a "more" icon
        if(totalCount <= 6 || peers.size()<5 || position != getCount()-1) {
            // A new view is built on every call instead of reusing convertView, so a recycled
            // "more" ImageView never stands in for an avatar cell.
            convertView = View.inflate(activity, R.layout.zan_gridview_item, null);
            AvatarWithRanking avatar = (AvatarWithRanking)convertView.findViewById(R.id.zan_user_avatar);
            avatar.setRank(peers.get(position).getVipRank());
            if(getPeer(position).getAvatar() != null && !"".equals(getPeer(position).getAvatar())) {
            	ImageLoader.getInstance().displayImage(getPeer(position).getAvatar(), avatar);
			} else {
				avatar.setImageResource(R.drawable.avatar);
			}
        } else {
            ImageView more = new ImageView(activity);
            more.setImageResource(R.drawable.more_zan);
            convertView = more;
        }
        return convertView;
	}
    /**
     * A null list is ignored entirely, and totalCount keeps its old value too.
     */
    public void setPeers(List<Peer> peers, int totalCount) {
        if(peers != null) {
            this.peers.clear();
            this.peers.addAll(peers);
            this.totalCount = totalCount;
            notifyDataSetChanged();
        }
    }
}
