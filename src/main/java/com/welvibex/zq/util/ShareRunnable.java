/*
 * Performs one Tencent share call with the given Bundle and listener when it runs, and does
 * nothing if the Tencent instance is null. shareType is final and the constructor always sets it
 * to SHARE_TO_QZONE, so run always calls shareToQzone.
 */
package com.welvibex.zq.util;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

final class ShareRunnable implements Runnable {

    // share targets
    private static final int SHARE_TO_QQ = 17;
    private static final int SHARE_TO_QZONE = 18;

    private final Tencent tencent;
    private final Bundle bundle;
    private final Activity activity;
    private final IUiListener listener;
    private final int shareType;

    ShareRunnable(Tencent tencent, Activity activity, Bundle bundle, IUiListener listener) {
        this.tencent = tencent;
        this.shareType = SHARE_TO_QZONE;
        this.activity = activity;
        this.bundle = bundle;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (null == tencent) {
            return;
        }
        // Branch chosen by shareType; the QQ branch needs shareType equal to SHARE_TO_QQ.
        if (shareType == SHARE_TO_QQ) {
            tencent.shareToQQ(activity, bundle, listener);
        } else if (shareType == SHARE_TO_QZONE) {
            tencent.shareToQzone(activity, bundle, listener);
        }
    }
}
