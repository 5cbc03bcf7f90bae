/*
 * Maps the four radio buttons of the fans screen to tab indexes 0 to 3 and asks the activity to
 * select that tab.
 */
package com.welvibex.zq.activity;

import android.widget.RadioGroup;

import com.zhongqian.zq.R;

final class FansTabCheckedListener implements
    RadioGroup.OnCheckedChangeListener {
  FansTabCheckedListener(FansActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    // Any other checked id matches no case and leaves the current tab unchanged.
    switch (checkedId) {
      case R.id.radio_button1: {
        activity.selectTab(0);
        break;
      }
      case R.id.radio_button2: {
        activity.selectTab(1);
        break;
      }
      case R.id.radio_button3: {
        activity.selectTab(2);
        break;
      }
      case R.id.radio_button4: {
        activity.selectTab(3);
        break;
      }


    }
  }

  private final FansActivity activity;
}
