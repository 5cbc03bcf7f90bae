/*
 * Dialog button handler that, for a logged-in user, clears that user's dynamic entries through the
 * presenter's repository and then broadcasts a count of zero.
 */
package com.welvibex.zq.activity;

import android.content.DialogInterface;

import com.welvibex.zq.ApplicationContext;

import org.simple.eventbus.EventBus;

final class DynamicNotifyClearClickListener implements DialogInterface.OnClickListener {

    final DynamicNotifyActivity activity;

    DynamicNotifyClearClickListener(DynamicNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Nothing happens when no user is logged in, because the clear call needs the user's uuid.
        if (ApplicationContext.getModelProvider().getUserModel().hasLoggedIn()) {
            activity.presenter.repository.clearDynamic(ApplicationContext.getModelProvider().getUserModel().getUserUuid());
            // Subscribers on the update_user_msg_count tag receive the value 0.
            EventBus.getDefault().post(Integer.valueOf(0), "update_user_msg_count");
        }
    }

}
