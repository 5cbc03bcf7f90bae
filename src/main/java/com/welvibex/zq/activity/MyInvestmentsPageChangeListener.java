/*
 * Tells the investments screen which pager page became selected; the scroll callbacks are left
 * empty.
 */
package com.welvibex.zq.activity;

import android.support.v4.view.ViewPager;

final class MyInvestmentsPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final MyInvestmentsActivity activity;

    MyInvestmentsPageChangeListener(MyInvestmentsActivity myinvestmentsactivity) {
        activity = myinvestmentsactivity;
    }

    public final void onPageScrollStateChanged(int i) {
    }

    public final void onPageScrolled(int i, float f, int j) {
    }

    /**
     * ViewPager calls this once a page becomes current, whether by swipe or by setCurrentItem; the
     * index goes unchanged to the static selectPage.
     */
    public final void onPageSelected(int position) {
        MyInvestmentsActivity.selectPage(activity, position);
    }
}
