/*
 * Gson TypeToken that captures List<Lol> for generic list deserialization and holds the
 * FollowActivity that created it.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Lol;

import java.util.List;

final class LolListType extends TypeToken<List<Lol>> {
  final FollowActivity activity;

  LolListType(FollowActivity activity) {
    this.activity = activity;
  }
}
