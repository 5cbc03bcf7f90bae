package com.welvibex.zq.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * This is a debounced ButterKnife click binding. It calls onEducationClicked without the view.
 */
final class TextEducationClickListener extends DebouncingOnClickListener {
  final HLSchoolDataFragment$$ViewInjector injector;
  final HLSchoolDataFragment fragment;

  TextEducationClickListener(HLSchoolDataFragment$$ViewInjector injector, HLSchoolDataFragment target) {
    this.injector = injector;
    fragment = target;
  }

  @Override
  public void doClick(View p1) {
    fragment.onEducationClicked();
  }
}
