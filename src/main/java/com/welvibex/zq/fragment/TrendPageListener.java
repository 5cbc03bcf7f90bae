/*
 * Keeps the trend radio group in step with swipes on the chart pager: page 0 checks rb_jjct and
 * page 1 checks rb_iit. A button is checked only when it is not already checked, so
 * TrendCheckListener does not move the pager again. The scroll callbacks do nothing.
 */
package com.welvibex.zq.fragment;

import android.support.v4.view.ViewPager;

import com.zhongqian.zq.R;

final class TrendPageListener implements ViewPager.OnPageChangeListener {
        TrendPageListener(MineFragment fragment) {
            this.mineFragment = fragment;
        }

        final MineFragment mineFragment;

        @Override
        public final void onPageScrolled(int arg0, float arg1, int arg2) {

        }
    
        @Override
        public final void onPageSelected(int position) {
            switch (position) {
                case 0:
                    if (mineFragment.trendRadioGroup.getCheckedRadioButtonId() != R.id.rb_jjct) {
                        mineFragment.trendRadioGroup.check(R.id.rb_jjct);
                    }
                    break;
                case 1:
                    if (mineFragment.trendRadioGroup.getCheckedRadioButtonId() != R.id.rb_iit) {
                        mineFragment.trendRadioGroup.check(R.id.rb_iit);
                    }
                    break;
            }
        }

        @Override
        public final void onPageScrollStateChanged(int arg0) {

        }
    }
