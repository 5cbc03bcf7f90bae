package com.welvibex.zq.activity;

import android.support.v4.view.ViewPager;

 final class VisitorsPageListener implements ViewPager.OnPageChangeListener {
   final VisitorsActivity activity;

  VisitorsPageListener(VisitorsActivity activity) {
    this.activity = activity;
  }

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the pager on the selected page, then passes the position to selectTab. Scroll
		// callbacks do nothing.
		activity.viewPager.setCurrentItem(position);
		activity.selectTab(position);
	}
}
