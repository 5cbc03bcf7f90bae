/*
 * Sends taps to RedEnvelopeLeftHolder.onItemClicked with the tapped view. ButterKnife's
 * DebouncingOnClickListener ignores repeat clicks until its posted re-enable runs, so a quick
 * double tap triggers the handler once.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RedEnvelopeLeftClickListener extends DebouncingOnClickListener {

    final ChatListAdapter$RedEnvelopeLeftHolder$$ViewInjector injector;

    final ChatListAdapter.RedEnvelopeLeftHolder holder;

    RedEnvelopeLeftClickListener(ChatListAdapter$RedEnvelopeLeftHolder$$ViewInjector injector, ChatListAdapter.RedEnvelopeLeftHolder holder) {
        super();
        this.injector = injector;
        this.holder = holder;
    }

    @Override
    public final void doClick(View view) {
        holder.onItemClicked(view);
    }
}
