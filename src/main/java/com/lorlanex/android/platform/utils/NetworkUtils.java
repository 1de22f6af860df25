/*
 * Reduces the active network to NO_NET, WIFI or MOBILE, and each boolean check compares against
 * getNetworkType. A null context, a missing ConnectivityManager, no active network or one that is
 * still connecting all count as NO_NET. Any connected type other than Wi-Fi, such as Ethernet, is
 * reported as MOBILE.
 */
package com.lorlanex.android.platform.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    public enum NetworkType {
        NO_NET, WIFI, MOBILE
    }

    private NetworkUtils() {}

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        // A network that is present but not yet connected is treated as no network.
        if (info == null || !info.isConnected()) {
            return NetworkType.NO_NET;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != NetworkType.NO_NET;
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        return getNetworkType(context) == NetworkType.WIFI;
    }

    public static boolean isWifiNetwork(Context context) {
        return isWifiConnected(context);
    }

    public static boolean isMobileConnected(Context context) {
        return getNetworkType(context) == NetworkType.MOBILE;
    }

    public static boolean isMobileNetwork(Context context) {
        return isMobileConnected(context);
    }
}
