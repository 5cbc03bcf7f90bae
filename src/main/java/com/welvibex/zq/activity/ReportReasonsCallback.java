/*
 * Handles the report-reasons request for the tip-off screen. On success it stores the reasons map
 * and attaches the adapter to the list. Both outcomes hide the loading dialog.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;

import java.util.Map;

final class ReportReasonsCallback implements ApiCallback {
    final TipOffActivity activity;

    ReportReasonsCallback(TipOffActivity activity) {
        this.activity = activity;
    }

    public final void onSuccess(Object object) {
        this.activity.reasons = (Map) object;
        this.activity.reasonList.setAdapter(this.activity.reasonAdapter);
        this.activity.hideLoadingDialog();
    }

    public final void onFailure(String msg, int code) {
        this.activity.hideLoadingDialog();
        this.activity.toastIfAny(msg);
    }
}
