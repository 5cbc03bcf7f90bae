/*
 * Saves and closes the hobby screen when the keyboard action is unspecified (0) or done (6).
 */
package com.welvibex.zq.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class HobbyEditorActionListener implements TextView.OnEditorActionListener {
  final HobbihesActivity activity;

  @Override
  public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
    if (i == 0 || i == 6) {
      activity.saveAndFinish();
    }
    // Returning false leaves the event unconsumed, so the default editor handling still runs.
    return false;
  }

  HobbyEditorActionListener(HobbihesActivity activity) {
    this.activity = activity;
  }
}
