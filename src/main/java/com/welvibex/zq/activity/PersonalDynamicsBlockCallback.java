/*
 * Reports the outcome of the request it is passed to. It shows a fixed short toast on success, or
 * the error message through toastIfAny on failure, and changes nothing else.
 */
package com.welvibex.zq.activity;

import android.widget.Toast;

import com.welvibex.zq.api.ApiCallback;

final class PersonalDynamicsBlockCallback implements ApiCallback {

    final PersonalDynamics activity;

    PersonalDynamicsBlockCallback(PersonalDynamics activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        Toast.makeText(activity, "已屏蔽", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFailure(String errorMsg, int statusCode) {
        activity.toastIfAny(errorMsg);
    }

}
