/*
 * When a row's remove button is tapped, sends the unblock request for the peer at a fixed row
 * position, keyed by that peer's id. The result goes to RemoveBlacklistCallback.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import com.welvibex.zq.activity.BlackListActivity;
import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.ApiFactory;
import com.welvibex.zq.api.ApiRequest;

final class RemoveBlacklistClickListener implements View.OnClickListener {

    final BlackListAdapter adapter;

    final int position;

    RemoveBlacklistClickListener(BlackListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        final BlackListAdapter owner = adapter;
        final int pos = position;
        // The adapter's context is cast to BlackListActivity, so an adapter built with any other
        // context throws ClassCastException on the first tap.
        final ApiRequest request = ApiFactory.request(ApiEnum.removeoutofmyblackmaillist, (BlackListActivity) owner.context);
        request.put("userId", owner.peers.get(pos).getPeerId());
        request.execute(new RemoveBlacklistCallback(owner, pos));
    }
}
