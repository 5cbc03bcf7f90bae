/*
 * Opens a profile page for the peer tapped in GroupDetailsActivity's list.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvibex.zq.dto.OnlyAvatarPeer;

final class PeerItemClickListener implements AdapterView.OnItemClickListener {
    final GroupDetailsActivity activity;

    PeerItemClickListener(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OnlyAvatarPeer peer = (OnlyAvatarPeer) parent.getAdapter().getItem(position);
        // The peer's id is compared with the logged-in user's uuid, and equals is called on the
        // peer id, so that id must not be null. The user's own entry opens MyHomeActivity and any
        // other peer opens OthersHomePageActivity. Both screens receive the id as "uuid".
        if (peer.getPeerId().equals(BaseActivity.application.getUserModel().getUserUuid())) {
            activity.startActivity(new Intent(activity, MyHomeActivity.class).putExtra("uuid", peer.getPeerId()));
        } else {
            activity.startActivity(new Intent(activity, OthersHomePageActivity.class).putExtra("uuid", peer.getPeerId()));
        }
    }
}
