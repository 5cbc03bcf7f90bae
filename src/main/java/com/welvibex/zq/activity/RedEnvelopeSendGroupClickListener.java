/*
 * Routes clicks on the send-money button into onBtnSendMoneyClicked, passing the clicked view
 * through unchanged; the butterknife DebouncingOnClickListener base filters rapid repeat clicks
 * before doClick is called.
 */
package com.welvibex.zq.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RedEnvelopeSendGroupClickListener extends DebouncingOnClickListener {

    final RedEnvelopeSendGroupActivity$$ViewInjector injector;

    final RedEnvelopeSendGroupActivity activity;

    RedEnvelopeSendGroupClickListener(RedEnvelopeSendGroupActivity$$ViewInjector injector, RedEnvelopeSendGroupActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onBtnSendMoneyClicked(view);
    }
}
