/*
 * Opens HelpActivity instead of the page when the URL exactly equals the help_url string resource.
 * A trailing slash or an added query string makes the URL fall through.
 */
package com.zaltenex.newclass.ui.browse.intercept;

import android.content.Context;
import android.webkit.WebView;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.ui.help.helpcenter.HelpActivity;

public class HelpInterceptor implements UrlInterceptor {

    @Override
    public boolean interceptUrl(Context context, WebView webView, String url) {
        if (url.equals(context.getResources().getString(R.string.help_url))) {
            HelpActivity.start(context);
            return true;
        }
        return false;
    }
}
