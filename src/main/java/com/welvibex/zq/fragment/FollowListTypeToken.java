/*
 * Gson TypeToken giving List of SingleRelationalPeer for FollowListFragment's request; the
 * fragment field is only stored.
 */
package com.welvibex.zq.fragment;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.SingleRelationalPeer;

import java.util.List;

final class FollowListTypeToken extends TypeToken<List<SingleRelationalPeer>> {
	final FollowListFragment fragment;

	FollowListTypeToken(FollowListFragment followListFragment) {
		this.fragment = followListFragment;
	}
}
