/*
 * Handles one page of peer search results for SeekFriendTextWatcher. It appends the page to the
 * watcher's items, marks the current user's row, refreshes the shared adapter and updates the
 * list's refresh and loading state.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.SingleRelationalPeer;

import java.util.List;

final class PeerListLoadCallback implements ApiCallback {
    final SeekFriendTextWatcher watcher;

    PeerListLoadCallback(SeekFriendTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void onSuccess(Object object) {
        List<SingleRelationalPeer> list = (List<SingleRelationalPeer>) object;
        // An empty page shows the "not your follow or fan" toast, but the rest of the method still
        // runs, so refresh is stopped either way.
        if (list.size() == 0) {
            watcher.activity.toastIfAny("亲，该用户还不是你的关注或粉丝哦");
        }
        // Items accumulate across calls because addAll never clears the list.
        watcher.items.addAll(list);
        // The whole list is rescanned on each call, and the last match wins. For items [a, me, b],
        // selectedIndex becomes 1. With no match, selectedIndex keeps its previous value.
        for (int i = 0; i < watcher.items.size(); i++) {
            if (((SingleRelationalPeer) watcher.items.get(i)).getPeerId().equals(BaseActivity.application.getUserModel().getUserUuid())) {
                watcher.activity.adapter.selectedIndex = i;
            }
        }
        watcher.activity.adapter.notifyDataSetChanged();
        watcher.listView.stopRefresh();
        // Loading of the next page starts only when the API client reports more results.
        if (watcher.apiClient.hasMore()) {
            watcher.listView.startLoading();
        }
        watcher.listView.setAdapter(watcher.activity.adapter);
    }

    @Override
    public final void onFailure(String string, int code) {
        // On failure refresh is stopped but the items and adapter are left unchanged.
        watcher.activity.toastIfAny(string);
        watcher.listView.stopRefresh();
    }
}
