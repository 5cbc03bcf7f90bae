/*
 * Keeps HLOtherDataImageShowActivity's current image index in step with the pager and refreshes
 * its title on every page selection.
 */
package com.welvibex.zq.activity;

import android.support.v4.view.ViewPager;

 final class ImagePageListener implements ViewPager.OnPageChangeListener {
   /**
    * The activity whose currentIndex field is written directly from the pager callback.
    */
   final HLOtherDataImageShowActivity activity;

  ImagePageListener(HLOtherDataImageShowActivity activity) {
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
		// The index is updated before updateTitle() is called. Scroll callbacks do nothing.
		activity.currentIndex = position;
		activity.updateTitle();
	}
}
