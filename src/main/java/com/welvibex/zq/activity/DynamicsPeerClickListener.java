/*
 * Opens a profile when the releaser avatar on the dynamics detail screen is tapped. The viewer's
 * own event leads to their own home screen, and any other event leads to that user's home page.
 */
package com.welvibex.zq.activity;

import android.content.Intent;
import android.view.View;

final class DynamicsPeerClickListener implements View.OnClickListener {
  final DynamicsDetailCallback callback;

  DynamicsPeerClickListener(DynamicsDetailCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onClick(View v) {
    // Compares the logged-in user's uuid with the event's peer id. MyHomeActivity needs no extra,
    // while OthersHomePageActivity receives the peer id as "uuid".
    if (BaseActivity.application.getUserModel().getUser().getUuid()
        .equals(callback.activity.event.getPeerId())) {
      Intent intent = new Intent(callback.activity, MyHomeActivity.class);
      callback.activity.startActivity(intent);
    } else {
      Intent intent = new Intent(callback.activity, OthersHomePageActivity.class);
      intent.putExtra("uuid", callback.activity.event.getPeerId());
      callback.activity.startActivity(intent);
    }
  }
}
