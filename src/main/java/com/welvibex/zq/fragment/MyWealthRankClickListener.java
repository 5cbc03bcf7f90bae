package com.welvibex.zq.fragment;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.activity.MyHomeActivity;

final class MyWealthRankClickListener implements View.OnClickListener {
    final WealthRankFragment fragment;

    MyWealthRankClickListener(WealthRankFragment target) {
        fragment = target;
    }

    @Override
    public void onClick(View p1) {
        // This opens MyHomeActivity from the host activity. No extras are passed.
        fragment.startActivity(new Intent(fragment.getActivity(), MyHomeActivity.class));
    }
}
