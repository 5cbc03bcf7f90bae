package com.welvibex.zq.activity;

import android.widget.RadioGroup;

import com.zhongqian.zq.R;

/**
 * Maps the three radio buttons to pages 0, 1 and 2; any other id, including -1 from a cleared
 * group, changes nothing.
 */
final class MyInvestmentsTabListener implements RadioGroup.OnCheckedChangeListener {
    final MyInvestmentsActivity activity;

    MyInvestmentsTabListener(MyInvestmentsActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_button1:
                this.activity.selectPage(0);
                return;
            case R.id.radio_button2:
                this.activity.selectPage(1);
                return;
            case R.id.radio_button3:
                this.activity.selectPage(2);
                return;
            default:
                return;
        }
    }
}
