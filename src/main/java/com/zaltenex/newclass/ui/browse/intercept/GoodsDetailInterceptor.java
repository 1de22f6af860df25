/*
 * Opens native goods-detail or exam-channel screens for two URL families, passing a fixed source
 * label and the WebView's current title. Under the ke/class path, the last path segment chooses
 * the target: detail reads gid and channel reads examId. Under ke/detail, the id comes from
 * group_id. A non-positive id, or a ke/class URL whose last segment is neither of those, returns
 * false so later interceptors handle it.
 */
package com.zaltenex.newclass.ui.browse.intercept;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity;
import com.zaltenex.newclass.utils.UrlHelper;
import com.lorlanex.android.service.ServiceLocator;

public class GoodsDetailInterceptor implements UrlInterceptor {

    @Override
    public boolean interceptUrl(Context context, WebView webView, String url) {
        // ke/class is tested first, so a URL containing both paths is handled only by this branch.
        if (url.contains("m.school.example/ke/class")) {
            Uri uri = Uri.parse(url);
            // Example: a URL ending /ke/class/detail?gid=12 yields segment detail and goods id 12,
            // while one ending /ke/class/list reaches the final false.
            String pathTag = uri.getLastPathSegment();
            if ("detail".equals(pathTag)) {
                int goodsId = UrlHelper.getIntQueryParam(uri, "gid");
                if (goodsId > 0) {
                    GoodsDetailActivity.start(context, goodsId, "浏览器页", webView.getTitle());
                    return true;
                } else {
                    return false;
                }
            }
            if ("channel".equals(pathTag)) {
                int examId = UrlHelper.getIntQueryParam(uri, "examId");
                if (examId > 0) {
                    ServiceLocator.getAppService().openExamChannel(context, examId, "浏览器页", webView.getTitle(), null, false);
                    return true;
                } else {
                    return false;
                }
            }
        } else if (url.contains("m.school.example/ke/detail")) {
            Uri uri = Uri.parse(url);
            // In this family the goods id comes from group_id, not gid.
            int goodsId = UrlHelper.getIntQueryParam(uri, "group_id");
            if (goodsId > 0) {
                GoodsDetailActivity.start(context, goodsId, "浏览器页", webView.getTitle());
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
}
