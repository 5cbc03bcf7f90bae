/*
 * Feeds the investments pager from the activity's prebuilt pages array, so the tab count and each
 * fragment come straight from that array.
 */
package com.welvibex.zq.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class InvestmentPagerAdapter extends FragmentPagerAdapter {
    final MyInvestmentsActivity activity;

    InvestmentPagerAdapter(MyInvestmentsActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for positions that have no fragment yet. The
        // position runs from 0 to pages.length - 1.
        return this.activity.pages[position];
    }

    @Override
    public int getCount() {
        return activity.pages.length;
    }
}
