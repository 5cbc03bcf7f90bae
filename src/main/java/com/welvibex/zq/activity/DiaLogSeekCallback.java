/*
 * Fills DiaLogSeekActivity's category list from a map returned by a request. The result is merged
 * into categoryMap, and each value is appended to the activity's categories in key iteration
 * order. The list view then receives the adapter. A failure only shows the message.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.adapter.StringListAdapter;
import com.welvibex.zq.api.ApiCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class DiaLogSeekCallback implements ApiCallback {
  final DiaLogSeekActivity activity;
  final Map categoryMap;
  final StringListAdapter adapter;

  DiaLogSeekCallback(DiaLogSeekActivity activity, Map categoryMap, StringListAdapter adapter) {
    this.activity = activity;
    this.categoryMap = categoryMap;
    this.adapter = adapter;
  }

  @Override
  public final void onSuccess(Object o) {
    Map map = (Map) o;
    categoryMap.putAll(map);
    // The loop walks the whole merged map, so entries that were already in categoryMap before this
    // call are added to categories again.
    Iterator iterator = categoryMap.keySet().iterator();
    while (iterator.hasNext()) {
      Map<String, String> zwMap2 = new HashMap<String, String>();
      // After the loop, selectedCategory holds the last key visited in the map's iteration order.
      activity.selectedCategory = (String) iterator.next();
      String category = (String) categoryMap.get(activity.selectedCategory);
      zwMap2.put(activity.selectedCategory, category);
      activity.categories.add(category);
    }

    // The adapter is set only after categories has been filled.
    activity.listView.setAdapter(adapter);
  }

  @Override
  public final void onFailure(String s, int i) {
    activity.toastIfAny(s);
  }
}
