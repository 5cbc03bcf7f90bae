/*
 * Page listener for the remittance plan pager. Selecting a page updates the calendar and then the
 * month plan for that position, while scroll events don't change the screen.
 */
package com.welvibex.zq.activity;

import android.support.v4.view.ViewPager;

import com.welvibex.zq.dto.CustomDate;

final class RemittancePlanPageListener implements ViewPager.OnPageChangeListener {

    final RemittancePlanActivity activity;

    RemittancePlanPageListener(RemittancePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        // Both updates are static helpers that take the activity and the new page index, called in
        // this order.
        RemittancePlanActivity.updateCalendar(activity, position);
        RemittancePlanActivity.updateMonthPlan(activity, position);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        CustomDate date = new CustomDate();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        CustomDate date = new CustomDate();
    }
}
