/*
 * Subclasses Gson's TypeToken so that the generic type List<SingleRelationalPeer> is kept at
 * runtime for parsing a JSON array.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.SingleRelationalPeer;

import java.util.List;

final class UserSeekPeerListToken extends TypeToken<List<SingleRelationalPeer>> {

    final UserSeekActivity activity;

    UserSeekPeerListToken(UserSeekActivity activity) {
        this.activity = activity;
    }
}
