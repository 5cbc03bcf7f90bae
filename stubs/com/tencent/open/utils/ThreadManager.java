// Plain stand-in for the QQ Open SDK (com.tencent.open.utils), which no registry serves.
package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Gives the handler of the main (UI) thread.
 */
public final class ThreadManager {

    private static Handler mainHandler;

    private ThreadManager() {
    }

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
