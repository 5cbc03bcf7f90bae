/*
 * Captures the generic type List<PeerWithLevel> through Gson's TypeToken, giving
 * WealthRankFragment a parse type for its list request.
 */
package com.welvibex.zq.fragment;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.PeerWithLevel;

import java.util.List;

final class PeerWithLevelListType extends TypeToken<List<PeerWithLevel>> {
    final WealthRankFragment fragment;

    PeerWithLevelListType(WealthRankFragment target) {
        fragment = target;
    }
}
