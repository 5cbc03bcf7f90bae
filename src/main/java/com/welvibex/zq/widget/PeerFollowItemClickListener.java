/*
 * Records the tapped row as the SingleChoiceAdapter's selected position, which
 * PeerFollowOkListener later reads to pick a group; it does not touch the dialog.
 */
package com.welvibex.zq.widget;

import android.view.View;
import android.widget.AdapterView;

import com.welvibex.zq.adapter.SingleChoiceAdapter;

final class PeerFollowItemClickListener implements AdapterView.OnItemClickListener {
    final PeerFollowDialog owner;
    final SingleChoiceAdapter adapter;

    PeerFollowItemClickListener(PeerFollowDialog owner, SingleChoiceAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedPosition(position);
    }
}
