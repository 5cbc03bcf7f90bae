/*
 * Callbacks for a paged list of related users: each showUsers call carries the peers, the next
 * page number and whether more remain, plus loading and toast states.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.api.DataViewHolder;
import com.welvibex.zq.dto.Lol;
import com.welvibex.zq.dto.SingleRelationalPeerWithStatus;
import com.welvibex.zq.dto.SocialStatus;

import java.util.List;

public interface SocialRelationView extends DataViewHolder {
    void showLoading();

    /**
     * A follow result brings the new SocialStatus, the peer it concerns and a Lol;
     * SocialSearchView declares the same signature.
     */
    void onFollowSuccess(SocialStatus socialStatus, SingleRelationalPeerWithStatus relationalPeerWithStatus, Lol lol);

    void showToast(String msg);

    void showUsers(List<SingleRelationalPeerWithStatus> peers, int pageNoNext, boolean hasMoreElements);

    void hideLoading();
}
