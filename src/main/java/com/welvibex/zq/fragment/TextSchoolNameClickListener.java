package com.welvibex.zq.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * This is a debounced ButterKnife click binding. It calls onSchoolNameClicked.
 */
final class TextSchoolNameClickListener extends DebouncingOnClickListener {
  final HLSchoolDataFragment$$ViewInjector injector;
  final HLSchoolDataFragment fragment;

  TextSchoolNameClickListener(HLSchoolDataFragment$$ViewInjector injector, HLSchoolDataFragment target) {
    this.injector = injector;
    fragment = target;
  }

  @Override
  public void doClick(View p1) {
    fragment.onSchoolNameClicked();
  }
}
