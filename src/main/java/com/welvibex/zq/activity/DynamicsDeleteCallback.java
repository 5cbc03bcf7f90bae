/*
 * On a successful delete, closes any open popup and shows a fixed toast. It then finishes the
 * detail screen with RESULT_OK and the dynamicChanged and dynamicDeleted extras, both true. On
 * failure it only shows the server message.
 */
package com.welvibex.zq.activity;

import android.app.Activity;
import android.content.Intent;

import com.welvibex.zq.api.ApiCallback;

final class DynamicsDeleteCallback implements ApiCallback {

    final DynamicsDetailsActivity activity;

    DynamicsDeleteCallback(DynamicsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
            activity.popupWindow = null;
        }
        activity.toastIfAny("删除成功");
        activity.dynamicChanged = true;
        activity.dynamicDeleted = true;
        Intent rsIntent = new Intent();
        // Both flags are set just above, so the caller reading these extras always sees true for
        // each.
        rsIntent.putExtra("dynamicChanged", activity.dynamicChanged);
        rsIntent.putExtra("dynamicDeleted", activity.dynamicDeleted);
        activity.setResult(Activity.RESULT_OK, rsIntent);
        activity.finish();

    }

    @Override
    public final void onFailure(String errorMsg, int statusCode) {
        activity.toastIfAny(errorMsg);
    }

}
