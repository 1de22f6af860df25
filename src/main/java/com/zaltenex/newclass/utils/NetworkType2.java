/*
 * Reports connection state from the active NetworkInfo of the application context's
 * ConnectivityManager. Every check goes through activeNetwork, so a missing manager or no active
 * network counts as no connection. getNetType sorts connections into Wi-Fi, mobile generations or
 * OTHER.
 */
package com.zaltenex.newclass.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Current connection state, read from ConnectivityManager.
 */
public class NetworkType2 {

    public enum NetType {
        NO_NET, WIFI, G2, G3, G4, G5, OTHER
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        return getNetType(context) == NetType.WIFI;
    }

    public static boolean isNetworkConnected(Context context) {
        // A null context answers false instead of reaching getApplicationContext.
        return context != null && isNetworkAvailable(context);
    }

    /**
     * Mobile networks are told apart by their radio generation; anything else connected is OTHER.
     */
    public static NetType getNetType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NetType.NO_NET;
        }
        // Wi-Fi is checked before mobile. Any other connected type, such as ethernet, is OTHER.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetType.OTHER;
        }
        // Five older subtypes map to G2, LTE to G4 and NR to G5. Every other mobile subtype falls
        // to G3, including NETWORK_TYPE_UNKNOWN; for example, EVDO_A gives G3.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetType.G2;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetType.G4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetType.G5;
            default:
                return NetType.G3;
        }
    }
}
