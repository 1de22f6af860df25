/*
 * Routes a WebView URL through an ordered list of UrlInterceptor objects held by one shared
 * instance. The first interceptor that returns true ends the walk, and the chain then reports
 * true. The private constructor fills the list once and nothing changes it afterwards, so the
 * order is fixed. Specific path and app-scheme matchers come before the general
 * HttpUrlInterceptor, and FallbackInterceptor, which accepts any URL, sits last. As built,
 * interceptUrl therefore returns true for every URL whose handling does not throw.
 */
package com.zaltenex.newclass.ui.browse;

import android.content.Context;
import android.webkit.WebView;

import com.zaltenex.newclass.ui.browse.intercept.AppOpenInterceptor;
import com.zaltenex.newclass.ui.browse.intercept.ArticleDetailInterceptor;
import com.zaltenex.newclass.ui.browse.intercept.ApkDownloadInterceptor;
import com.zaltenex.newclass.ui.browse.intercept.ChannelInterceptor;
import com.zaltenex.newclass.ui.browse.intercept.ExamCountDownInterceptor;
import com.zaltenex.newclass.ui.browse.intercept.FallbackInterceptor;
import com.zaltenex.newclass.ui.browse.intercept.GoodsDetailInterceptor;
import com.zaltenex.newclass.ui.browse.intercept.HelpInterceptor;
import com.zaltenex.newclass.ui.browse.intercept.HttpUrlInterceptor;
import com.zaltenex.newclass.ui.browse.intercept.JdPayInterceptor;
import com.zaltenex.newclass.ui.browse.intercept.LiveSectionInterceptor;
import com.zaltenex.newclass.ui.browse.intercept.PhoneCallInterceptor;
import com.zaltenex.newclass.ui.browse.intercept.SchemeInterceptor;
import com.zaltenex.newclass.ui.browse.intercept.ShareInterceptor;
import com.zaltenex.newclass.ui.browse.intercept.TMallTaoBaoInterceptor;
import com.zaltenex.newclass.ui.browse.intercept.UrlInterceptor;
import com.zaltenex.newclass.ui.browse.intercept.WxPayInterceptor;

import java.util.ArrayList;
import java.util.List;

public class BrowseInterceptorChain implements UrlInterceptor {

    private static final BrowseInterceptorChain INSTANCE = new BrowseInterceptorChain();

    private final List<UrlInterceptor> interceptors = new ArrayList<>(0);

    private BrowseInterceptorChain() {
        // Order matters because earlier entries see a URL first. For example, an http URL ending
        // in .apk is downloaded by ApkDownloadInterceptor instead of being loaded in the WebView.
        interceptors.add(new ArticleDetailInterceptor());
        interceptors.add(new GoodsDetailInterceptor());
        interceptors.add(new LiveSectionInterceptor());
        interceptors.add(new HelpInterceptor());
        interceptors.add(new ChannelInterceptor());
        interceptors.add(new ApkDownloadInterceptor());
        interceptors.add(new WxPayInterceptor());
        interceptors.add(new SchemeInterceptor());
        // Every URL starting with "http" stops here, so the interceptors added below only ever see
        // other schemes.
        interceptors.add(new HttpUrlInterceptor());
        interceptors.add(new ShareInterceptor());
        interceptors.add(new AppOpenInterceptor());
        interceptors.add(new JdPayInterceptor());
        interceptors.add(new ExamCountDownInterceptor());
        interceptors.add(new TMallTaoBaoInterceptor());
        interceptors.add(new PhoneCallInterceptor());
        // Must stay last: it never returns false, so anything added after it would never run.
        interceptors.add(new FallbackInterceptor());
    }

    public static BrowseInterceptorChain getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean interceptUrl(Context context, WebView webView, String url) {
        // Later interceptors are not called for a URL once an earlier one accepts it.
        for (UrlInterceptor interceptor : interceptors) {
            if (interceptor.interceptUrl(context, webView, url)) {
                return true;
            }
        }
        return false;
    }
}
