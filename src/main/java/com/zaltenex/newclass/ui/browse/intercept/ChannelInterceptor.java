package com.zaltenex.newclass.ui.browse.intercept;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.zaltenex.newclass.utils.UrlHelper;
import com.lorlanex.android.liveplatform.LiveEntrance;

/**
 * A live channel link of a web page (app://channel?sid=..&ssid=..&name=..) enters that live
 * channel, as the page's enterChannel bridge call does.
 */
public class ChannelInterceptor implements UrlInterceptor {

    @Override
    public boolean interceptUrl(Context context, WebView webView, String url) {
        if (!url.startsWith("app://channel") || !(context instanceof Activity)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        long sid = UrlHelper.getLongQueryParam(uri, "sid");
        long ssid = UrlHelper.getLongQueryParam(uri, "ssid");
        if (sid <= 0 || ssid <= 0) {
            return false;
        }
        LiveEntrance.enterChannel((Activity) context, sid, ssid, 0L, uri.getQueryParameter("name"), 0L);
        return true;
    }
}
