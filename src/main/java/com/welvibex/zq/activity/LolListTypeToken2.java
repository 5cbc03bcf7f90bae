/*
 * Gson type token for List<Lol>, which lets Gson deserialize a JSON array into Lol elements
 * despite type erasure.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Lol;

import java.util.List;

final class LolListTypeToken2 extends TypeToken<List<Lol>> {

    final SeekFriendActivity activity;

    LolListTypeToken2(SeekFriendActivity activity) {
        this.activity = activity;
    }

}
