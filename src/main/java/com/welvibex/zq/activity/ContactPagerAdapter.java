/*
 * Two-page PagerAdapter whose pages are views that SelectContactActivity has already built, not
 * views inflated here. instantiateItem attaches the page's view to the container and returns that
 * same view as the page key, which is why isViewFromObject can compare by identity.
 */
package com.welvibex.zq.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class ContactPagerAdapter extends PagerAdapter {
    final SelectContactActivity activity;

    ContactPagerAdapter(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return getPageView(container, position);
    }

    private View getPageView(ViewGroup parent, int position) {
        View view = null;
        // A view with a parent cannot be added again. So when the container already holds both
        // pages, this page's view is detached first and any exception from that is ignored. It is
        // then re-added at child index 0. Positions other than 0 and 1 fall through and return
        // null.
        if (position == 0) {
            if (parent.getChildCount() == 2) {
                try {
                    parent.removeView(activity.firstPageView);
                } catch (Exception e) {
                }
            }
            parent.addView(activity.firstPageView, 0);
            view = activity.firstPageView;
        } else if (position == 1) {
            if (parent.getChildCount() == 2) {
                try {
                    parent.removeView(activity.secondPageView);
                } catch (Exception e) {
                }
            }
            parent.addView(activity.secondPageView, 0);
            view = activity.secondPageView;
        }
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }
}
