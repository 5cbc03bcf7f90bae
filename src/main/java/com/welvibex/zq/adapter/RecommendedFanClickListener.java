/*
 * Handles taps on a fan row's attention button by reading the RecommendingPeer that getView stored
 * in the button's tag and passing it to the adapter's AttentionClickListener, if one is set.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import com.welvibex.zq.dto.RecommendingPeer;

final class RecommendedFanClickListener implements View.OnClickListener {
    final RecommendedFansAdapter adapter;

    RecommendedFanClickListener(RecommendedFansAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        RecommendingPeer peer = (RecommendingPeer) view.getTag();
        if (adapter.listener != null) {
            adapter.listener.onAttentionClick(peer);
        }
    }
}
