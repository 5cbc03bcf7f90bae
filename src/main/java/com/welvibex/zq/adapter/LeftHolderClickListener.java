/*
 * Forwards taps to MessageLeftHolder.onClick. ButterKnife's DebouncingOnClickListener ignores any
 * click that arrives before its posted re-enable has run. The injector is kept as a field beside
 * the holder.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LeftHolderClickListener extends DebouncingOnClickListener {

    final ChatListAdapter$MessageLeftHolder$$ViewInjector injector;

    final ChatListAdapter.MessageLeftHolder holder;

    LeftHolderClickListener(ChatListAdapter$MessageLeftHolder$$ViewInjector injector, ChatListAdapter.MessageLeftHolder holder) {
        super();
        this.injector = injector;
        this.holder = holder;
    }

    @Override
    public final void doClick(View view) {
        holder.onClick(view);
    }
}
