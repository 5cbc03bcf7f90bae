/*
 * Feeds a list widget with group search results, where each row shows a group's icon, name,
 * description, member count, total assets and a join button. The list can be given up front, and
 * then mode 1 caps the visible rows at three. It can also be built up later through appendGroups
 * and emptied with clearGroups, both of which refresh the widget via notifyDataSetChanged. getView
 * recycles rows through a ViewHolder kept as the row's tag, and hands taps on the join button to
 * SeekGroupClickListener along with this adapter and the row's group.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welvibex.zq.dto.GroupAbsWithRelation;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜素群组列表适配器
 *
 */
public final class SeekGroupAdapter extends BaseAdapter {

	/**
	 * Backing rows: null until the first constructor supplies them or appendGroups/clearGroups
	 * creates them; the list passed in is kept by reference, so outside changes reach the rows.
	 */
	private List<GroupAbsWithRelation> groups;
	private Context context;
	private LayoutInflater inflater;

	// 群选择接口
	public interface GroupSelectListener {
		void onGroupSelect(GroupAbsWithRelation group);
	}
	/**
	 * Callback given by either constructor; the no-argument constructor leaves it null.
	 */
	GroupSelectListener listener;
	
	// mode 1: 最多显示3项
	private int mode;

	/**
	 * Preview mode: getCount reports at most three rows, so 10 groups show as 3.
	 */
	public SeekGroupAdapter(List<GroupAbsWithRelation> groups, Context context, GroupSelectListener listener) {
		this.groups = groups;
		this.context = context;
		this.mode = 1;
		this.listener = listener;
		this.inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Full mode: with no list yet, getCount is 0 until appendGroups supplies rows, after which
	 * every row is counted.
	 */
	public SeekGroupAdapter(Context context, GroupSelectListener listener) {
		this.context = context;
		this.mode = 0;
		this.listener = listener;
		this.inflater = LayoutInflater.from(this.context);
	}
	
	/**
	 * Leaves every field at its default, including mode 0, so getCount reports 0 until
	 * appendGroups is called.
	 */
	public SeekGroupAdapter() {

	}

	@Override
	public final int getCount() {
		int size = 0;
		if (mode == 1) 
			size = groups == null ? 0 : Math.min(groups.size(), 3);	
		else 
			size = groups == null ? 0 : groups.size();
		return size;
	}

	@Override
	public final Object getItem(int position) {
		// Indexes the full list, so the three-row cap of mode 1 is not applied here.
		return groups.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Caches a row's views once per inflated row, so recycled rows skip the id lookups;
	 * ButterKnife.inject fills the annotated fields through the matching ViewInjector.
	 */
	class ViewHolder {
		// view
		@InjectView(R.id.image_person_icon)RoundedImageView personIcon;
		@InjectView(R.id.text_nick_name)TextView groupName;
		@InjectView(R.id.text_group_describe)TextView groupDescribe;
		@InjectView(R.id.text_group_num)TextView groupNum;
		@InjectView(R.id.text_amount)TextView groupAsset;
		@InjectView(R.id.text_follow)TextView groupFollow;

		public ViewHolder(View view){ 
			ButterKnife.inject(this,view);
		}
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// 获取view
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.seek_group_item, null);
			holder = new ViewHolder(convertView);
			// The holder rides on the row as its tag, which the else branch reads back when the
			// widget passes in a recycled row.
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// 设置数据
		final GroupAbsWithRelation g = groups.get(position);
		holder.personIcon.setTag(position);
		// A recycled row still shows the previous group, so every field is written on both
		// branches; an empty icon URL falls back to the default group drawable.
		if (!FormatUtils.isEmpty(g.getGroupIcon()))
			ImageLoader.getInstance().displayImage(g.getGroupIcon(), holder.personIcon, ImageOptions.getAvatarOptions());
		else
			holder.personIcon.setImageResource(R.drawable.group_icon);

		if (!FormatUtils.isEmpty(g.getGroupName()))
			holder.groupName.setText(g.getGroupName());
		else
			holder.groupName.setText("");
		if (!FormatUtils.isEmpty(g.getGroupDescription()))
			holder.groupDescribe.setText(g.getGroupDescription());
		else
			holder.groupDescribe.setText("");
		holder.groupNum.setText(String.valueOf(g.getMemberCount()));

		if (!FormatUtils.isEmpty(g.getGroupTotalAssets()))
			holder.groupAsset.setText(g.getGroupTotalAssets());
		else
			holder.groupAsset.setText("");

		// 是否已加入
		if (g.isAlreadyMember()) {
			// Groups already joined get a grey, disabled label; a listener left from an earlier
			// bind stays attached, but a disabled view does not deliver clicks.
			holder.groupFollow.setTextColor(context.getResources().getColor(R.color.gray4));
			holder.groupFollow.setText(context.getResources().getString(R.string.added));
			holder.groupFollow.setEnabled(false);

		} else {
			holder.groupFollow.setTextColor(context.getResources().getColor(R.color.theme_color));
			holder.groupFollow.setText(context.getResources().getString(R.string.apply_for_group));
			holder.groupFollow.setEnabled(true);
			// A fresh listener on each bind ties the button to the group now shown in this
			// recycled row.
			holder.groupFollow.setOnClickListener(new SeekGroupClickListener(this, g));
		}

		return convertView;
	}

	/**
	 * Creates the list on first use, then adds the batch in its order and refreshes the widget.
	 */
	public final void appendGroups(List<GroupAbsWithRelation> groups) {
		if (this.groups == null)
			this.groups = new ArrayList<GroupAbsWithRelation>();
		if (this.groups != null) {
			this.groups.addAll(groups);
			this.notifyDataSetChanged();
		}
	}
	
	/**
	 * Empties the existing list in place, so a list given to the first constructor is emptied too.
	 */
	public final void clearGroups() {
		if (this.groups == null)
			this.groups = new ArrayList<GroupAbsWithRelation>();
		this.groups.clear();
		this.notifyDataSetChanged();
	}
}
