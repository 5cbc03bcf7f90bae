/*
 * Drives the chart pager from the trend radio group: checking rb_jjct moves the pager to page 0,
 * and checking rb_iit moves it to page 1. The page is changed only when it differs from the
 * current one, so together with TrendPageListener, which re-checks a button only when needed, a
 * change does not bounce back and forth. Any other checked id is ignored.
 */
package com.welvibex.zq.fragment;

import android.widget.RadioGroup;

import com.zhongqian.zq.R;

final class TrendCheckListener implements RadioGroup.OnCheckedChangeListener {
        TrendCheckListener(MineFragment fragment) {
            this.mineFragment = fragment;
        }

        final MineFragment mineFragment;

        @Override
        public final void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_jjct:
                    if (mineFragment.brokenPager.getCurrentItem() != 0) {
                        if (mineFragment.brokenPager.getCurrentItem() == 0) {
                            break;
                        }
                        mineFragment.brokenPager.setCurrentItem(0);
                    }
                    break;
                case R.id.rb_iit:
                    if (mineFragment.brokenPager.getCurrentItem() != 1) {
                        if (mineFragment.brokenPager.getCurrentItem() == 1) {
                            break;
                        }
                        mineFragment.brokenPager.setCurrentItem(1);
                    }
                    break;
            }
        }
    }
