/*
 * Opens a home page when an entry in the popularity rank list is tapped. Entries for the logged-in
 * user lead to that user's own page, and others lead to a profile page for the tapped peer.
 */
package com.welvibex.zq.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvibex.zq.activity.MyHomeActivity;
import com.welvibex.zq.activity.OthersHomePageActivity;

final class PersonItemClickListener implements AdapterView.OnItemClickListener {
    final PopularRankFragment fragment;

    PersonItemClickListener(PopularRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes persons directly, which is the same list the adapter shows. The
        // row counts as the user's own when its peer id equals the stored user uuid.
        if (fragment.persons.get(position).getPeerId().equals(BaseFragment.modelProvider.getUserModel().getUserUuid())) {
            fragment.startActivity(new Intent(fragment.getActivity(), MyHomeActivity.class));
        } else {
            // Another user's page is opened for a result with request code 1, and that user's peer
            // id is passed as the "uuid" extra.
            fragment.startActivityForResult(
                    new Intent(fragment.getActivity(), OthersHomePageActivity.class)
                            .putExtra("uuid", fragment.persons.get(position).getPeerId()),
                    1
            );
        }
    }
}
