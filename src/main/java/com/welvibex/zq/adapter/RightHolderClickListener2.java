/*
 * Passes taps on to MessageRightHolder.onClick. ButterKnife's DebouncingOnClickListener skips any
 * further click until the re-enable it posted after the last one has run.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RightHolderClickListener2 extends DebouncingOnClickListener {

    final ChatListAdapter$MessageRightHolder$$ViewInjector injector;

    final ChatListAdapter.MessageRightHolder holder;

    RightHolderClickListener2(ChatListAdapter$MessageRightHolder$$ViewInjector injector, ChatListAdapter.MessageRightHolder holder) {
        super();
        this.injector = injector;
        this.holder = holder;
    }

    @Override
    public final void doClick(View view) {
        holder.onClick(view);
    }
}
