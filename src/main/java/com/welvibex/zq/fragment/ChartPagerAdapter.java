/*
 * Supplies the two pages of the fragment's trend-chart ViewPager. Each call builds a fresh
 * line-chart widget, adds it to the pager and stores it on the fragment, so that updateCharts on
 * the fragment can later push data into it. Page 0 becomes chartJjct and page 1 becomes chartIit.
 */
package com.welvibex.zq.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.welvibex.zq.widget.BrokenLineWidget;

final class ChartPagerAdapter extends PagerAdapter {
        ChartPagerAdapter(MineFragment fragment) {
            this.mineFragment = fragment;
        }

        final MineFragment mineFragment;

        @Override
        public final int getCount() {
            return 2;
        }

        @Override
        public final boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key object, so a page matches
            // only the identical view.
            return arg0 == arg1;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    
        @Override
        public final Object instantiateItem(ViewGroup container, final int position) {
            // getCount limits positions to 0 and 1, so the null fallback is only reached for a
            // position outside that range.
            BrokenLineWidget view = null;
            if (position == 0) {
                mineFragment.chartJjct = new BrokenLineWidget(mineFragment.getContext());
                container.addView(mineFragment.chartJjct);
                view = mineFragment.chartJjct;
            } else if (position == 1) {
                mineFragment.chartIit = new BrokenLineWidget(mineFragment.getContext());
                container.addView(mineFragment.chartIit);
                view = mineFragment.chartIit;
            }
            return view;
        }
    }
