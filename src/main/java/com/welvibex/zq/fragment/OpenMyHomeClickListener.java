package com.welvibex.zq.fragment;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.activity.MyHomeActivity;

/**
 * Opens the current user's own home page.
 */
final class OpenMyHomeClickListener implements View.OnClickListener {
    final InvestingRankFragment fragment;

    OpenMyHomeClickListener(InvestingRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // start activity
        fragment.startActivity(new Intent(fragment.getActivity(), MyHomeActivity.class));
    }
}
