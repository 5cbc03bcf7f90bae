/*
 * Click handler for FollowDiamondFragment's footer add button; it opens UserSeekActivity with the
 * fragment's host activity as the Context.
 */
package com.welvibex.zq.fragment;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.activity.UserSeekActivity;

final class DiamondOpenSearchListener implements View.OnClickListener {

	final FollowDiamondFragment fragment;

	DiamondOpenSearchListener(FollowDiamondFragment followDiamondFragment) {
		super();
		this.fragment = followDiamondFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), UserSeekActivity.class));
	}
}
