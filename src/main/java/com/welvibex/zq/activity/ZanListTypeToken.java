/*
 * Gson type token for a List of Peer, which keeps the generic element type available when
 * deserializing the zan list.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Peer;

import java.util.List;

final class ZanListTypeToken extends TypeToken<List<Peer>> {
  ZanListTypeToken(ZanListActivity activity) {
    this.activity = activity;
  }

  private final ZanListActivity activity;
}
