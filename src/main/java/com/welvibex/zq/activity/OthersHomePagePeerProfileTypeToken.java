/*
 * Captures the PeerProfile type for Gson, so a JSON response can be parsed into a PeerProfile.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.PeerProfile;

final class OthersHomePagePeerProfileTypeToken extends TypeToken<PeerProfile> {
    final OthersHomePageActivity activity;

    OthersHomePagePeerProfileTypeToken(OthersHomePageActivity activity) {
        this.activity = activity;
    }
}
