/*
 * Captures the generic type List<SingleRelationalPeer> through Gson's TypeToken subclassing, so a
 * JSON array can be parsed into that list.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.SingleRelationalPeer;

import java.util.List;

class SingleRelationalPeerListToken extends TypeToken<List<SingleRelationalPeer>> {
    final SeekFriendActivity activity;

    SingleRelationalPeerListToken(SeekFriendActivity activity) {
        super();
        this.activity = activity;
    }
}
