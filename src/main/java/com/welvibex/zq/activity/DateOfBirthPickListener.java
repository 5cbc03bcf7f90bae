/*
 * Writes the date chosen in a TimePopupWindow into DateOfBirthActivity's birth-date text,
 * formatted by DateOfBirthActivity.formatDate.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.widget.pickelView.TimePopupWindow;

import java.util.Date;

final class DateOfBirthPickListener implements TimePopupWindow.TimePickListener {
  final DateOfBirthActivity activity;

  DateOfBirthPickListener(DateOfBirthActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onTimeSelect(Date date) {
    activity.birthText.setText(DateOfBirthActivity.formatDate(date));
  }
}
