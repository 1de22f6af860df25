package com.zaltenex.newclass.utils;

import android.content.Context;

/**
 * 网络状况工具类（判断是否联网，2G3G）
 */

public class NetworkUtil {
    /**
     * @return 返回网络状态
     */
    public static NetworkType2.NetType getNetworkType(Context context) {
        // Each call queries NetworkType2 afresh with nothing cached, so two checks can disagree
        // if the network changes between them.
        return NetworkType2.getNetType(context);
    }

    /**
     * @return 是否为2G
     */
    public static boolean isNetwork2G(Context context) {
        return getNetworkType(context) == NetworkType2.NetType.G2;
    }

    /**
     * @return 是否为3G
     */
    public static boolean isNetwork3G(Context context) {
        return getNetworkType(context) == NetworkType2.NetType.G3;
    }

    /**
     * @return 网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        return NetworkType2.isNetworkAvailable(context);
    }

    /**
     * @return 是否为wifi网络
     */
    public static boolean isWifi(Context context) {
        return getNetworkType(context) == NetworkType2.NetType.WIFI;
    }
}
