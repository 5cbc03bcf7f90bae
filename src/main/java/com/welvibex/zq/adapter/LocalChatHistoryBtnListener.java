/*
 * Click listener for a LocalChatHistoryAdapter row: the debouncing base class calls doClick, which
 * passes the clicked view on to the row holder's OnBtnClicked. It keeps the injector and the
 * holder it was built with.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LocalChatHistoryBtnListener extends DebouncingOnClickListener {
    final LocalChatHistoryAdapter$ViewHolder$$ViewInjector injector;
    final LocalChatHistoryAdapter.ViewHolder holder;

    LocalChatHistoryBtnListener(LocalChatHistoryAdapter$ViewHolder$$ViewInjector paramViewInjector, LocalChatHistoryAdapter.ViewHolder paramViewHolder) {
        this.injector = paramViewInjector;
        this.holder = paramViewHolder;
    }

    @Override
    public final void doClick(View view) {
        this.holder.OnBtnClicked(view);
    }
}
