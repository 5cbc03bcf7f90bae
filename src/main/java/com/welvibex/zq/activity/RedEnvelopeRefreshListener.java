package com.welvibex.zq.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Swipe refresh for red envelope details: resets state, then reloads by envelope id.
 */
class RedEnvelopeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RedEnvelopeDetailActivity activity;

    RedEnvelopeRefreshListener(RedEnvelopeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A pull while a further page loads is ignored, as its request would be, so the offset
        // that page's answer adds to is not reset to 0.
        if (this.activity.loadingMore) return;
        // Reset comes first so old and new results do not mix.
        RedEnvelopeDetailActivity.resetState(this.activity);
        this.activity.presenter.load(this.activity.envelopeId);
    }
}
