package com.welvibex.zq.activity;

import android.view.View;

/**
 * Delegates every click to StreetAddrActivity.returnAddress on the owning activity.
 */
final class StreetAddrClickListener implements View.OnClickListener {
  StreetAddrClickListener(StreetAddrActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    StreetAddrActivity.returnAddress(activity);
  }



  private final StreetAddrActivity activity;
}
