/*
 * Lists daily tasks that have a matching progress record, showing each task's icon, name, two
 * awards, progress text and a completion button. Rows come from joining the two lists by task id:
 * getCount counts every progress/task pair with equal ids, and matchedTask walks the same nested
 * order to find the task for a position. getView then looks up that task's progress again by
 * suffix match and hides the row when none is found. It hands button taps to TaskItemClickListener
 * with this adapter and the task.
 */
package com.welvibex.zq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.welvibex.zq.dto.TaskProgress;
import com.welvibex.zq.dto.UserTask;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.util.ImageOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhongqian.zq.R;

import java.util.List;

/**
 * 每日任务adapter
 * 
 */
public final class TaskAdapter extends BaseAdapter {

	/**
	 * Both lists are kept as given and must be non-null, because getCount, getItem, matchedTask
	 * and getView iterate them directly.
	 */
	private List<UserTask> tasks;
	private List<TaskProgress> progresses;
	private LayoutInflater inflater;
	private Context context;

	// 任务选择接口
	public interface TaskSelectListener {
		void onTaskSelected(String taskId);
	}

	TaskSelectListener listener;

	public TaskAdapter(List<UserTask> tasks, List<TaskProgress> progresses, Context context, TaskSelectListener listener) {
		this.tasks = tasks;
		this.progresses = progresses;
		this.context = context;
		this.listener = listener;
		this.inflater = LayoutInflater.from(this.context);
	}

	class ViewHolder {
		// view
		@InjectView(R.id.icon)RoundedImageView mIcon;
		@InjectView(R.id.text_taskName)TextView mTaskName;
		@InjectView(R.id.text_award1)TextView mAward1;
		@InjectView(R.id.text_award2)TextView mAward2;
		@InjectView(R.id.text_progress)TextView mProgress;
		@InjectView(R.id.btn_completed)Button mCompleted;
		/**
		 * Root view of the row, kept so that the whole row can be shown or hidden.
		 */
		View itemView;

		public ViewHolder(View view){ 
			this.itemView = view;
			ButterKnife.inject(this,view);
		}
		public final void setItemVisibility(int visibility) {
			itemView.setVisibility(visibility);
		}
	}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// 获取view
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.everyday_task_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// 设置数据
		UserTask t = matchedTask(position);
		// When matchedTask finds no task, the view is returned without any field being written.
		if (t != null) {
			holder.mIcon.setTag(position);
			// The icon, name, awards and progress are written only when non-empty; otherwise the
			// view keeps its current content.
			if (!FormatUtils.isEmpty(t.getIcon()))
				ImageLoader.getInstance().displayImage(t.getIcon(), holder.mIcon, ImageOptions.getAvatarOptions());
			if (!FormatUtils.isEmpty(t.getTaskName())) holder.mTaskName.setText(t.getTaskName());
			if (!FormatUtils.isEmpty(t.getAward1())) holder.mAward1.setText(t.getAward1());
			if (!FormatUtils.isEmpty(t.getAward2())) holder.mAward2.setText(t.getAward2());
			// 取最后一个匹配的进度
			TaskProgress p = null;
			// Keeps the last progress whose id is a suffix of the task id; for task "t-7",
			// progresses "7" and then "t-7" both match, and "t-7" wins.
			for (TaskProgress progress : progresses)
				if (t.getTaskId().endsWith(progress.getTaskId())) p = progress;
			if (p != null) {
				// Set back to VISIBLE because a recycled row may have been hidden by the GONE
				// branch.
				holder.setItemVisibility(View.VISIBLE);
				
				if (!FormatUtils.isEmpty(p.getProgress())) holder.mProgress.setText(p.getProgress());
				
				// 完成状态
				if (p.isCompleted()) {
					// Completed tasks disable the button and show the completed label, while open
					// tasks enable it with the unfinished label.
					holder.mCompleted.setEnabled(false);
					holder.mCompleted.setText(context.getString(R.string.completed));
				} else {
					holder.mCompleted.setEnabled(true);
					holder.mCompleted.setText(context.getString(R.string.unfinished));
				}
				// Attached in both states, but a disabled button does not deliver the click.
				holder.mCompleted.setOnClickListener(new TaskItemClickListener(this, t));
			} else {
				holder.setItemVisibility(View.GONE);
			}
		}
		return convertView;
	}

	@Override
	public final int getCount() {
		int count = 0;
		// Counts matching pairs, so duplicate ids add rows: one progress and two tasks with id "x"
		// give 2.
		for (TaskProgress p : progresses)
			for (UserTask t : tasks)
				if (t.getTaskId().equals(p.getTaskId())) count ++;
		return count;
	}

	@Override
	public final Object getItem(int arg0) {

		// Returns the first matched task only when arg0 is 0, and null for any other position.
		for (TaskProgress p : progresses)
			for (UserTask t : tasks)
				if (t.getTaskId().equals(p.getTaskId()) && arg0 == 0) 
					return t;

		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	private UserTask matchedTask(int position) {
		for (TaskProgress p : progresses)
			for (UserTask t : tasks)
				if (t.getTaskId().equals(p.getTaskId()) && position-- == 0) return t;
		return null;
	}
	
}
