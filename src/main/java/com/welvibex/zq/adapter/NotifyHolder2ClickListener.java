/*
 * Routes taps to MessageGroupNotifyHolder2.onNotifyClicked, passing along the tapped view.
 * ButterKnife's DebouncingOnClickListener drops any click that arrives before the previous click's
 * posted re-enable has run.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class NotifyHolder2ClickListener extends DebouncingOnClickListener {

    final ChatListAdapter$MessageGroupNotifyHolder2$$ViewInjector injector;

    final ChatListAdapter.MessageGroupNotifyHolder2 holder;

    NotifyHolder2ClickListener(ChatListAdapter$MessageGroupNotifyHolder2$$ViewInjector injector, ChatListAdapter.MessageGroupNotifyHolder2 holder) {
        super();
        this.injector = injector;
        this.holder = holder;
    }

    @Override
    public final void doClick(View view) {
        holder.onNotifyClicked(view);
    }
}
