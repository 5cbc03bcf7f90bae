/*
 * Finishes opening a red envelope. Both outcomes hide the loading dialog and call
 * DataViewCallbacks.releaseViewId for the helper. Success then opens the detail view only when the
 * reply asks for a redirect, and failure shows the message in a toast.
 */
package com.welvibex.zq.activity;

import android.widget.Toast;

import com.welvibex.zq.api.ApiCallback;
import com.welvibex.zq.api.DataViewCallbacks;
import com.welvibex.zq.dto.EnvelopOpenInfo;

final class RedEnvelopeOpenCallback implements ApiCallback {
    final RedEnvelopeDialogViewHelper helper;

    RedEnvelopeOpenCallback(RedEnvelopeDialogViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onSuccess(Object result) {
        EnvelopOpenInfo info = (EnvelopOpenInfo) result;
        helper.activity.hideLoadingDialog();
        DataViewCallbacks.releaseViewId(helper);
        // Without a redirect, the dialog is left as it is.
        if (info.isRedirect()) {
            helper.openDetail();
        }
    }

    @Override
    public final void onFailure(String msg, int errorCode) {
        helper.activity.hideLoadingDialog();
        DataViewCallbacks.releaseViewId(helper);
        Toast.makeText(helper.activity, msg, Toast.LENGTH_SHORT).show();
    }
}
