/*
 * Callbacks for a user search screen: a Search result object, follow results, toasts and loading
 * state.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.Search;
import com.welvibex.zq.dto.SingleRelationalPeerWithStatus;
import com.welvibex.zq.dto.SocialStatus;

public interface SocialSearchView extends DataViewHolder {
    void showLoading();

    /**
     * Results arrive as one Search object rather than a list with paging fields, unlike
     * SocialRelationView.showUsers.
     */
    void showSearchResults(Search search);

    /**
     * onFollowSuccess matches SocialRelationView's signature, while search results have their own
     * call.
     */
    void onFollowSuccess(SocialStatus socialStatus, SingleRelationalPeerWithStatus relationalPeerWithStatus, Lol lol);

    void showToast(String msg);

    void hideLoading();
}
