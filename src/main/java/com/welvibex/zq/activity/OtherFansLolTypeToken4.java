package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Lol;

import java.util.List;

/**
 * Keeps the generic type List<Lol> at runtime for Gson, which a plain class literal cannot do.
 */
final class OtherFansLolTypeToken4 extends TypeToken<List<Lol>> {
    final OtherFansActivity activity;

    OtherFansLolTypeToken4(OtherFansActivity activity)
    {
        this.activity = activity;
    }
}
