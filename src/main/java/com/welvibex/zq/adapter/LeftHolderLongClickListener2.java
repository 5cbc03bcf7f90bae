/*
 * Passes long presses to MessageLeftHolder.onLongClick. Its boolean result decides whether Android
 * treats the press as consumed and skips the following click.
 */
package com.welvibex.zq.adapter;

import android.view.View;

final class LeftHolderLongClickListener2 implements View.OnLongClickListener {

    final ChatListAdapter$MessageLeftHolder$$ViewInjector injector;

    final ChatListAdapter.MessageLeftHolder holder;

    LeftHolderLongClickListener2(ChatListAdapter$MessageLeftHolder$$ViewInjector injector, ChatListAdapter.MessageLeftHolder holder) {
        this.injector = injector;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        return holder.onLongClick(view);
    }
}
