/*
 * ButterKnife binding for GroupActivity: inject looks up the three section layouts by id in the
 * source and assigns them to the activity's fields, and reset clears them.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class GroupActivity$$ViewInjector<T extends GroupActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
    // findRequiredView throws an exception naming the field if the id is absent, and castView
    // throws if the view is not a LinearLayout.
    target.mManage = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.manage_group, "field 'mManage'"), R.id.manage_group, "field 'mManage'");
    target.mAdd = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.add_group, "field 'mAdd'"), R.id.add_group, "field 'mAdd'");
    target.mRecommend = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.recommend_group, "field 'mRecommend'"), R.id.recommend_group, "field 'mRecommend'");
  }

  @Override public void reset(final T target) {
    target.mManage = null;
    target.mAdd = null;
    target.mRecommend = null;
  }
}
