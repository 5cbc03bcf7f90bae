/*
 * Attaches the title text and image pager to fields of HLOtherDataImageShowActivity, and wires its
 * trash and back buttons. The two buttons are not stored; inject only sets click listeners that
 * call the activity's methods with no arguments. reset nulls just the two fields.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

// Generated code from Butter Knife. Do not modify!
public class HLOtherDataImageShowActivity$$ViewInjector<T extends HLOtherDataImageShowActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.hl_other_view_pager_show, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.hl_other_view_pager_show, "field 'mPager'");
    // The trash button's click opens the delete confirmation through onBtnTrashClicked.
    view = finder.findRequiredView(source, R.id.btn_trash, "method 'onBtnTrashClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onBtnTrashClicked();
        }
      });
    // The back button's click runs onBtnBackClicked, which finishes the activity.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBtnBackClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onBtnBackClicked();
        }
      });
  }

  @Override public void reset(T target) {
    target.mTextTitle = null;
    target.mPager = null;
  }
}
