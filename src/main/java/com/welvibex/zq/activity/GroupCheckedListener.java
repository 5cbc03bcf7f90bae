package com.welvibex.zq.activity;

import android.widget.RadioGroup;

import com.zhongqian.zq.R;

/**
 * Keeps the pager in step with the two radio tabs.
 */
final class GroupCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final SelectContactActivity activity;

	GroupCheckedListener(SelectContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// setCurrentItem is skipped when the pager already shows that page, so no redundant switch
		// occurs.
		if (checkedId == R.id.radio_button1 && activity.viewPager.getCurrentItem() != 0) {
			activity.viewPager.setCurrentItem(0);
		} else if (checkedId == R.id.radio_button2 && activity.viewPager.getCurrentItem() != 1) {
			activity.viewPager.setCurrentItem(1);
		}
	}
}
