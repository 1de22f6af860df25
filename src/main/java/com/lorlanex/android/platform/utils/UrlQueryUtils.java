package com.lorlanex.android.platform.utils;

import android.net.Uri;

public class UrlQueryUtils {

    /** The query parameter name as an int; 0 when it is missing or no number. */
    public static int getIntParam(Uri uri, String name) {
        try {
            return Integer.parseInt(uri.getQueryParameter(name));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
