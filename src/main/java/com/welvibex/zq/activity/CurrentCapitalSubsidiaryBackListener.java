/*
 * Closes the capital detail screen when its back view is clicked, by finishing the activity
 * without setting a result.
 */
package com.welvibex.zq.activity;

import android.view.View;

final class CurrentCapitalSubsidiaryBackListener implements View.OnClickListener {
    final CurrentCapitalSubsidiaryActivity activity;

    CurrentCapitalSubsidiaryBackListener(CurrentCapitalSubsidiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
