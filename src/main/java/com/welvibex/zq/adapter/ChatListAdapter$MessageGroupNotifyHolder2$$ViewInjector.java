/*
 * Looks up the im_group_notify_2 and reassign views in source and stores them in the holder's
 * imGroupNotify and reassign fields. It attaches a click listener to reassign, and reset nulls
 * both fields.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class ChatListAdapter$MessageGroupNotifyHolder2$$ViewInjector<T extends ChatListAdapter.MessageGroupNotifyHolder2> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_group_notify_2, "field 'imGroupNotify'");
    target.imGroupNotify = finder.castView(view, R.id.im_group_notify_2, "field 'imGroupNotify'");
    view = finder.findRequiredView(source, R.id.reassign, "field 'reassign' and method 'onNotifyClicked'");
    target.reassign = finder.castView(view, R.id.reassign, "field 'reassign'");
    // The listener goes on the reassign view that was just cast, and the description string names
    // onNotifyClicked as its handler.
    view.setOnClickListener(
      new NotifyHolder2ClickListener(this, target));
  }

  @Override public void reset(T target) {
    target.imGroupNotify = null;
    target.reassign = null;
  }
}
