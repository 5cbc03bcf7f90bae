/*
 * Gson TypeToken giving List of SingleRelationalPeer for FollowDiamondFragment's request; the
 * fragment field is only stored.
 */
package com.welvibex.zq.fragment;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.SingleRelationalPeer;

import java.util.List;

final class FollowDiamondTypeToken extends TypeToken<List<SingleRelationalPeer>> {
	final FollowDiamondFragment fragment;

	FollowDiamondTypeToken(FollowDiamondFragment followDiamondFragment) {
		this.fragment = followDiamondFragment;
	}
}
