/*
 * Forwards item clicks from the recommended guild list to the guild activity's
 * OnRecommendGuildItemClick, passing along the same parent, view, position and id. It is built
 * with both the view injector and the activity.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.AdapterView;

final class GuildItemClickListener implements AdapterView.OnItemClickListener {
  GuildItemClickListener(GuildActivity$$ViewInjector guildActivity$$ViewInjector,
      GuildActivity guildActivity) {
    injector = guildActivity$$ViewInjector;
    this.activity = guildActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    activity.OnRecommendGuildItemClick(parent, v, position, id);

  }

  private final GuildActivity$$ViewInjector injector;
  private final GuildActivity activity;
}
