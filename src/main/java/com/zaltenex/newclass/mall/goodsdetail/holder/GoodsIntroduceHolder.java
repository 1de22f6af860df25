/*
 * Hosts the goods introduction HTML in a WebView built in code and placed inside the item's root
 * FrameLayout, with a LoadingDataStatusView for empty and error states. The constructor configures
 * the view once and gets its client from the overridable createWebViewClient. onBindViewHolder
 * loads the model's HTML only the first time that model is bound. Client errors and an empty model
 * both hide the web view and show the status view, and destroyWebView releases the view.
 */
package com.zaltenex.newclass.mall.goodsdetail.holder;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GoodsIntroduceModel;
import com.zaltenex.newclass.mall.goodsdetail.util.statTime.StatTimeUtil;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.yy.android.educommon.log.Logger;

public class GoodsIntroduceHolder extends BaseRecycleViewHolder<GoodsIntroduceModel> {
    FrameLayout container;
    HqWebView webView;
    protected LoadingDataStatusView statusView;

    public GoodsIntroduceHolder(View itemView, final Context context) {
        super(itemView);
        container = (FrameLayout) itemView.findViewById(R.id.root_view);
        // The web view is created with the application context rather than the passed context. A
        // WRAP_CONTENT height lets the view size itself to its page.
        webView = new HqWebView(context.getApplicationContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(lp);
        container.addView(webView);
        statusView = (LoadingDataStatusView) itemView.findViewById(R.id.frg_tab_course_loading_status_view);
        // Runs last, so statusView is assigned before any client callback can use it. It also
        // calls createWebViewClient, so subclass overrides run before the subclass constructor
        // body and must not depend on its fields.
        configureWebView(webView);
    }
    public HqWebView getWebView() {
        return webView;
    }

    /**
     * Hook for subclasses; it is called once, from the constructor through configureWebView.
     */
    protected WebViewClient createWebViewClient() {
        return new ThisWebViewClient();
    }

    /**
     * Default client: it blocks link navigation, ends the timing record when a page finishes, and
     * turns load errors into the network error view.
     */
    private class ThisWebViewClient  extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells WebView the URL has been handled, and nothing here loads it, so
            // tapping a link in the introduction stays on the current page.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Ends the detail timing record under id 2; the cache subclass uses 3.
            StatTimeUtil.getShared().endDetailRecord(2);

            // fixPage exists only on HqWebView, so any other WebView skips it.
            if (view instanceof HqWebView) {
                ((HqWebView) view).fixPage();
            }
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.error(this,"errorCode is "+errorCode);
            // Uses the holder's webView field, not the view argument, to hide the page behind the
            // error view.
            statusView.showNetErrorView();
            statusView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Never load content over a connection with certificate errors
            handler.cancel();
        }

        /**
         * Logs the error; super passes a main-frame error on to the overload above, which shows the
         * network error view.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Logger.error(this,"errorCode is "+error.getDescription()+" "+error.getErrorCode());
            super.onReceivedError(view, request, error);
        }
    };
    /**
     * Destroys the web view and drops the reference. Call it only when the holder will not be
     * bound again, because binding and the client's error callback use webView without a null
     * check.
     */
    public void destroyWebView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
    @Override
    public void onBindViewHolder(Context context, GoodsIntroduceModel data, int position) {
        Logger.info(this, "GoodsIntroduceHolder onBindViewHolder data.detailHtmlData " + data.getDetailHtmlData());

        // Null or empty HTML shows the empty notice in place of the page.
        if (TextUtils.isEmpty(data.getDetailHtmlData())) {
            statusView.showEmptyView(context.getResources().getString(R.string.mall_tab_course_introduce_empty_notice));
            statusView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            // The load flag lives on the model, so rebinding the same model after scrolling does
            // not reload the page. A new model object starts unloaded and loads again.
            if (!data.isLoad()) {
                StatTimeUtil.getShared().endRecord("GoodsIntroduceHolder loadDataWithBaseURL");
                data.setLoad(true);
                // Html.fromHtml(...).toString() decodes entities and drops tags. Stored text such
                // as "&lt;p&gt;Hi&lt;/p&gt;" therefore becomes "<p>Hi</p>", which is then loaded
                // as markup.
                webView.loadDataWithBaseURL(null, Html.fromHtml(data.getDetailHtmlData()).toString(), "text/html; charset=UTF-8", null, null);
            }
        }
    }
    private void configureWebView(final WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Wide viewport with overview mode scales the page to the screen width, and SINGLE_COLUMN
        // fits content to that width. Zoom stays supported, but without on-screen zoom buttons.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setBuiltInZoomControls(false);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(createWebViewClient());

        // The back key first steps back through the web view's history. With no history left it
        // returns false, so the key event is not consumed here.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }
}
