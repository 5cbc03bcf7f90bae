/*
 * Closes the about-us screen when the clicked view is tapped, by finishing the activity it was
 * built with.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class AboutUsBackListener implements View.OnClickListener {
  AboutUsBackListener(AboutUsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }

  private final AboutUsActivity activity;
}
