package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Lol;

import java.util.List;

/**
 * The subclass keeps the generic type List<Lol> visible to Gson at runtime despite erasure.
 */
final class PeerListTypeToken extends TypeToken<List<Lol>> {
    final CrownFollowingActivity activity;

    PeerListTypeToken(CrownFollowingActivity activity) {
        this.activity = activity;
    }
}
