/*
 * Classifies the active connection as wifi, mobile, other or none, reading the active network from
 * the connectivity service of the given context.
 */
package com.welvibex.zq.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkStatusUtil {
    public enum NetworkStatus {
        none, wifi, mobile, other
    }

    public static NetworkStatus getNetworkStatus(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        NetworkStatus status = NetworkStatus.none;

        // No active network gives none; any type other than wifi or mobile, such as ethernet,
        // gives other.
        if (networkInfo != null) {
            int type = networkInfo.getType();
            switch (type) {
                case ConnectivityManager.TYPE_WIFI:
                    status = NetworkStatus.wifi;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    status = NetworkStatus.mobile;
                    break;
                default:
                    status = NetworkStatus.other;
                    break;
            }
        }

        return status;
    }
}
