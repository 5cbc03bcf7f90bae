/*
 * Wires an incoming envelope holder. The time, content text, avatar and nick name views are found
 * in source and cast into the holder's four fields, and a click listener is attached to
 * view_red_envelope. reset nulls the four fields.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class ChatListAdapter$RedEnvelopeLeftHolder$$ViewInjector<T extends ChatListAdapter.RedEnvelopeLeftHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_time_group, "field 'mTimeGroup'");
    target.mTimeGroup = finder.castView(view, R.id.im_time_group, "field 'mTimeGroup'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'mTextContent'");
    target.mTextContent = finder.castView(view, R.id.text_content, "field 'mTextContent'");
    view = finder.findRequiredView(source, R.id.im_default_avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.im_default_avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.im_nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.im_nick_name, "field 'mNickName'");
    // view_red_envelope is not kept in a field; it is looked up only so the click listener has a
    // view, and its description names onItemClicked.
    view = finder.findRequiredView(source, R.id.view_red_envelope, "method 'onItemClicked'");
    view.setOnClickListener(
      new RedEnvelopeLeftClickListener(this, target));
  }

  @Override public void reset(T target) {
    target.mTimeGroup = null;
    target.mTextContent = null;
    target.mAvatar = null;
    target.mNickName = null;
  }
}
