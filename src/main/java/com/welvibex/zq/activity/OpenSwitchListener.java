/*
 * Sends the switch's new state as open=1 when checked or 0 when unchecked. It reuses the settings
 * activity's request and reports through TaskResultCallback.
 */
package com.welvibex.zq.activity;

import android.widget.CompoundButton;

final class OpenSwitchListener implements CompoundButton.OnCheckedChangeListener {
  OpenSwitchListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    activity.request.put("open", Integer.valueOf(isChecked ? 1 : 0));
    activity.request.execute(new TaskResultCallback(this));
  }

  final SettingActivity activity;
}
