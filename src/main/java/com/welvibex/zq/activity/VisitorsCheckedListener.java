/*
 * Switches the visitors screen between its two tabs as the radio selection changes. radio_button1
 * selects tab 0 and radio_button2 selects tab 1; any other id leaves the tab as it is.
 */
package com.welvibex.zq.activity;

import android.widget.RadioGroup;

import com.zhongqian.zq.R;

class VisitorsCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final VisitorsActivity activity;

    VisitorsCheckedListener(VisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_button1:
                activity.selectTab(0);
                break;
            case R.id.radio_button2:
                activity.selectTab(1);
                break;
        }
    }
}
