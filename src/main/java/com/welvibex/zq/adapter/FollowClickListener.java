/*
 * Forwards a tap on a follow button to the owning SeekAdapter's PeerFollowListener, passing the
 * Peer that SeekAdapter stored in the clicked view's tag.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import com.welvibex.zq.dto.Peer;

/**
 * 寻觅关注，点击listener
 */
final class FollowClickListener implements View.OnClickListener {
    final SeekAdapter adapter;

    FollowClickListener(SeekAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Peer peer = (Peer) view.getTag();
        adapter.listener.onFollow(peer);
    }
}
