/*
 * On success, shows the fetched points through MyPointsActivity.showPoints. On failure, toasts the
 * message. Either way the loading dialog is hidden afterwards.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.dto.Points;

final class MyPointsCallback implements ApiCallback {
    final MyPointsActivity activity;

    MyPointsCallback(MyPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        Points points = (Points) data;
        MyPointsActivity.showPoints(activity, points);
        activity.hideLoadingDialog();
    }

    @Override
    public final void onFailure(String message, int code) {
        activity.toastIfAny(message);
        activity.hideLoadingDialog();
    }
}
