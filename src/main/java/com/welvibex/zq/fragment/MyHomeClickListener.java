/*
 * A click handler that opens MyHomeActivity, the logged-in user's own home screen, from the
 * ranking fragment, whichever view was clicked.
 */
package com.welvibex.zq.fragment;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.activity.MyHomeActivity;

final class MyHomeClickListener implements View.OnClickListener {

    final LikedRankFragment fragment;

    MyHomeClickListener(LikedRankFragment paramLikedRankFragment) {
        fragment = paramLikedRankFragment;
    }

    @Override
    public final void onClick(View paramView) {
        fragment.startActivity(new Intent(fragment.getActivity(), MyHomeActivity.class));
    }

}
