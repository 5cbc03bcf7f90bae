/*
 * Holds the generic type List<Lol> for Gson, which reads it from this subclass's superclass to
 * parse JSON arrays.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Lol;

import java.util.List;

final class UserSeekListTypeToken extends TypeToken<List<Lol>> {
    UserSeekListTypeToken(UserSeekActivity userSeekActivity) {
        super();
        activity = userSeekActivity;
    }

    final UserSeekActivity activity;
}
