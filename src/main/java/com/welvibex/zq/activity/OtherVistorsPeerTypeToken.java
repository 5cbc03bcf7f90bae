/*
 * Gson type token for List<SingleRelationalPeer>. The subclass keeps the generic element type at
 * runtime for parsing JSON arrays.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.SingleRelationalPeer;

import java.util.List;

final class OtherVistorsPeerTypeToken extends TypeToken<List<SingleRelationalPeer>> {
    final OtherVistorsActivity activity;

    OtherVistorsPeerTypeToken(OtherVistorsActivity otherVistorsActivity) {
        this.activity = otherVistorsActivity;
    }
}
