package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.SingleRelationalPeer;

import java.util.List;

/**
 * The subclass keeps List<SingleRelationalPeer> visible to Gson at runtime.
 */
final class PeerTypeToken extends TypeToken<List<SingleRelationalPeer>> {
    final CrownFollowingActivity activity;

    PeerTypeToken(CrownFollowingActivity activity) {
        this.activity = activity;
    }
}
