/*
 * After a successful follow, marks the dynamic as changed and re-runs the activity's eventRequest,
 * whose result goes to DynamicsLikersCallback.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;

final class DynamicsFollowCallback implements ApiCallback {

    final DynamicsDetailsActivity activity;

    DynamicsFollowCallback(DynamicsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // Net effect: dynamicChanged ends up true whether or not it was already set.
        if (!activity.dynamicChanged) {
            activity.dynamicChanged = !activity.dynamicChanged;
        }
        activity.eventRequest.execute(new DynamicsLikersCallback(this));
    }

    @Override
    public final void onFailure(String errorMsg, int statusCode) {
        activity.toastIfAny(errorMsg);
    }

}
