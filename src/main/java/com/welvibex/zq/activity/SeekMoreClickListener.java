/*
 * Debounced click binding for SeekMoreUserActivity: doClick, invoked by the Butterknife base
 * class, forwards the clicked view to the activity's onClick.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 final class SeekMoreClickListener extends DebouncingOnClickListener {
   final SeekMoreUserActivity$$ViewInjector injector;
   final SeekMoreUserActivity target;

  SeekMoreClickListener(SeekMoreUserActivity$$ViewInjector injector, SeekMoreUserActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
