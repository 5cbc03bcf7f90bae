/*
 * Gson type token capturing List<Lol>, which keeps the element type that erasure would otherwise
 * drop when Gson parses a list.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Lol;

import java.util.List;

final class OtherVisitorsTypeToken extends TypeToken<List<Lol>> {

    final OtherVistorsActivity activity;

    OtherVisitorsTypeToken(OtherVistorsActivity activity) {
        this.activity = activity;
    }

}
