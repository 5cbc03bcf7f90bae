/*
 * Sends taps to RedEnvelopeRightHolder.onItemClicked with the tapped view. ButterKnife's
 * DebouncingOnClickListener ignores repeat clicks until its posted re-enable runs, so a quick
 * double tap triggers the handler once.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RedEnvelopeRightClickListener extends DebouncingOnClickListener {

    final ChatListAdapter$RedEnvelopeRightHolder$$ViewInjector injector;

    final ChatListAdapter.RedEnvelopeRightHolder holder;

    RedEnvelopeRightClickListener(ChatListAdapter$RedEnvelopeRightHolder$$ViewInjector injector, ChatListAdapter.RedEnvelopeRightHolder holder) {
        super();
        this.injector = injector;
        this.holder = holder;
    }

    @Override
    public final void doClick(View view) {
        holder.onItemClicked(view);
    }
}
