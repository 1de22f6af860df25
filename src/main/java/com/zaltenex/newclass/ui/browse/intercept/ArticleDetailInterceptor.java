package com.zaltenex.newclass.ui.browse.intercept;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.zaltenex.newclass.discover.ArticleDetailActivity;
import com.zaltenex.newclass.utils.UrlHelper;

public class ArticleDetailInterceptor implements UrlInterceptor {

    @Override
    public boolean interceptUrl(Context context, WebView webView, String url) {
        if (url.contains("mapp.school.example/mobile/article/detail")) {
            Uri uri = Uri.parse(url);
            // Opens ArticleDetailActivity only for URLs containing the article-detail path.
            int articleId = UrlHelper.getIntQueryParam(uri, "article_id");
            // A zero or negative id returns false, leaving the URL to later interceptors, which
            // may load it in the WebView instead.
            if (articleId > 0) {
                ArticleDetailActivity.launch(context, articleId);
                return true;
            }
        }
        return false;
    }
}
