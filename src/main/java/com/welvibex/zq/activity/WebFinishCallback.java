/*
 * Reports the outcome of a bridge call to the page's activity: success finishes the activity, and
 * failure shows the message as a toast.
 */
package com.welvibex.zq.activity;

import com.welvibex.zq.api.ApiCallback;

final class WebFinishCallback implements ApiCallback {
    WebFinishCallback(MyJavaScriptInterface myJavaScriptInterface) {
        bridge = myJavaScriptInterface;
    }

    @Override
    public final void onSuccess(Object data) {
        bridge.mActivity.get().finish();
    }

    @Override
    public final void onFailure(String msg, int code) {
        ((BaseActivity) bridge.mActivity.get()).toastIfAny(msg);
    }

    final MyJavaScriptInterface bridge;
}
