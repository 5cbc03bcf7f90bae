/*
 * Captures the generic type List<SingleRelationalPeer> through Gson's TypeToken, so FollowFragment
 * can give the paged follow request a parse type.
 */
package com.welvibex.zq.fragment;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.SingleRelationalPeer;

import java.util.List;

final class FollowListType extends TypeToken<List<SingleRelationalPeer>> {
    final FollowFragment fragment;

    FollowListType(FollowFragment followFragment) {
        fragment = followFragment;
    }
}
