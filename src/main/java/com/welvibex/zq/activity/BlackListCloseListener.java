/*
 * Closes the blacklist screen when the attached view is clicked, by finishing the activity it was
 * given.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class BlackListCloseListener implements View.OnClickListener {
  final BlackListActivity activity;

  BlackListCloseListener(BlackListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.finish();
  }
}
