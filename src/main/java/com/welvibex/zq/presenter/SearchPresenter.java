/*
 * Runs social searches for a SocialSearchView. search shows loading, builds a typed search request
 * with the query as q, and hands the result to SearchCallback. The data-view id is always 0.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;
import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.dto.Search;
import com.welvibex.zq.view.SocialSearchView;

public final class SearchPresenter implements DataViewHolder {
    public SocialSearchView view
    ;

    public SearchPresenter(SocialSearchView view) {
        this.view = view;
    }

    @Override
    public final int getDataViewId() {
        return 0;
    }

    @Override
    public final void setDataViewId(int id) {
    }

    /**
     * A new request is built on every call, so parameters never carry over between searches.
     */
    public final void search(String query) {
        this.view.showLoading();
        ApiRequest<Search> request = ApiFactory.typedRequest(ApiEnum.search, Search.class, this);
        request.put("q", query);
        request.execute(new SearchCallback(this));
    }
}
