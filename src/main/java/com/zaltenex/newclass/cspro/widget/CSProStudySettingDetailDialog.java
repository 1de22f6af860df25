/*
 * Shows a full-screen dialog that renders study-setting detail HTML in a WebView. The HTML is
 * either given inline or fetched from a link. onCreate inspects detailHtmlData: empty data shows
 * the no-plan view, a link (per TextParser.isJsLink) shows a spinner and runs requestJsNet, and
 * anything else goes straight to parseHtml. requestJsNet downloads on an io thread and hands the
 * decoded text to parseHtml on the main thread, or shows the network error view. configWebView
 * adds a page-finished hook that injects an image click script, and that script calls
 * WebViewJsInterface to open the tapped image.
 */
package com.zaltenex.newclass.cspro.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.velrono.data.db.entity.DBJs;
import com.zaltenex.android.hqdns.OkHttpHelper;
import com.zaltenex.newclass.utils.TextParser;
import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CSProStudySettingDetailDialog extends Dialog {

    private WebView mWebView;
    /**
     * Holds either inline HTML or a link to fetch. It is null when the one-argument constructor is
     * used, which makes onCreate show the no-plan view.
     */
    private String detailHtmlData;
    /**
     * Shown in place of the WebView when there is no detail data at all.
     */
    protected LinearLayout mNoPlanView;
    /**
     * Shows the loading spinner while a link is fetched and the network error view when loading
     * fails; parseHtml hides it once content has been handed to the WebView.
     */
    private LoadingDataStatusView mLoadingDataStatusView;

    public CSProStudySettingDetailDialog(Context context, String detailHtmlData) {
        super(context, R.style.common_dialog);
        this.detailHtmlData = detailHtmlData;
    }

    /**
     * Leaves detailHtmlData null, so the dialog opens on the no-plan view and starts no load.
     */
    public CSProStudySettingDetailDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configWebView(WebView webView) {
        WebSettings webSetting = webView.getSettings();
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setUseWideViewPort(true); //设置此属性，可任意比例缩放。大视图模式
        webSetting.setLoadWithOverviewMode(true); //和setUseWideViewPort(true)一起解决网页自适应问题
        webSetting.setSupportZoom(true); //是否可以缩放，默认true
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //优先使用单列布局
        webSetting.setBuiltInZoomControls(false);  //是否显示缩放按钮，默认false
        webView.setBackgroundColor(0xffECF0F4);  //设置背景色

        // Progress updates are only passed to the superclass; nothing in the dialog reacts to
        // them.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            // 给页面中的图片注入点击事件，点击时回调 imagelistener.openImage
            private void addImageClickListener(WebView view) {
                // The injected script refers to window.imagelistener, so it depends on the
                // interface name given to addJavascriptInterface below; renaming one without the
                // other leaves image taps doing nothing.
                view.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistener.openImage(this.src);      }  }})()");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Injection waits for the finished page because img elements that are not in the
                // document yet would get no click handler.
                addImageClickListener(view);
                if(view instanceof HqWebView){
                    // 在WebView客户端的onPageFinished等回调方法中调用fixPage方法
                    HqWebView hqwebView = (HqWebView)view;
                    hqwebView.fixPage();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means link navigations reported here are not loaded, so the
                // rendered detail stays in place.
                return true;
            }

            /**
             * 处理https web请求，证书校验失败时拒绝加载
             *
             * @param view
             * @param handler
             * @param error
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This older callback replaces the WebView with the network error view, using the
                // same switch as requestJsNet's failure branch.
                Logger.debug(this,"errorCode is " + errorCode);
                // 网络加载失败
                mLoadingDataStatusView.showNetErrorView();
                mLoadingDataStatusView.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError webResourceError) {
                // This overload only logs the error description and code; it does not switch to
                // the error view.
                Logger.debug(this,"errorCode is " + webResourceError.getDescription() + " " + webResourceError.getErrorCode());
            }
        });

        // 添加js交互接口类，并起别名 imagelistener
        webView.addJavascriptInterface(new WebViewJsInterface(getContext()), "imagelistener");
        //设置返回键监听
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a key-down for back is handled, and only when the WebView has history to go
                // back to. Any other key, or back with no history, returns false and reaches the
                // dialog, which is cancelable and so dismisses.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)) {

                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();  //后退
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Exposed to page scripts under the name imagelistener; only its JavascriptInterface-annotated
     * method can be called from the page.
     */
    public class WebViewJsInterface {
        private Context context;

        public WebViewJsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String imgUrl) {
            // Receives the src of the tapped image and opens it in a single-image viewer through
            // the router, using the dialog's context.
            RouterNavigator.openSingleImage(context, imgUrl);
        }
    }

    /**
     * Content without an img tag goes through Html.fromHtml(...).toString(). For example,
     * "&lt;b&gt;hi&lt;/b&gt;" becomes "<b>hi</b>", which the WebView then renders as markup.
     * Content with images is loaded unchanged, so its img tags stay intact.
     */
    private void parseHtml(String result) {
        if (!getImgStr(result)) {
                //没有图片就进行转码
                result = Html.fromHtml(result, null, null).toString();
        }

        // The null base URL and explicit UTF-8 charset load the string itself as the page. The
        // status view is hidden as soon as the load is requested, not when the page finishes.
        mWebView.loadDataWithBaseURL(null, result, "text/html; charset=UTF-8", null, null);
        mLoadingDataStatusView.hide();
    }

    private void requestJsNet() {
        Logger.info(this, "request js from net js = " + detailHtmlData);
        final DBJs js = new DBJs();
        // DBJs carries the link in and the fetched text out; its data stays null unless the
        // download yields non-empty text.
        js.setLink(detailHtmlData);
        // The download runs on the io scheduler and rendering runs on the main thread. Exceptions
        // are caught inside map, so onNext always receives js. If the request fails, is
        // unsuccessful or decodes to empty text, data stays null and the error view is shown.
        Observable
                .just(js)
                .map(new Func1<DBJs, DBJs>() {
                    @Override
                    public DBJs call(DBJs js) {
                        // execute() below blocks, so this call relies on the io scheduler chosen
                        // further down to keep it off the main thread. The URL is detailHtmlData
                        // itself.
                        OkHttpClient client = OkHttpHelper.getClient();
                        Request request = new Request.Builder().url(detailHtmlData).build();
                        Response response = null;
                        try {
                            response = client.newCall(request).execute();
                            if (response.isSuccessful()) {
                                // 获取html数据
                                String data = TextParser.decodeJs(response.body().string());
                                if (!TextUtils.isEmpty(data)) {
                                    js.setData(data);
                                }
                            }
                        } catch (Exception e) {
                            Logger.info(this, "request js from net fail " + e.getMessage());
                            e.printStackTrace();
                        } finally {
                            // Closing in finally releases the connection on success, on a
                            // non-successful status and after an exception alike.
                            if (response != null) {
                                response.close();
                            }
                        }

                        return js;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DBJs>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached only for errors outside map, since map catches its own
                        // exceptions and still emits js.
                        Logger.error(this, e);
                    }

                    @Override
                    public void onNext(DBJs dbJs) {
                        Logger.info(this, "request js from net success key = " + detailHtmlData + "\nresult = " + dbJs);
                        if (dbJs.getData() != null) {
                            String result = dbJs.getData();
                            parseHtml(result);
                        } else {
                            // The status view takes over and the WebView is hidden, the same
                            // switch the WebView client's onReceivedError makes.
                            mLoadingDataStatusView.showNetErrorView();
                            mLoadingDataStatusView.setVisibility(View.VISIBLE);
                            mWebView.setVisibility(View.GONE);
                        }
                    }
                });
    }
    /**
     * Returns true when the text contains an img tag followed somewhere by src and an equals sign,
     * matched case-insensitively anywhere in the string. For example "<p><IMG src='a.png'></p>"
     * gives true and "<p>hi</p>" gives false. Null or empty input returns false before the regex
     * runs.
     */
    public boolean getImgStr(String htmlStr) {
        if (TextUtils.isEmpty(htmlStr))
            return false;
        Matcher m;
        String regex = "<img.*src\\s*=\\s*(.*?)[^>]*?>";
        m = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(htmlStr);
        return m.find();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cspro_dialog_teacher_detail);
        // Stretches the window to full screen. The dialog closes on back or on the close icon, but
        // not on a touch outside.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        mWebView = findViewById(R.id.web_view);
        mNoPlanView = findViewById(R.id.no_plan_view);
        mLoadingDataStatusView = findViewById(R.id.loading_status_view);
        findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
        // Null or empty detail data shows the no-plan view, hides the WebView and starts no load.
        if (TextUtils.isEmpty(detailHtmlData)) {
            mNoPlanView.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
        } else {
            // Link data shows a spinner and loads asynchronously. Inline data goes to parseHtml at
            // once, which unescapes it with fromHtml only when it contains no images.
            if (TextParser.isJsLink(detailHtmlData)) {
                // The spinner stays up until requestJsNet's result reaches parseHtml or the error
                // view replaces it.
                mLoadingDataStatusView.showLoadingProgressBarView();
                requestJsNet();
            } else {
                parseHtml(detailHtmlData);
            }
        }
        configWebView(mWebView);
    }
}
