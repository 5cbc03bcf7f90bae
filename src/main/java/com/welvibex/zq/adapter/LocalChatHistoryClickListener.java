/*
 * Routes clicks the same way as the button listener: each debounced click reaches doClick, which
 * forwards the clicked view to OnBtnClicked on the LocalChatHistoryAdapter row holder it was
 * created for.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LocalChatHistoryClickListener extends DebouncingOnClickListener {
    final LocalChatHistoryAdapter$ViewHolder$$ViewInjector injector;
    final LocalChatHistoryAdapter.ViewHolder holder;

    LocalChatHistoryClickListener(LocalChatHistoryAdapter$ViewHolder$$ViewInjector paramViewInjector, LocalChatHistoryAdapter.ViewHolder paramViewHolder) {
        this.injector = paramViewInjector;
        this.holder = paramViewHolder;
    }

    @Override
    public final void doClick(View view) {
        this.holder.OnBtnClicked(view);
    }
}
