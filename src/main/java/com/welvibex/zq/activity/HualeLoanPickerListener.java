/*
 * Links two pickers on the loan screen. When the first picker changes, the second picker's choices
 * are rebuilt from the new value.
 */
package com.welvibex.zq.activity;

import android.widget.NumberPicker;

final class HualeLoanPickerListener implements NumberPicker.OnValueChangeListener {
  HualeLoanPickerListener(HualeLoanActivity activity, NumberPicker secondPicker) {
    this.activity = activity;
    picker = secondPicker;
  }

  @Override
  public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    HualeLoanActivity activity = this.activity;
    NumberPicker secondPicker = this.picker;
    // Resets the second picker to its first entry before its options are swapped for those built
    // from newVal.
    secondPicker.setValue(0);
    HualeLoanActivity.setupPicker(secondPicker, activity.buildRateOptions(newVal));
  }

  private final HualeLoanActivity activity;
  private final NumberPicker picker;
}
