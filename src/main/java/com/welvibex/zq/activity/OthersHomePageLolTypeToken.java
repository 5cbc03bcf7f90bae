/*
 * Gson type token that captures List<Lol>, so a JSON array can be parsed into that generic list
 * type.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Lol;

import java.util.List;

final class OthersHomePageLolTypeToken extends TypeToken<List<Lol>> {
    final OthersHomePageActivity activity;

    OthersHomePageLolTypeToken(OthersHomePageActivity activity) {
        this.activity = activity;
    }
}
