/*
 * A Gson TypeToken that holds the generic type List<SingleRelationalPeer> for reading a JSON
 * array. The activity field is stored but not read.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.SingleRelationalPeer;

import java.util.List;

final class OtherFollowSingleRelationalTypeToken extends TypeToken<List<SingleRelationalPeer>>
{
    final OtherFollowActivity activity;

    OtherFollowSingleRelationalTypeToken(final OtherFollowActivity activity)
    {
        super();
        this.activity = activity;
    }
}
