/*
 * Opens the full-size image viewer when a photo inside one dynamics item is tapped.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class PersonalPhotoClickListener implements AdapterView.OnItemClickListener {

  /**
   * The stored position picks the dynamics event whose photos are shown; the click's own pos picks
   * the starting photo within it.
   */
  PersonalPhotoClickListener(PersonalDynamics.DynamicsAdapter holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
    Intent intent = new Intent(holder.activity, ShowOriginalImageActivity.class);
    intent.putExtra("local", false);
    intent.putExtra("page", pos);
    // The list from getOrgPhotos is cast to ArrayList because putStringArrayListExtra takes an
    // ArrayList.
    intent.putStringArrayListExtra("paths", (ArrayList) holder.activity.events
        .get(position).getOrgPhotos());

    holder.activity.startActivity(intent);
  }

  private final PersonalDynamics.DynamicsAdapter holder;
  private final int position;
}
