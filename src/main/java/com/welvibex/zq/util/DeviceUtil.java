/*
 * Caches device facts in static fields: screen metrics read from the application context, a device
 * id kept in preferences, and the app's version name. Each getter fills its cache on the first
 * successful call and returns the cached value afterwards.
 */
package com.welvibex.zq.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.welvibex.zq.ApplicationContext;

import java.util.UUID;

public class DeviceUtil {

    /**
     * These three are set together, and only inside getScreenWidth; code that reads height or
     * density directly sees 0 until that method has run with a non-null context.
     */
    static int screenDensity;
    static int screenWidth;
    static int screenHeight;
    private static String versionName;
    protected static String deviceId;

    /**
     *只获取一次就可以了，避免多次调用造成垃圾回收加快
     * */
    public static int getScreenWidth() {

        if (screenWidth == 0) {
            Context context = ApplicationContext.getAppContext();
            if (context != null) {
                final DisplayMetrics displayMetrics = ApplicationContext.getAppContext()
                        .getResources().getDisplayMetrics();
                screenWidth = displayMetrics.widthPixels;
                screenHeight = displayMetrics.heightPixels;
                screenDensity = displayMetrics.densityDpi;
            }
        }
        return screenWidth;
    }

    /**
     * Returns an id persisted under "device_info". It is created once, from the telephony id when
     * phone-state permission is granted and the id is available, and otherwise from a random UUID.
     */
    public static String getDeviceId() {

        // Fast path without locking. The lock makes first-time callers run one at a time, and each
        // one rereads the store, so a later caller picks up the id an earlier one saved.
        if (deviceId != null) {
            return deviceId.toString();
        } else {
            synchronized (DeviceUtil.class) {
                final Context context = ApplicationContext.getAppContext();
                SharedPreferences deviceStore = context.getSharedPreferences(
                        "device_info", Context.MODE_PRIVATE);
                String did = deviceStore.getString("device_id", null);
                if (did != null) {
                    deviceId = did;
                } else {
                    int permission = ActivityCompat.checkSelfPermission(context,
                            Manifest.permission.READ_PHONE_STATE);
                    // Any result other than denied counts as granted; a SecurityException from
                    // getDeviceId still falls back to null.
                    if (permission != PackageManager.PERMISSION_DENIED) {
                        TelephonyManager tm = (TelephonyManager) context
                                .getSystemService(Context.TELEPHONY_SERVICE);
                        try {
                            did = tm.getDeviceId();
                        } catch (SecurityException e) {
                            did = null;
                        }
                    } else {
                        did = UUID.randomUUID().toString();
                    }

                    // A null id and this one fixed value are both replaced by a random UUID before
                    // saving.
                    if (did == null || "9774d56d682e549c".equals(did)) {
                        did = UUID.randomUUID().toString();
                    }

                    // apply() saves asynchronously; the static field is set at once, so later
                    // calls in this process skip the store.
                    deviceStore.edit().putString("device_id", did).apply();
                    deviceId = did;
                    return did;
                }
            }

        }


        return deviceId;
    }

    // 获取版本号
    public static String getVersionName() {

        // When the package is not found, the name is cached as "", so the lookup is not retried.
        if (versionName == null) {

            Context context = ApplicationContext.getAppContext();
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;
                return versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionName = "";
                return versionName;
            }
        }
        return versionName;
    }
}
