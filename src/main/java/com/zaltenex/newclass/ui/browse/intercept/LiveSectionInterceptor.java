/*
 * Opens GoodsLiveDetailActivity for live-section URLs from either of two hosts, taking the section
 * id from the last path segment.
 */
package com.zaltenex.newclass.ui.browse.intercept;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.zaltenex.newclass.mall.liveinfo.GoodsLiveDetailActivity;
import com.yy.android.educommon.log.Logger;

public class LiveSectionInterceptor implements UrlInterceptor {

    @Override
    public boolean interceptUrl(Context context, WebView webView, String url) {
        if (url.contains("m.school.example/zhibo/mobile/section")
                || url.contains("www.school.example/zhibo/section")) {
            String pathTag = Uri.parse(url).getLastPathSegment();
            // Example: a URL ending /zhibo/section/345 gives 345 and opens it. A missing segment
            // returns false, and a non-numeric one is logged and also returns false.
            if (pathTag == null) return false;
            try {
                int sectionId = Integer.parseInt(pathTag);
                // Zero or negative ids fall through to later interceptors.
                if (sectionId > 0) {
                    GoodsLiveDetailActivity.start(context, sectionId);
                    return true;
                }
            } catch (Exception e) {
                Logger.error(this, "LiveClassInterceptor: ", e);
            }
        }
        return false;
    }
}
