package com.welvibex.zq.crashlog;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The live activities of the app. BaseActivity adds each one in onCreate and removes it in
 * onDestroy, so the app can close them all at once (after a crash, or when an update starts).
 */
public final class ActivityStack {

    public static List<Activity> activities;

    /**
     * Creates the list on first use.
     */
    public static void ensureInit() {
        if (activities == null) {
            activities = new LinkedList<>();
        }
    }

    /**
     * Finishes every live activity. A copy is walked because onDestroy removes entries later.
     */
    public static void finishAll() {
        ensureInit();
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Ends the app's process.
     */
    public static void exit() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
