package com.zaltenex.newclass.utils;

import android.content.Context;
import android.webkit.WebSettings;

import common.lib.android.app.utils.AppInfoUtils;

/**
 * The user agent that the app's web pages send: the system's web view agent, and for the app's
 * own pages a mark with the app's version so that the pages know they run inside the app.
 */
public class UserAgentHelper {

    public static String getUserAgent(Context context, boolean withAppMark) {
        String agent = WebSettings.getDefaultUserAgent(context);
        if (!withAppMark) {
            return agent;
        }
        return agent + " hqwx/" + AppInfoUtils.getVersionName(context);
    }
}
