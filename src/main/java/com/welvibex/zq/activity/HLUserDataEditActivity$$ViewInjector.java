/*
 * Binds the four tabs and the progress bar of HLUserDataEditActivity by resource id and gives each
 * tab its own click-listener object. ButterKnife's findRequiredView throws when a view is missing
 * from the layout. inject must run before the activity reads these fields. reset sets all five
 * references back to null.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class HLUserDataEditActivity$$ViewInjector<T extends com.welvibex.zq.activity.HLUserDataEditActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hl_tab_1, "field 'mTab1' and method 'onTabClick'");
    target.mTab1 = view;
    view.setOnClickListener(
      new com.welvibex.zq.activity.HLUserDataTabClickListener(this, target));
    view = finder.findRequiredView(source, R.id.hl_tab_2, "field 'mTab2' and method 'onTabClick'");
    target.mTab2 = view;
    view.setOnClickListener(
      new com.welvibex.zq.activity.TabClickListener(this, target));
    view = finder.findRequiredView(source, R.id.hl_tab_3, "field 'mTab3' and method 'onTabClick'");
    target.mTab3 = view;
    view.setOnClickListener(
      new com.welvibex.zq.activity.HLUserDataEditClickListener(this, target));
    view = finder.findRequiredView(source, R.id.hl_tab_4, "field 'mTab4' and method 'onTabClick'");
    target.mTab4 = view;
    view.setOnClickListener(
      new com.welvibex.zq.activity.UserDataEditClickListener(this, target));
    view = finder.findRequiredView(source, R.id.data_progress, "field 'mProgressBar'");
    // castView checks that the view found under data_progress really is a ProgressBar before it is
    // stored in the typed field.
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.data_progress, "field 'mProgressBar'");
  }

  @Override public void reset(T target) {
    target.mTab1 = null;
    target.mTab2 = null;
    target.mTab3 = null;
    target.mTab4 = null;
    target.mProgressBar = null;
  }
}
