/*
 * A Gson TypeToken that holds the generic type List<Lol> for reading a JSON array. The activity
 * field is stored but not read.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Lol;

import java.util.List;

final class OtherFollowLolTypeToken extends TypeToken<List<Lol>>
{
    final OtherFollowActivity activity;

    OtherFollowLolTypeToken(final OtherFollowActivity activity)
    {
        super();
        this.activity = activity;
    }
}
