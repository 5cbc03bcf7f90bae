/*
 * Minimal holder that gives ListViewCallback access to a TaskListView; its data-view id is fixed
 * at 0, and setting it does nothing.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.view.TaskListView;

public final class ListPresenter implements DataViewHolder
{
    public TaskListView view;

    public ListPresenter(final TaskListView view)
    {
        this.view = view;
    }

    @Override
    public final int getDataViewId()
    {
        return 0;
    }

    @Override
    public final void setDataViewId(final int n)
    {
    }
}
