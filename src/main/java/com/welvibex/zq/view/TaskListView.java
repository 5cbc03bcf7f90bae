package com.welvibex.zq.view;

import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.dto.TaskProgress;
import com.welvibex.zq.dto.UserTask;

import java.util.List;

public interface TaskListView extends DataViewHolder {
    void showLoading();

    void showMessage(String msg);

    void onProgressLoaded(List<TaskProgress> taskProgress);

    /**
     * Tasks arrive split into three lists plus progress; onProgressLoaded updates progress on its own.
     */
    void showTasks(List<UserTask> daily, List<UserTask> weekly, List<UserTask> monthly, List<TaskProgress> taskProgress);

    void hideLoading();
}
