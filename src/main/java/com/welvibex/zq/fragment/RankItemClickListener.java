/*
 * Opens a profile from a rank list row. The user's own home opens when the row's peer ID equals
 * the signed-in user's UUID; otherwise another person's home page opens, with the peer ID passed
 * as the "uuid" extra.
 */
package com.welvibex.zq.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welvibex.zq.activity.MyHomeActivity;
import com.welvibex.zq.activity.OthersHomePageActivity;

final class RankItemClickListener implements AdapterView.OnItemClickListener {
    final InvestingRankFragment fragment;

    RankItemClickListener(InvestingRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The click position is used directly as an index into fragment.people.
        if(fragment.people.get(position).getPeerId().equals(BaseFragment.modelProvider.getUserModel().getUserUuid())){
            fragment.startActivity(new Intent(fragment.getActivity(), MyHomeActivity.class));

        }else{
            fragment.startActivity(new Intent(fragment.getActivity(), OthersHomePageActivity.class).putExtra("uuid",fragment.people.get(position).getPeerId()));

        }

    }
}
