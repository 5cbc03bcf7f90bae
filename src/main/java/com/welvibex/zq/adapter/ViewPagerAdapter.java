/*
 * Cycles a fixed array of views in a ViewPager that seems endless. getCount reports
 * Integer.MAX_VALUE, and each position maps to views[position % views.length]; for example,
 * position 7 with 3 views shows views[1].
 */
package com.welvibex.zq.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public final class ViewPagerAdapter<V extends View> extends PagerAdapter {

    public V[] views;

    public ViewPagerAdapter(V[] v) {
        views = v;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Once the pager holds as many children as there are views, the chosen view is detached
        // before being re-added at index 0, since a View can have only one parent.
        if (((ViewPager) container).getChildCount() == views.length) {
            ((ViewPager) container).removeView(views[position % views.length]);
        }
        ((ViewPager) container).addView(views[position % views.length], 0);
        return views[position % views.length];// 返回一个Obj对象
    }

    @Override
    public final int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(container);
    }
}
