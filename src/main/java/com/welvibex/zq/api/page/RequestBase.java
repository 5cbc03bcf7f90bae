package com.welvibex.zq.api.page;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;

import com.welvibex.zq.ApplicationContext;

/**
 * Common base of the requests. Before a request goes out it checks the network; when there is
 * none, NetworkErrorHandler shows one toast and starts a cooldown, so a burst of failing requests
 * toasts only once.
 */
public abstract class RequestBase {

    /**
     * True while the network-error toast is cooling down. Set by NetworkErrorHandler and cleared
     * by ErrorCooldownTimer, both under the RequestBase class lock.
     */
    public static volatile boolean cooldown = false;

    static NetworkErrorHandler networkErrorHandler = new NetworkErrorHandler(Looper.getMainLooper());

    /**
     * False when the device has no connected network; then the network error is reported (unless
     * the cooldown is running) and the caller fails its request with code -1.
     */
    protected final boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) ApplicationContext.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        synchronized (RequestBase.class) {
            if (!cooldown) {
                // On the main thread the toast and the cooldown start at once, so the caller's
                // failure callback already sees the cooldown; from another thread it is posted.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    networkErrorHandler.handleMessage(new Message());
                } else {
                    networkErrorHandler.sendEmptyMessage(0);
                }
            }
        }
        return false;
    }
}
