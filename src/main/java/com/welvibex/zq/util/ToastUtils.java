/*
 * Shows short toasts through one shared static Toast, reusing it by changing its text instead of
 * creating a new toast for each message. Null or blank messages are ignored.
 */
package com.welvibex.zq.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    private static String oldMsg;
    protected static Toast toast = null;
    private static long oneTime = 0;
    private static long twoTime = 0;

    public static void showToast(Context context, String s) {
        if (s == null || s.trim().length() == 0) {
            return;
        }
        if (toast == null) {
            // The first caller's context builds the toast, and the static field keeps it for all
            // later calls.
            toast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
            toast.show();
            oneTime = System.currentTimeMillis();
        }
        else {
            twoTime = System.currentTimeMillis();
            // oldMsg is not set on the first call, so repeating the first message takes the
            // setText branch once.
            if (s.equals(oldMsg)) {
                // oneTime is set to twoTime at the end of each call, so this is positive only when
                // the clock moved since the previous call. The first call leaves oneTime at 0,
                // because twoTime is still 0 then.
                if (twoTime - oneTime > 0) {
                    toast.show();
                }
            }
            else {
                oldMsg = s;
                toast.setText(s);
                toast.show();
            }
        }
        oneTime = twoTime;
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }
}
