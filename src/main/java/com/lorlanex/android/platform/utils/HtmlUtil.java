package com.lorlanex.android.platform.utils;

import android.text.TextUtils;

/**
 * Rich text that the server sends escaped (a goods' or a live's introduction): turned back into
 * HTML that a WebView shows.
 */
public class HtmlUtil {

    /** Unescapes the entities of escaped HTML; "&amp;" goes last so that "&amp;lt;" stays "&lt;". */
    public static String formatHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return html;
        }
        return html.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }
}
