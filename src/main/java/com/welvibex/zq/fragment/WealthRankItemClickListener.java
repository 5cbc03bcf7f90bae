package com.welvibex.zq.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvibex.zq.activity.MyHomeActivity;
import com.welvibex.zq.activity.OthersHomePageActivity;

/**
 * Opens a profile for a tapped row in the wealth ranking.
 */
final class WealthRankItemClickListener implements AdapterView.OnItemClickListener {
    final WealthRankFragment fragment;

    WealthRankItemClickListener(WealthRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes peers directly. The user's own row opens MyHomeActivity; any other row
        // opens OthersHomePageActivity with that peer's "uuid".
        if (fragment.peers.get(position).getPeerId().equals(BaseFragment.modelProvider.getUserModel().getUserUuid())) {
            fragment.startActivity(new Intent(fragment.getActivity(), MyHomeActivity.class));
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), OthersHomePageActivity.class).putExtra("uuid", fragment.peers.get(position).getPeerId()));
        }
    }
}
