/*
 * Opens a profile screen when a row of the liked ranking list is tapped. The tapped entry's peer
 * id is compared with the logged-in user's uuid: a match opens the user's own home screen, and any
 * other id opens another user's page with that id.
 */
package com.welvibex.zq.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvibex.zq.activity.MyHomeActivity;
import com.welvibex.zq.activity.OthersHomePageActivity;

final class LikedRankItemClickListener implements AdapterView.OnItemClickListener {

    final LikedRankFragment fragment;

    LikedRankItemClickListener(LikedRankFragment paramLikedRankFragment) {
        fragment = paramLikedRankFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes rankList directly, so rankList must hold the same rows, in the same
        // order, as the adapter shows.
        if (fragment.rankList.get(position).getPeerId().equals(BaseFragment.modelProvider.getUserModel().getUserUuid())) {
            fragment.startActivity(new Intent(fragment.getActivity(), MyHomeActivity.class));
        } else {
            Intent intent = new Intent(fragment.getActivity(), OthersHomePageActivity.class).putExtra("uuid",
                    fragment.rankList.get(position).getPeerId());
            fragment.startActivity(intent);
        }
    }
}
