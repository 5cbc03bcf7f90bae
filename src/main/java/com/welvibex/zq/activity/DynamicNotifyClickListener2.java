/*
 * Butter Knife debouncing click listener created by DynamicNotifyActivity's view injector. Its
 * base class drops rapid repeat clicks, and each click it accepts is forwarded to the activity's
 * onClick.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DynamicNotifyClickListener2 extends DebouncingOnClickListener {
  final DynamicNotifyActivity$$ViewInjector viewInjector;
  final DynamicNotifyActivity activity;

  DynamicNotifyClickListener2(DynamicNotifyActivity$$ViewInjector injector,
      DynamicNotifyActivity activity) {
    this.viewInjector = injector;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}
