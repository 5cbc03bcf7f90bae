/*
 * Binds the holder's imGroupNotify field to the im_group_notify view found in source, failing with
 * the quoted description if that view is missing, and reset clears the field again.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class ChatListAdapter$MessageGroupNotifyHolder$$ViewInjector<T extends ChatListAdapter.MessageGroupNotifyHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_group_notify, "field 'imGroupNotify'");
    target.imGroupNotify = finder.castView(view, R.id.im_group_notify, "field 'imGroupNotify'");
  }

  @Override public void reset(T target) {
    target.imGroupNotify = null;
  }
}
