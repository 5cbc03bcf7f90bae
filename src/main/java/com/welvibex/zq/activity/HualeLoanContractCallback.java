/*
 * Closes the contract screen once the request succeeds; on failure the confirm button is
 * re-enabled so the user can submit again.
 */
package com.welvibex.zq.activity;

import android.app.Activity;

import com.welvibex.zq.api.page.ActivityCallback;

final class HualeLoanContractCallback extends ActivityCallback {

    final HualeLoanContract2Activity activity;

    HualeLoanContractCallback(HualeLoanContract2Activity activity, Activity activity1) {
        // The second activity goes to the ActivityCallback base, while the typed one is used to
        // finish the screen and to re-enable the button.
        super(activity1);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object response) {
        activity.finish();
    }

    @Override
    public final void onFailure(String msg, int errorCode) {
        activity.confirmButton.setEnabled(true);
    }
}
