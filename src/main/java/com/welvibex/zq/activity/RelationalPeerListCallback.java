/*
 * Appends a page of search results to the holder's list, points the adapter's selectedIndex at the
 * current user's row, stops the pull refresh, and starts load-more when the API reports more.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.SingleRelationalPeer;

import java.util.List;

final class RelationalPeerListCallback implements ApiCallback {
    RelationalPeerListCallback(UserSeekTextWatcher userSeekTextWatcher) {
        holder = userSeekTextWatcher;
    }

    @Override
    public final void onSuccess(Object obj) {
        List<SingleRelationalPeer> list = (List<SingleRelationalPeer>) obj;
        // An empty page still runs the rest, so the refresh stops and the adapter is set again.
        if (list.size() == 0) {
            holder.activity.toastIfAny("亲，您查找的用户还未注册哦");
        }
        holder.results.addAll(list);
        for (int i = 0; i < holder.results.size(); i++) {
            // The whole results list is scanned; if the user appears more than once, the last
            // matching index wins.
            if (((SingleRelationalPeer) holder.results.get(i)).getPeerId().equals(BaseActivity.application.getUserModel().getUserUuid())) {
                holder.activity.adapter.selectedIndex = i;
            }
        }
        holder.activity.adapter.notifyDataSetChanged();
        holder.listView.stopRefresh();
        if (holder.api.hasMore()) {
            holder.listView.startLoading();
        }
        holder.listView.setAdapter(holder.activity.adapter);
    }

    @Override
    public final void onFailure(String msg, int code) {
        holder.activity.toastIfAny(msg);
        holder.listView.stopRefresh();
    }

    final UserSeekTextWatcher holder;
}
