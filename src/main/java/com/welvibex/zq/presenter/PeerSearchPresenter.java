/*
 * Runs paged user searches against the searchuser endpoint through one PagedRequest built in the
 * constructor. Each search shows loading, restarts paging for offset 0 and sets q. It then loads
 * with a PeerSearchCallback that reports the offset back to the view.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.api.PagedRequest;
import com.welvibex.zq.dto.SingleRelationalPeerWithStatus;
import com.welvibex.zq.view.SocialRelationView;

public final class PeerSearchPresenter implements DataViewHolder
{
    PagedRequest<SingleRelationalPeerWithStatus> request;
    /**
     * Public; the peer callbacks in this package use it to show results, toasts and dialogs.
     */
    public SocialRelationView view;

    public PeerSearchPresenter(final SocialRelationView view)
    {
        super();
        this.request = ApiFactory.pagedRequest(ApiEnum.searchuser, new PeerStatusListType(this).getType(), this);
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
        this.request.load(new PeerSearchCallback(this, offset));
    }

    @Override
    public final int getDataViewId()
    {
        // Fixed at 0; setDataViewId ignores its argument.
        return 0;
    }

    @Override
    public final void setDataViewId(final int n)
    {
    }
}
