/*
 * Gson type token describing a List of Lol, which keeps the generic element type available when
 * deserializing.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Lol;

import java.util.List;

final class FansTypeToken extends
    TypeToken<List<Lol>> {
  FansTypeToken(FansActivity activity) {
    this.activity = activity;
  }

  private final FansActivity activity;
}
