/*
 * Gson TypeToken that captures the PeerProfile type for deserialization. It holds the
 * MyHomeActivity passed in.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.PeerProfile;

final class PeerProfileTypeToken extends TypeToken<PeerProfile> {
	final MyHomeActivity activity;
	PeerProfileTypeToken(MyHomeActivity activity){
		this.activity = activity;
	}
}
