/*
 * Routes taps to MessageGroupNotifyHolder3.onNotifyClicked, passing along the tapped view.
 * ButterKnife's DebouncingOnClickListener drops any click that arrives before the previous click's
 * posted re-enable has run.
 */
package com.welvibex.zq.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class NotifyHolder3ClickListener extends DebouncingOnClickListener {

    final ChatListAdapter$MessageGroupNotifyHolder3$$ViewInjector injector;

    final ChatListAdapter.MessageGroupNotifyHolder3 holder;

    NotifyHolder3ClickListener(ChatListAdapter$MessageGroupNotifyHolder3$$ViewInjector injector, ChatListAdapter.MessageGroupNotifyHolder3 holder) {
        super();
        this.injector = injector;
        this.holder = holder;
    }

    @Override
    public final void doClick(View view) {
        holder.onNotifyClicked(view);
    }
}
