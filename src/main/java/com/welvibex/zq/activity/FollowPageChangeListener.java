/*
 * Keeps the follow screen's tab selection in step with the pager when the user moves to another
 * page. Scroll state and offset events are ignored.
 */
package com.welvibex.zq.activity;

import android.support.v4.view.ViewPager;

final class FollowPageChangeListener implements ViewPager.OnPageChangeListener {
  FollowPageChangeListener(FollowActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPageScrollStateChanged(int arg0) {}

  @Override
  public final void onPageScrolled(int arg0, float arg1, int arg2) {}

  @Override
  public final void onPageSelected(int position) {
    activity.viewPager.setCurrentItem(position);
    activity.selectTab(position);
  }

  private final FollowActivity activity;
}
