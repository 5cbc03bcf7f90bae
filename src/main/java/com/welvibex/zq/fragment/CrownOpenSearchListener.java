/*
 * Click handler for FollowCrownFragment's footer add button; it starts UserSeekActivity with the
 * fragment's host activity as the Context.
 */
package com.welvibex.zq.fragment;

import android.content.Intent;
import android.view.View;

import com.welvibex.zq.activity.UserSeekActivity;

final class CrownOpenSearchListener implements View.OnClickListener {

	final FollowCrownFragment fragment;

	CrownOpenSearchListener(FollowCrownFragment followCrownFragment) {
		super();
		this.fragment = followCrownFragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), UserSeekActivity.class));
	}
}
