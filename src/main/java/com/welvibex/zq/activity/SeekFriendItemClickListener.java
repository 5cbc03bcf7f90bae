/*
 * Opens a home page for the tapped peer in the friend search results. It opens the user's own page
 * if the peer is the current user, and the other user's page otherwise.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvibex.zq.dto.SingleRelationalPeer;

import java.util.List;

final class SeekFriendItemClickListener implements AdapterView.OnItemClickListener {
    final SeekFriendActivity activity;
    final List peers;

    SeekFriendItemClickListener(SeekFriendActivity seekFriendActivity, List list) {
        this.activity = seekFriendActivity;
        this.peers = list;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The position indexes the list passed at construction directly, so that list must match
        // the adapter's rows.
        if (((SingleRelationalPeer) this.peers.get(i)).getPeerId().equals(BaseActivity.application.getUserModel().getUserUuid())) {
            this.activity.startActivity(new Intent(this.activity, MyHomeActivity.class));
            return;
        }
        // Started for result under request code 1, so the result comes back to SeekFriendActivity.
        this.activity.startActivityForResult(new Intent(this.activity, OthersHomePageActivity.class).putExtra("uuid", ((SingleRelationalPeer) this.peers.get(i)).getPeerId()), 1);
    }
}
