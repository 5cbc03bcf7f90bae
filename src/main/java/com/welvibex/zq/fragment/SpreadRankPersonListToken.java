/*
 * A Gson TypeToken subclass that captures the type List<SpreadRankPerson> for deserialization and
 * keeps a reference to the rank fragment.
 */
package com.welvibex.zq.fragment;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.SpreadRankPerson;

import java.util.List;

final class SpreadRankPersonListToken extends TypeToken<List<SpreadRankPerson>> {
    final InvestingRankFragment fragment;

    SpreadRankPersonListToken(InvestingRankFragment fragment) {
        this.fragment = fragment;
    }
}
