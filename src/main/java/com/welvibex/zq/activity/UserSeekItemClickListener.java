/*
 * Opens the profile of a tapped search result: the user's own entry goes to MyHomeActivity, and
 * any other peer goes to OthersHomePageActivity.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvibex.zq.dto.SingleRelationalPeer;

import java.util.List;

final class UserSeekItemClickListener implements AdapterView.OnItemClickListener {

    final UserSeekActivity activity;

    final List peers;

    UserSeekItemClickListener(UserSeekActivity activity, List peers) {
        this.activity = activity;
        this.peers = peers;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The user's own entry is detected by comparing the peer ID with the signed-in user's UUID
        // from the application's user model.
        if (((SingleRelationalPeer) peers.get(position)).getPeerId().equals(BaseActivity.application
                .getUserModel().getUserUuid())) {
            activity.startActivity(new Intent(activity, MyHomeActivity.class));
        } else {
            // The other profile is started for a result with request code 1, carrying the peer ID
            // as the uuid extra.
            activity.startActivityForResult(new Intent(activity, OthersHomePageActivity.class)
                    .putExtra("uuid", ((SingleRelationalPeer) peers.get(position)).getPeerId()), 1);
        }
    }
}
