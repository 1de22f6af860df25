package com.zaltenex.newclass.ui.browse.intercept;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.zaltenex.newclass.utils.UrlHelper;

public class ExamCountDownInterceptor implements UrlInterceptor {

    /**
     * Receivers must register for this exact action string to get the countdown day.
     */
    public static final String ACTION = "exam_count_down_action";

    @Override
    public boolean interceptUrl(Context context, WebView webView, String url) {
        if (url.startsWith("app://countdown")) {
            Uri uri = Uri.parse(url);
            // The day is sent exactly as UrlHelper returns it, with no range check, and the URL is
            // always consumed.
            int day = UrlHelper.getIntQueryParam(uri, "day");
            Intent intent = new Intent(ACTION);
            intent.putExtra("day", day);
            context.sendBroadcast(intent);
            return true;
        }
        return false;
    }
}
