/*
 * Binds the six header views of RedEnvelopeDetailActivity.HeaderViewHolder by id from the given
 * source. That source is the header view passed to ButterKnife.inject in the holder's constructor,
 * and reset sets all six fields back to null.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

// Generated code from Butter Knife. Do not modify!
public class RedEnvelopeDetailActivity$HeaderViewHolder$$ViewInjector<T extends RedEnvelopeDetailActivity.HeaderViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each id is looked up as required and then cast to the field's declared type. The string names
   * the field in the error raised when the view is missing or has the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'mImageAvatar'");
    target.mImageAvatar = finder.castView(view, R.id.avatar, "field 'mImageAvatar'");
    view = finder.findRequiredView(source, R.id.text_who_send_to, "field 'mTextWhoSendTo'");
    target.mTextWhoSendTo = finder.castView(view, R.id.text_who_send_to, "field 'mTextWhoSendTo'");
    view = finder.findRequiredView(source, R.id.text_msg_content, "field 'mTextMsgContent'");
    target.mTextMsgContent = finder.castView(view, R.id.text_msg_content, "field 'mTextMsgContent'");
    view = finder.findRequiredView(source, R.id.text_amount, "field 'mTextAmount'");
    target.mTextAmount = finder.castView(view, R.id.text_amount, "field 'mTextAmount'");
    view = finder.findRequiredView(source, R.id.receive_status, "field 'mTextReceiveStatus'");
    target.mTextReceiveStatus = finder.castView(view, R.id.receive_status, "field 'mTextReceiveStatus'");
    view = finder.findRequiredView(source, R.id.text_show_save, "field 'mTextShowSave'");
    target.mTextShowSave = finder.castView(view, R.id.text_show_save, "field 'mTextShowSave'");
  }

  /**
   * After reset the holder's fields are null, so the header must be injected again before
   * bindDetail can use them.
   */
  @Override public void reset(T target) {
    target.mImageAvatar = null;
    target.mTextWhoSendTo = null;
    target.mTextMsgContent = null;
    target.mTextAmount = null;
    target.mTextReceiveStatus = null;
    target.mTextShowSave = null;
  }
}
