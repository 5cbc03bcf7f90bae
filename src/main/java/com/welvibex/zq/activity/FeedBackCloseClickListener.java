/*
 * Click listener that finishes FeedBackActivity, closing the feedback screen with no further
 * action.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class FeedBackCloseClickListener implements View.OnClickListener {
  final FeedBackActivity activity;

  FeedBackCloseClickListener(FeedBackActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
