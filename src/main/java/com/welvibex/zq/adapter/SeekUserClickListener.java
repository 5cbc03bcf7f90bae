/*
 * Calls onFollow on the adapter's listener with the peer captured at construction, not one read
 * from the tapped view; when that listener is null the tap is ignored.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import com.welvibex.zq.dto.SingleRelationalPeerWithStatus;

final class SeekUserClickListener implements View.OnClickListener {
    final SeekUserAdapter adapter;
    final SingleRelationalPeerWithStatus peer;

    SeekUserClickListener(SeekUserAdapter adapter, SingleRelationalPeerWithStatus peer) {
        this.adapter = adapter;
        this.peer = peer;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onFollow(peer);
        }
    }
}
