// Plain stand-in for the payment SDK's device information (com.zenbevio.secure.util), which no registry serves.
package com.zenbevio.secure.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.UUID;

/**
 * Device and app facts for the request parameters. Hardware and SIM identifiers (mac, imei, imsi)
 * are not read and come back empty; the unique id is a random UUID kept in the app's preferences.
 */
public final class DeviceInfo {

    private static final String PREFS = "zenbevio_device";
    private static final String KEY_UNIQUE_ID = "unique_id";

    private static DeviceInfo instance;

    private final Context context;

    private DeviceInfo(Context context) {
        this.context = context;
    }

    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context.getApplicationContext());
        }
        return instance;
    }

    public String getMacAddress() {
        return "";
    }

    public String getImei() {
        return "";
    }

    public String getImsi() {
        return "";
    }

    public String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /** Name of the active network type, e.g. "WIFI" or "MOBILE"; empty when offline. */
    public String getNetwork() {
        NetworkInfo info = activeNetwork();
        return info != null ? info.getTypeName() : "";
    }

    /** ConnectivityManager type of the active network; -1 when offline. */
    public int getNetType() {
        NetworkInfo info = activeNetwork();
        return info != null ? info.getType() : -1;
    }

    public synchronized String getUniqueId() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_UNIQUE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UNIQUE_ID, id).apply();
        }
        return id;
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }
}
