/*
 * Opens OthersHomePageActivity for the peer at a fixed position of a CrownFollowAdapter, passing
 * its peer id as "uuid". It reads the adapter's peers at click time, so the position must still be
 * in range then.
 */
package com.welvibex.zq.adapter;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.activity.OthersHomePageActivity;

/**
 * 位置点击监听器
 */
final class PositionClickListener implements View.OnClickListener {

    final CrownFollowAdapter adapter;
    final int position;

    PositionClickListener(CrownFollowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, OthersHomePageActivity.class);
        intent.putExtra("uuid", adapter.peers.get(position).getPeerId());
        adapter.context.startActivity(intent);
    }


}
