/*
 * Stores the im_chat_receive_red_envelope view in mReceiveRedEnvelopeText and attaches a click
 * listener to that same view, so the text is also the tap target; reset nulls the field.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zhongqian.zq.R;

public class ChatListAdapter$ReceiveRedEnvelope$$ViewInjector<T extends ChatListAdapter.ReceiveRedEnvelope> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong class fails with the quoted description.
    view = finder.findRequiredView(source, R.id.im_chat_receive_red_envelope, "field 'mReceiveRedEnvelopeText' and method 'onClicked'");
    target.mReceiveRedEnvelopeText = finder.castView(view, R.id.im_chat_receive_red_envelope, "field 'mReceiveRedEnvelopeText'");
    view.setOnClickListener(
      new ReceiveRedEnvelopeClickListener(this, target));
  }

  @Override public void reset(T target) {
    target.mReceiveRedEnvelopeText = null;
  }
}
