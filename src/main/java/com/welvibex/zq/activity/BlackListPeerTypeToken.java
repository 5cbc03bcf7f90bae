/*
 * Captures the generic type List of Peer so Gson can deserialize a JSON array into peer objects.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Peer;

import java.util.List;

final class BlackListPeerTypeToken extends TypeToken<List<Peer>> {
  final BlackListActivity activity;

  BlackListPeerTypeToken(BlackListActivity activity) {
    this.activity = activity;
  }
}
