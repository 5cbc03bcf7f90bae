/*
 * Captures List<SingleRelationalPeer> as a Gson TypeToken so a JSON array can be parsed into that
 * generic list type.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.SingleRelationalPeer;

import java.util.List;

final class OtherFansListTypeToken extends TypeToken<List<SingleRelationalPeer>> {
    OtherFansListTypeToken(OtherFansActivity otherFansActivity) {
        super();
        activity = otherFansActivity;
    }

    final OtherFansActivity activity;
}
