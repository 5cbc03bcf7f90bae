/*
 * Sends taps to ReceiveRedEnvelope.onClicked with the tapped view. ButterKnife's
 * DebouncingOnClickListener ignores repeat clicks until its posted re-enable runs, so a quick
 * double tap triggers the handler once.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ReceiveRedEnvelopeClickListener extends DebouncingOnClickListener {

    final ChatListAdapter$ReceiveRedEnvelope$$ViewInjector injector;

    final ChatListAdapter.ReceiveRedEnvelope envelope;

    ReceiveRedEnvelopeClickListener(ChatListAdapter$ReceiveRedEnvelope$$ViewInjector injector, ChatListAdapter.ReceiveRedEnvelope envelope) {
        super();
        this.injector = injector;
        this.envelope = envelope;
    }

    @Override
    public final void doClick(View view) {
        envelope.onClicked(view);
    }
}
