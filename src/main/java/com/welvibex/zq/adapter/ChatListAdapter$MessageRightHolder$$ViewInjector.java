/*
 * Wires a right-side message holder. Seven views are found in source and cast into the holder's
 * fields, the image view gets a click and a long-click listener, the resend button gets a click
 * listener, and the im_message_right container gets a long-click listener. Any missing id or wrong
 * view class fails with the quoted description.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class ChatListAdapter$MessageRightHolder$$ViewInjector<T extends ChatListAdapter.MessageRightHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_im_msg, "field 'mMsgText'");
    target.mMsgText = finder.castView(view, R.id.text_im_msg, "field 'mMsgText'");
    view = finder.findRequiredView(source, R.id.im_image_content, "field 'mMsgImage', method 'onClick', and method 'onLongClick'");
    target.mMsgImage = finder.castView(view, R.id.im_image_content, "field 'mMsgImage'");
    view.setOnClickListener(
        new RightHolderClickListener(this, target));
    view.setOnLongClickListener(
        new RightHolderLongClickListener(this, target));

    // The resend button gets its own click listener instance, separate from the image's, although
    // both descriptions name onClick.
    view = finder.findRequiredView(source, R.id.im_btn_resend, "field 'mMsgReSend' and method 'onClick'");
    target.mMsgReSend = finder.castView(view, R.id.im_btn_resend, "field 'mMsgReSend'");
    view.setOnClickListener(
        new RightHolderClickListener2(this, target));

    view = finder.findRequiredView(source, R.id.im_default_avatar, "field 'mUserAvatar'");
    target.mUserAvatar = finder.castView(view, R.id.im_default_avatar, "field 'mUserAvatar'");

    view = finder.findRequiredView(source, R.id.im_time_group, "field 'mTimeGroup'");
    target.mTimeGroup = finder.castView(view, R.id.im_time_group, "field 'mTimeGroup'");
    view = finder.findRequiredView(source, R.id.im_sending, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.im_sending, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.im_nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.im_nick_name, "field 'mNickName'");

    // The bubble container is used only for its long-click listener and is not stored.
    view = finder.findRequiredView(source, R.id.im_message_right, "method 'onLongClick'");
    view.setOnLongClickListener(
        new RightHolderLongClickListener2(this, target));
  }

  /**
   * Clearing the seven fields drops the holder's view references; nothing here detaches the
   * listeners set in inject.
   */
  @Override public void reset(T target) {
    target.mMsgText = null;
    target.mMsgImage = null;
    target.mMsgReSend = null;
    target.mUserAvatar = null;
    target.mTimeGroup = null;
    target.mProgress = null;
    target.mNickName = null;
  }
}
