/*
 * Holds one UserTask and, on click, passes that task's function type to the listener of the given
 * TaskAdapter.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import com.welvibex.zq.dto.UserTask;

final class TaskItemClickListener implements View.OnClickListener {

    final TaskAdapter adapter;
    final UserTask task;

    TaskItemClickListener(TaskAdapter adapter, UserTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onTaskSelected(task.getFunctionType());
    }

}
