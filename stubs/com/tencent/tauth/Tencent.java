// Plain stand-in for the QQ Open SDK (com.tencent.tauth), which no registry serves: it acts as on a phone without the QQ app.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Entry point of the QQ share calls. The QQ app is never present here, so every share ends at once
 * with IUiListener.onError and nothing is sent.
 */
public class Tencent {

    /** Error code reported when the QQ app is not installed. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportNotInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportNotInstalled(listener);
    }

    private void reportNotInstalled(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "您还未安装QQ客户端", "appId=" + appId));
        }
    }
}
