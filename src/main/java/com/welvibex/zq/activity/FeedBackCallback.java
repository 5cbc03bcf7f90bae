/*
 * Result of a request made from AbandonHualeDialog. On success it opens FeedBackActivity for the
 * dialog's loan number and closes the dialog. On either outcome it clears the owner activity's
 * loading flag.
 */
package com.welvibex.zq.activity;

import android.app.Activity;
import android.content.Intent;

import com.welvibex.zq.api.page.ActivityCallback;

final class FeedBackCallback extends ActivityCallback {
    final AbandonHualeDialog dialog;

    FeedBackCallback(AbandonHualeDialog abandonhualedialog, Activity activity) {
        super(activity);
        this.dialog = abandonhualedialog;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        // Clearing the flag on both paths lets the activity start another request.
        dialog.owner.activity.loading = false;
        // The loan number travels as the "loanNum" extra so the feedback screen knows which loan
        // it concerns.
        dialog.owner.activity.startActivity((new Intent(dialog.owner.activity, FeedBackActivity.class)).putExtra("loanNum", dialog.loanNum));
        dialog.dismiss();
        return;
    }

    @Override
    public final void onFailure(String s, int i) {
        dialog.owner.activity.loading = false;
    }
}
