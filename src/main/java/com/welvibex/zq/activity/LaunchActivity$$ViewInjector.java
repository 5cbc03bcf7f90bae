/*
 * Binds LaunchActivity's two image views by layout id with ButterKnife. inject looks up each
 * required view and casts it into its field, and reset sets both fields back to null.
 * findRequiredView fails with the given field description when a view is missing.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class LaunchActivity$$ViewInjector<T extends LaunchActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.launch_pic, "field 'mLaunchPic'");
        target.mLaunchPic = (ImageView) finder.castView(view, R.id.launch_pic, "field 'mLaunchPic'");
        view = finder.findRequiredView(source, R.id.cacheImage, "field 'mCacheView'");
        target.mCacheView = (ImageView) finder.castView(view, R.id.cacheImage, "field 'mCacheView'");
    }

    @Override public void reset(T target) {
        target.mLaunchPic = null;
        target.mCacheView = null;
    }
}
