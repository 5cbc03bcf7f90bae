/*
 * Gson type token that captures List<SingleRelationalPeer> for the seek screen, so a JSON array
 * parses into that generic list type.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.SingleRelationalPeer;

import java.util.List;

final class SeekRelationalPeerTypeToken extends TypeToken<List<SingleRelationalPeer>> {
    final SeekActivity activity;

    SeekRelationalPeerTypeToken(SeekActivity activity) {
        super();
        this.activity = activity;
    }
}
