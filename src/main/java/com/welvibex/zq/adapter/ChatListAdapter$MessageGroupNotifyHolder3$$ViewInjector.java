/*
 * Stores the text_content view in mtextContent and attaches a click listener to im_group_notify_3
 * without keeping that view in any field, so reset has only mtextContent to clear.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class ChatListAdapter$MessageGroupNotifyHolder3$$ViewInjector<T extends ChatListAdapter.MessageGroupNotifyHolder3> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_content, "field 'mtextContent'");
    target.mtextContent = finder.castView(view, R.id.text_content, "field 'mtextContent'");
    // This view is looked up only so it can take the listener.
    view = finder.findRequiredView(source, R.id.im_group_notify_3, "method 'onNotifyClicked'");
    view.setOnClickListener(
      new NotifyHolder3ClickListener(this, target));
  }

  @Override public void reset(T target) {
    target.mtextContent = null;
  }
}
