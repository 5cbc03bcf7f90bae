package com.welvibex.zq.view;

import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.Search;
import com.welvibex.zq.dto.SingleRelationalPeerWithStatus;
import com.welvibex.zq.dto.SocialStatus;

public interface SocialSearchView extends DataViewHolder {
    void showLoading();

    void showSearch(Search search);

    /**
     * showRelation matches SocialRelationView's signature, while search results have their own
     * call.
     */
    void showRelation(SocialStatus socialStatus, SingleRelationalPeerWithStatus relationalPeerWithStatus, Lol lol);

    void showError(String msg);

    void hideLoading();
}
