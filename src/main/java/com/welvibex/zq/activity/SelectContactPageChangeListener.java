package com.welvibex.zq.activity;

import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.zhongqian.zq.R;

/**
 * Keeps the two-tab radio group in step with the pager: page 0 checks radio_button1 and page 1
 * checks radio_button2. Other pages and the scroll callbacks change nothing.
 */
final class SelectContactPageChangeListener implements ViewPager.OnPageChangeListener
{
    final SelectContactActivity activity;
    final RadioGroup group;

    SelectContactPageChangeListener(final SelectContactActivity activity, final RadioGroup group)
    {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels)
    {
    }

    @Override
    public final void onPageSelected(final int n)
    {
        // check runs only when the button is not already selected, so a swipe doesn't fire the
        // group's change callback for a choice it already has.
        if (n == 0 && this.group.getCheckedRadioButtonId() != R.id.radio_button1)
        {
            this.group.check(R.id.radio_button1);
        }
        else if (n == 1 && this.group.getCheckedRadioButtonId() != R.id.radio_button2)
        {
            this.group.check(R.id.radio_button2);
        }
    }

    @Override
    public final void onPageScrollStateChanged(final int n)
    {
    }
}
