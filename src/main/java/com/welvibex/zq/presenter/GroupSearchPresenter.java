/*
 * Runs paged group searches. The constructor builds one PagedRequest for the searchGroup endpoint,
 * and this request is reused by every search. Each search shows loading and restarts paging when
 * the offset is 0. It then sets the q parameter and loads with a PageLoadCallback that carries the
 * offset.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.GroupAbsWithRelation;
import com.welvibex.zq.view.GroupListView;

public final class GroupSearchPresenter implements DataViewHolder
{
    PagedRequest<GroupAbsWithRelation> request;
    GroupListView view;

    public GroupSearchPresenter(final GroupListView view)
    {
        super();
        this.request = ApiFactory.pagedRequest(ApiEnum.searchGroup, new GroupListType(this).getType(), this);
        this.view = view;
    }

    public final void search(final String query, final int offset)
    {
        this.view.showLoading();
        // a search from the first page starts the paging over
        if(offset == 0)
        {
            this.request.reset();
        }
        this.request.put("q", query);
        // The offset travels with the callback rather than being stored on the presenter.
        this.request.load(new PageLoadCallback(this, offset));
    }

    @Override
    public final int getDataViewId()
    {
        // Always 0, and setDataViewId ignores its argument, so this holder never keeps an id.
        return 0;
    }

    @Override
    public final void setDataViewId(final int n)
    {
    }
}
