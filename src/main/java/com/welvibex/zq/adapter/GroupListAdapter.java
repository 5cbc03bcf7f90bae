/*
 * Shows groups as list rows with an avatar, name, description, member count and an amount, drawn
 * from either Guild records or GroupAbs records. The three-argument constructor stores the Guild
 * list and sets mode to 1. The two-argument constructor stores the GroupAbs list and leaves mode
 * at 0. Both replace a null list with an empty one, so a null list passed in counts as an empty
 * list. The list a constructor fills decides what getCount and getItem read, while mode decides
 * how getView fills each row.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvibex.zq.dto.Guild;
import com.welvibex.zq.dto.GroupAbs;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves one of two lists. The three-argument constructor sets mode 1 and uses the Guild
 * list; the other constructor uses the GroupAbs list. getCount and getItem pick the list by
 * whether groups is null, while getView picks it by mode.
 */
public final class GroupListAdapter extends BaseAdapter {
    private List<GroupAbs> groups;
	private List<Guild> structures;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Only the Guild constructor sets this, to 1, and nothing changes it afterwards. getView
     * relies on that, because the mode-dependent caption and ranking visibility are applied once,
     * when a row is first inflated.
     */
    private int mode;

    public GroupListAdapter() {
    }

    public GroupListAdapter(Context context, List<Guild> groups, byte performance) {
        this.structures = groups == null ? new ArrayList<Guild>() : groups;
        mode = 1;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }
    
    public GroupListAdapter(Context context, List<GroupAbs> groups) {
    	this.groups = groups == null ? new ArrayList<GroupAbs>() : groups;
        this.context = context;
        inflater = LayoutInflater.from(context);
	}

	@Override
    public int getCount() {
		// Both list constructors turn a null list into an empty one, so a null groups here means
		// the Guild constructor built the adapter.
		return groups == null ? structures.size() : groups.size();
    }

    @Override
    public Object getItem(int position) {
    	
    	return groups == null ? structures.get(position) : groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.group_child_item, null);
            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.image_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.text_groupName);
            holder.description = (TextView) convertView.findViewById(R.id.text_groupDescribe);
            holder.follow = (TextView) convertView.findViewById(R.id.text_groupFollow);
            holder.asset = (TextView) convertView.findViewById(R.id.text_groupAsset);
            holder.performance = (TextView) convertView.findViewById(R.id.guild_performance);
            holder.rankingLayout=(LinearLayout) convertView.findViewById(R.id.layoutCurrentRanking);
            holder.ranking = (TextView) convertView.findViewById(R.id.text_currentRanking);
            // These settings are fixed for each inflated row. Mode 1 shows the ranking area with
            // the guild performance caption; any other mode hides the ranking area and shows the
            // fan caption. Recycled rows keep these settings, which stays correct because mode
            // never changes.
            if (mode == 1) {
            	holder.performance.setText(R.string.guild_performance);
            	holder.rankingLayout.setVisibility(View.VISIBLE);
            } else {
            	holder.rankingLayout.setVisibility(View.GONE);
            	holder.performance.setText(R.string.groupfan_tip);
            }
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Every field is rewritten on each call, because a recycled row still holds the values of
        // the item it showed before.
        if(mode == 1) {
        	Guild group = structures.get(position);
            // An empty icon address falls back to the bundled group image instead of loading
            // through ImageLoader.
            if(!FormatUtils.isEmpty(group.getGroupIcon())){
            	ImageLoader.getInstance().displayImage(group.getGroupIcon(), holder.avatar, ImageOptions.getAvatarOptions());
            }else {
 				holder.avatar.setImageResource(R.drawable.group_icon);
 			}
            // When a field is empty its TextView is cleared, so a reused row does not keep the
            // text it already had.
            if(!FormatUtils.isEmpty(group.getGroupName())){
            	holder.name.setText(group.getGroupName());
            }else { holder.name.setText(""); }
            if(!FormatUtils.isEmpty(group.getGroupDescription())){
            	holder.description.setText(group.getGroupDescription());	
            }else { holder.description.setText(""); }
            // Concatenating with an empty string turns the count into text. Passing the int
            // straight to setText would be taken as a string resource id.
            holder.follow.setText(""+group.getMemberCount());
            if(!FormatUtils.isEmpty(group.getYeji())){
            	holder.asset.setText(group.getYeji());
            }else { holder.asset.setText(""); }
            // Only mode 1 fills the ranking text, since other modes hide the ranking area.
            if(!FormatUtils.isEmpty(group.getRanking())){
            	holder.ranking.setText(group.getRanking());
            }else { holder.ranking.setText(""); }
        } else {
        	GroupAbs group = groups.get(position);
        	holder.avatar.setTag(position);
            if(!FormatUtils.isEmpty(group.getGroupIcon())){
            	ImageLoader.getInstance().displayImage(group.getGroupIcon(), holder.avatar, ImageOptions.getAvatarOptions());
            }else {
 				holder.avatar.setImageResource(R.drawable.group_icon);
 			}
            if(!FormatUtils.isEmpty(group.getGroupName())){
            	holder.name.setText(group.getGroupName());
            }else { holder.name.setText(""); }
            if(!FormatUtils.isEmpty(group.getGroupDescription())){
            	holder.description.setText(group.getGroupDescription());	
            }else { holder.description.setText(""); }
            holder.follow.setText(group.getMemberCount() + "");
            // In this mode the asset field shows the group's total assets and the ranking text is
            // left alone, because its area is hidden.
            if(!FormatUtils.isEmpty(group.getGroupTotalAssets())){
            	holder.asset.setText(group.getGroupTotalAssets());
            }else { holder.asset.setText(""); }
        }
        
        return convertView;
    }

    final class GroupViewHolder {
        RoundedImageView avatar;
        TextView name;
        TextView description;
        TextView follow;
        TextView asset;
        TextView performance;
        TextView ranking;
        LinearLayout rankingLayout;
    }
}
