/*
 * Delivers a task-progress list to the ListPresenter's view. Loading is hidden first on both
 * paths, and a failure shows the error text as a message.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.TaskProgress;

import java.util.List;

public final class ListViewCallback implements ApiCallback
{
    final ListPresenter presenter;

    public ListViewCallback(final ListPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object data)
    {
        final List<TaskProgress> progressList = (List<TaskProgress>) data;
        this.presenter.view.hideLoading();
        // The list is passed on as is, with no check for null or empty.
        this.presenter.view.onProgressLoaded(progressList);
    }

    @Override
    public final void onFailure(final String error, final int status)
    {
        this.presenter.view.hideLoading();
        this.presenter.view.showMessage(error);
    }
}
