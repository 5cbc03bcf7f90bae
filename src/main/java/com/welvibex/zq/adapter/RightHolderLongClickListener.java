/*
 * Hands long presses to MessageRightHolder.onLongClick and returns its result. A true result tells
 * Android the press was consumed, so no ordinary click follows it.
 */
package com.welvibex.zq.adapter;

import android.view.View;

final class RightHolderLongClickListener implements View.OnLongClickListener {

    final ChatListAdapter$MessageRightHolder$$ViewInjector injector;

    final ChatListAdapter.MessageRightHolder holder;

    RightHolderLongClickListener(ChatListAdapter$MessageRightHolder$$ViewInjector injector, ChatListAdapter.MessageRightHolder holder) {
        this.injector = injector;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        return holder.onLongClick(view);
    }
}
