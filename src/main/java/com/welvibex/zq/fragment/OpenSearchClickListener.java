/*
 * Click handler for FollowListFragment's footer add button; it starts UserSeekActivity with the
 * fragment's host activity as the Context.
 */
package com.welvibex.zq.fragment;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.activity.UserSeekActivity;

final class OpenSearchClickListener implements View.OnClickListener {

	final FollowListFragment fragment;

	OpenSearchClickListener(FollowListFragment followListFragment) {
		super();
		this.fragment = followListFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), UserSeekActivity.class));
	}

}
