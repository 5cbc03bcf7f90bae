package com.welvibex.zq.activity;

import android.support.v4.view.ViewPager;

final class FansPageChangeListener implements ViewPager.OnPageChangeListener {
  final FansActivity activity;

  FansPageChangeListener(FansActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPageScrollStateChanged(int arg0) {
  }

  @Override
  public final void onPageScrolled(int arg0, float arg1, int arg2) {
  }

  /**
   * Keeps viewPager on the selected page and passes the position to FansActivity.selectTab. The
   * scroll callbacks do nothing.
   */
  @Override
  public final void onPageSelected(int position) {
    activity.viewPager.setCurrentItem(position);
    activity.selectTab(position);
  }
}
