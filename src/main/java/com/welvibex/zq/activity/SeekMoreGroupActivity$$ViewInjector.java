/*
 * Binds the group search screen's views and handlers onto an activity instance. inject looks up
 * each required view by id in the source, casts three of them into the target's fields, and gives
 * the back and cancel views debounced click listeners that both call target.onClick. The view with
 * id wangzizi gets an item listener that forwards only the tapped position to target.onItemClick.
 * reset clears the three fields and leaves the listeners in place.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhongqian.zq.R;

public class SeekMoreGroupActivity$$ViewInjector<T extends com.welvibex.zq.activity.SeekMoreGroupActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted
    // description names the member in that failure message.
    view = finder.findRequiredView(source, R.id.auto_text_username, "field 'mSeek'");
    target.mSeek = finder.castView(view, R.id.auto_text_username, "field 'mSeek'");
    view = finder.findRequiredView(source, R.id.list_users, "field 'mListUsers'");
    target.mListUsers = finder.castView(view, R.id.list_users, "field 'mListUsers'");
    view = finder.findRequiredView(source, R.id.linear_search, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.linear_search, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.image_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_cancel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The cast to AdapterView requires the view with this id to be an adapter view; otherwise a
    // ClassCastException is thrown here.
    view = finder.findRequiredView(source, R.id.wangzizi, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position p2 is passed on, matching the one-argument onItemClick in the
          // activity.
          target.onItemClick(p2);
        }
      });
  }

  /**
   * Only the injected fields are nulled; the click and item listeners set in inject stay attached
   * to their views.
   */
  @Override public void reset(T target) {
    target.mSeek = null;
    target.mListUsers = null;
    target.mLinearLayout = null;
  }
}
