/*
 * Wires a left-side message holder. Five views are found in source and cast into its fields, the
 * image view gets a click and a long-click listener, and the im_message_left container gets a
 * second long-click listener. reset nulls the five fields only.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class ChatListAdapter$MessageLeftHolder$$ViewInjector<T extends ChatListAdapter.MessageLeftHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the id is missing from source or the view
    // has the wrong class.
    view = finder.findRequiredView(source, R.id.text_im_msg, "field 'mMsgText'");
    target.mMsgText = finder.castView(view, R.id.text_im_msg, "field 'mMsgText'");
    view = finder.findRequiredView(source, R.id.im_image_content, "field 'mMsgImage', method 'onClick', and method 'onLongClick'");
    target.mMsgImage = finder.castView(view, R.id.im_image_content, "field 'mMsgImage'");
    // Click and long-click both go on the image view, as its description names onClick and
    // onLongClick.
    view.setOnClickListener(
      new LeftHolderClickListener(this, target));
    view.setOnLongClickListener(
        new LeftHolderLongClickListener(this, target));

    view = finder.findRequiredView(source, R.id.im_default_avatar, "field 'mUserAvatar'");
    target.mUserAvatar = finder.castView(view, R.id.im_default_avatar, "field 'mUserAvatar'");
    view = finder.findRequiredView(source, R.id.im_time_group, "field 'mTimeGroup'");
    target.mTimeGroup = finder.castView(view, R.id.im_time_group, "field 'mTimeGroup'");
    view = finder.findRequiredView(source, R.id.im_nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.im_nick_name, "field 'mNickName'");

    // The bubble container is not stored in a field; it is looked up only to take its own
    // long-click listener.
    view = finder.findRequiredView(source, R.id.im_message_left, "method 'onLongClick'");
    view.setOnLongClickListener(
        new LeftHolderLongClickListener2(this, target));
  }

  @Override public void reset(T target) {
    target.mMsgText = null;
    target.mMsgImage = null;
    target.mUserAvatar = null;
    target.mTimeGroup = null;
    target.mNickName = null;
  }

}
