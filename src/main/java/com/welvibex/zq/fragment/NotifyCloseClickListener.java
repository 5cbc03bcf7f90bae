package com.welvibex.zq.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * This is a debounced ButterKnife click binding. It forwards the click to closeNotify.
 */
final class NotifyCloseClickListener extends DebouncingOnClickListener {
  final HLRelationDataFragment$$ViewInjector injector;
  final HLRelationDataFragment fragment;

  NotifyCloseClickListener(HLRelationDataFragment$$ViewInjector injector, HLRelationDataFragment target) {
    this.injector = injector;
    fragment = target;
  }

  @Override
  public void doClick(View view) {
    fragment.closeNotify();
  }
}
