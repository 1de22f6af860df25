package com.lorlanex.android.platform.utils;

import android.text.Html;
import android.text.TextUtils;

public class HtmlUtils {

    /**
     * The text that an HTML fragment shows, with its tags and entities resolved; null for none.
     */
    public static String parseHtmlElements(String html) {
        if (TextUtils.isEmpty(html)) {
            return null;
        }
        return Html.fromHtml(html).toString().trim();
    }
}
