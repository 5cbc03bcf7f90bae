/*
 * Binds RedEnvelopeDetailActivity's list view and swipe-refresh layout by id, and clears both
 * fields again on reset.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

// Generated code from Butter Knife. Do not modify!
public class RedEnvelopeDetailActivity$$ViewInjector<T extends RedEnvelopeDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when the id is missing, and the string names the field in the error
   * message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.red_envelope_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.red_envelope_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mSwipeRefreshLayout'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.mSwipeRefreshLayout = null;
  }
}
