/*
 * Handles the reply to a report (tip-off). Success hides the loading dialog, toasts a fixed
 * message and closes the screen, while failure shows the error and leaves the screen open for
 * another try.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;

final class TipOffCallback implements ApiCallback {

    final TipOffActivity activity;

    TipOffCallback(TipOffActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        activity.hideLoadingDialog();
        activity.toastIfAny("举报成功");
        activity.finish();
    }

    @Override
    public final void onFailure(String errorMessage, int errorCode) {
        activity.hideLoadingDialog();
        activity.toastIfAny(errorMessage);
    }
}
