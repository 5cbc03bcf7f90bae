/*
 * Gson TypeToken whose getType() gives List of SingleRelationalPeer for FansFragment's request;
 * fragment is only stored.
 */
package com.welvibex.zq.fragment;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.SingleRelationalPeer;

import java.util.List;

final class FansTypeToken extends TypeToken<List<SingleRelationalPeer>> {
	final FansFragment fragment;

	FansTypeToken(FansFragment fansFragment) {
		this.fragment = fansFragment;
	}
}
