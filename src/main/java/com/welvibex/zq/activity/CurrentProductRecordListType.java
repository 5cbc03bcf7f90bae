/*
 * Gson TypeToken that captures List<CurrentProductRecord>, so that the generic list can be
 * deserialized. It holds the CurrentTreasureRedeemedActivity that created it.
 */
package com.welvibex.zq.activity;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.CurrentProductRecord;

import java.util.List;

final class CurrentProductRecordListType extends TypeToken<List<CurrentProductRecord>> {
  final CurrentTreasureRedeemedActivity activity;

  CurrentProductRecordListType(CurrentTreasureRedeemedActivity activity) {
    this.activity = activity;
  }
}
