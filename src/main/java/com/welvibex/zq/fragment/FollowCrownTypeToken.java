/*
 * Gson TypeToken giving List of SingleRelationalPeer for FollowCrownFragment's request; the
 * fragment field is only stored.
 */
package com.welvibex.zq.fragment;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.SingleRelationalPeer;

import java.util.List;

final class FollowCrownTypeToken extends TypeToken<List<SingleRelationalPeer>> {
	final FollowCrownFragment fragment;

	FollowCrownTypeToken(FollowCrownFragment followCrownFragment) {
		this.fragment = followCrownFragment;
	}
}
