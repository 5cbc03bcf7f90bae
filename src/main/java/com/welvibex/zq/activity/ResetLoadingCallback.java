/*
 * Ends a loan request on the detail screen. Both outcomes clear the activity's loading flag, and
 * success then reloads the loans.
 */
package com.welvibex.zq.activity;

import android.app.Activity;

import com.welvibex.zq.api.page.ActivityCallback;

final class ResetLoadingCallback extends ActivityCallback {
    final LoanDetailContext context;

    ResetLoadingCallback(LoanDetailContext context, Activity activity) {
        super(activity);
        this.context = context;
    }

    @Override
    public final void onSuccess(Object data) {
        // Cleared before refreshLoans runs, so the reload sees loading as false.
        context.adapter.activity.loading = false;
        // 重新加载
        context.adapter.activity.refreshLoans();
    }

    @Override
    public final void onFailure(String message, int code) {
        context.adapter.activity.loading = false;
    }
}
