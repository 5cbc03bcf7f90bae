/*
 * Receives the outcome of one BlackListAdapter unblock request. It works on the adapter's shared
 * peers list and context, and both outcomes end in a short toast.
 */
package com.welvibex.zq.adapter;

import android.widget.Toast;

import com.welvibex.zq.api.ApiCallback;
import com.zhongqian.zq.R;

/**
 * On success, drops the peer that was at the captured position; on failure, shows the message it received.
 */
final class RemoveBlacklistCallback implements ApiCallback {

    final BlackListAdapter adapter;

    final int position;

    final Object peer;

    RemoveBlacklistCallback(BlackListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        // The peer object is captured here, so a later success removes that peer by equals even if
        // other rows have shifted in the meantime.
        this.peer = adapter.peers.get(position);
    }

    @Override
    public final void onSuccess(Object object) {
        adapter.peers.remove(peer);

        // Refreshing makes every row rebind, so each remove button gets a listener for its new
        // position.
        adapter.notifyDataSetChanged();

        Toast.makeText(adapter.context, adapter.context.getString(R.string.remove_blocked_list), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFailure(String s, int i) {
        Toast.makeText(adapter.context, s, Toast.LENGTH_SHORT).show();
    }
}
