/*
 * Opens the current user's home page when the user's own rank entry is tapped.
 */
package com.welvibex.zq.fragment;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.activity.MyHomeActivity;

final class MyHomeClickListener2 implements View.OnClickListener {
    final PopularRankFragment fragment;

    MyHomeClickListener2(PopularRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The intent is built from the fragment's host activity, which must be attached for the
        // navigation to work.
        fragment.startActivity(new Intent(fragment.getActivity(), MyHomeActivity.class));
    }
}
