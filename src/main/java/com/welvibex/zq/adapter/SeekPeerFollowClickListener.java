/*
 * Reads the peer that SeekPeerAdapter stored in the follow button's tag and passes it to the
 * adapter's FollowClickListener.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import com.welvibex.zq.dto.Peer;

final class SeekPeerFollowClickListener implements View.OnClickListener {
    final SeekPeerAdapter adapter;

    SeekPeerFollowClickListener(SeekPeerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Peer peer = (Peer) view.getTag();
        adapter.followListener.onFollowClick(peer);
    }
}
