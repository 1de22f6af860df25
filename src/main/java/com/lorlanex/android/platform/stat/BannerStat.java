/*
 * Forwards a banner click to StatAgent2.onBannerClick, which logs the arguments after the Context
 * as one event.
 */
package com.lorlanex.android.platform.stat;

import android.content.Context;

/**
 * Banner click statistics, recorded through StatAgent2.
 */
public class BannerStat {

    public static void trackBannerClick(Context context, String page, String position, String title, String url, String seat) {
        StatAgent2.onBannerClick(context, page, position, title, url, seat);
    }
}
