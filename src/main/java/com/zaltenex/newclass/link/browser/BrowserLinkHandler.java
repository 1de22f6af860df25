package com.zaltenex.newclass.link.browser;

import android.content.Context;
import android.net.Uri;

import com.zaltenex.newclass.ui.browse.BrowseActivity;
import com.lorlanex.android.platform.checker.DefaultChecker;

public class BrowserLinkHandler extends DefaultChecker {
    @Override
    public boolean canUse(Context context, String url) {
        // Prefix match. The target URL in the url parameter is decoded by getQueryParameter, and
        // is null when that parameter is absent.
        if (url.startsWith("app://browser")) {
            Uri uri = Uri.parse(url);
            String targetUrl = uri.getQueryParameter("url");
            BrowseActivity.start(context, targetUrl);
            return true;
        }
        return false;
    }
}
