/*
 * Long-form article detail view: a header, a title and an HTML body shown in a WebView that is
 * created in code and added to a container from the layout. bindData picks a default TitleBinder
 * if none was set, loads the body and binds the title. The WebView runs JavaScript; after each
 * page load a script makes every image call back into ImageJsInterface for a full-size preview,
 * and every link tap is intercepted, opening article links in ArticleDetailActivity and passing
 * the rest to ShareHelper. releaseWebView must be the last call made on the view.
 */
package com.zaltenex.newclass.discover.widget.article;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.ArticleDetailActivity;
import com.zaltenex.newclass.discover.share.ShareHelper;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.stat.StatEvent;
import com.lorlanex.android.platform.utils.HtmlConverter;
import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.service.RouterNavigator;
import com.yy.android.educommon.log.Logger;

/**
 * 文章标题、正文（长文）
 */
public class DiscoverArticleDetailViewLong extends LinearLayout implements ArticleItemView<DiscoverArticleDetailViewLong> {

    protected DiscoverArticleHeaderView headerView;
    protected TextView titleView;

    protected FrameLayout webContainer;
    protected HqWebView webView;

    //UI修改器
    private TitleBinder uiSetter;

    public DiscoverArticleDetailViewLong(@NonNull Context context) {
        super(context);
        initView();
    }
    //实例化控件
    protected void initView() {
        setOrientation(VERTICAL);
        // The layout comes from getContentLayoutId, and since this runs from the constructor, an
        // override of that method runs before the subclass's own fields are initialised.
        View contentView = LayoutInflater.from(getContext()).inflate(getContentLayoutId(), this, true);

        headerView = contentView.findViewById(R.id.discover_header_view);
        titleView = contentView.findViewById(R.id.title_view);

        // The WebView is built on the application context, while the JavaScript bridge added in
        // configureWebView gets this view's context for opening the image preview.
        webView = new HqWebView(getContext().getApplicationContext());
        webView.setVerticalScrollBarEnabled(false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(params);

        webContainer = contentView.findViewById(R.id.web_view_article_detail);
        webContainer.addView(webView);

        configureWebView(webView);
        applyHorizontalPadding();
    }

    public void releaseWebView() {
        if (webView != null) {
            // After this webView is null, and bindContent uses it without a check, so the view
            // must not be bound again.
            webView.destroy();
            webView = null;
        }
    }

    protected void applyHorizontalPadding() {
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.platform_common_margin_size);
        setPadding(padding, 0, padding, 0);
    }

    protected int getContentLayoutId() {
        return R.layout.discover_item_article_detail_view_long;
    }

    public DiscoverArticleHeaderView getDiscoverArticleHeaderView() {
        return headerView;
    }

    //设置文本修改器
    public void setUISetter(TitleBinder uiSetter) {
        this.uiSetter = uiSetter;
    }

    /**
     * Left empty because bindData creates a DefaultTitleBinder on demand instead.
     */
    @Override
    public void initSetter() {

    }

    @Override
    public void setArticleEventListener(ArticleItemView.ArticleEventListener listener) {
        //当前布局样式：长文，暂时没有处理事件
    }

    //设置显示状态
    @Override
    public void setViewVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public DiscoverArticleDetailViewLong getRoot() {
        return this;
    }

    public DiscoverArticleDetailViewLong(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DiscoverArticleDetailViewLong(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    //绑定正文文本内容
    protected void bindContent(ArticleInfo article) {
        // A null or empty contentHtml hides the whole web container instead of loading an empty
        // page.
        if (!TextUtils.isEmpty(article.contentHtml)) {
            webContainer.setVisibility(VISIBLE);
            webView.loadUrl(article.content);

            String htmlString = Html.fromHtml(article.contentHtml).toString();
            String body = HtmlConverter.wrapHtml(htmlString);
            // Loaded with a null base URL, so relative links or image paths in the body have
            // nothing to resolve against.
            webView.loadDataWithBaseURL(
                    null,
                    body,
                    "text/html",
                    "utf-8",
                    null
            );
        } else {
            webContainer.setVisibility(GONE);
        }
    }

    //绑定数据，页面所有控件展示统一通过绑定数据触发
    @Override
    public void bindData(ArticleInfo articleInfo, int position, boolean isGroup) {
        // A binder given through setUISetter is kept; otherwise a DefaultTitleBinder is created
        // once and reused on later binds.
        if (uiSetter == null) {
            uiSetter = new TitleBinder.DefaultTitleBinder();
        }
        bindContent(articleInfo);
        uiSetter.bindTitle(titleView, articleInfo);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView webView) {
        webView.setClickable(false);
        WebSettings settings = webView.getSettings();
        // 支持布局, 双列/单列
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // JavaScript must be on for the injected image-click script and the imagelistener bridge
        // to work.
        settings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            // Runs after each page finishes, so the img elements already exist;
            // window.imagelistener must match the name passed to addJavascriptInterface below.
            private void injectImageListener(WebView view) {
                view.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName(\"img\"); " +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{" +
                        "    objs[i].onclick=function()  " +
                        "    {  " +
                        "        window.imagelistener.openImage(this.src);  " +
                        "    }  " +
                        "}" +
                        "})()");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                injectImageListener(view);
                if (view instanceof HqWebView) {
                    ((HqWebView) view).fixPage();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only URLs containing both the article detail path and an article_id parameter
                // are treated as in-app article links.
                if (!TextUtils.isEmpty(url) && url.contains("/mobile/article/detail") && url.contains("article_id=")) {
                    //Js加载网页，处理点击链接事件
                    try {
                        // "article_id=" is 11 characters, so the id starts right after it: for
                        // "...detail?article_id=123&from=x" this gives "123&from=x", and the next
                        // step cuts at the first "&" to leave "123".
                        String subString = url.substring(url.indexOf("article_id=") + 11, url.length());
                        if (subString.contains("&")) {
                            subString = subString.substring(0, subString.indexOf("&"));
                        }
                        // A non-numeric id throws NumberFormatException, which the catch below
                        // logs, so the tap then opens nothing.
                        long articleId = Long.valueOf(subString);

                        // The belong seat is recorded on the hosting BaseActivity when there is
                        // one, otherwise on the global StatAgent, before the next article is
                        // launched.
                        if (getContext() instanceof BaseActivity) {
                            ((BaseActivity) getContext()).setBelongSeat("文章推荐");
                        } else {
                            StatAgent.getInstance().setBelongSeat("文章推荐");
                        }
                        StatEvent.Builder builder = StatEvent.getInstance().newBuilder(0);
                        builder.addLabel("长图文内容推荐");
                        builder.addLabel("文章推荐");
                        builder.setExtra("");
                        ArticleDetailActivity.launch(getContext(), articleId);
                    } catch (Exception e) {
                        Logger.error("", e);
                    }
                } else {
                    // Every other URL, an empty one included, goes to ShareHelper instead of
                    // loading in the WebView.
                    ShareHelper.shareContent(getContext(), url);
                }
                // Returning true for every URL keeps the WebView itself from ever navigating away
                // from the article body.
                return true;
            }
        });

        // js通信接口
        webView.addJavascriptInterface(new ImageJsInterface(getContext()), "imagelistener");
    }

    /**
     * Bridge exposed to page scripts as "imagelistener"; the injected click handlers call
     * openImage with the tapped image's src.
     */
    public class ImageJsInterface {
        private Context mContext;

        public ImageJsInterface(Context context) {
            mContext = context;
        }

        /**
         * The annotation is what makes the method callable from JavaScript on Android 4.2 and
         * later; such calls arrive on a WebView background thread, not the UI thread.
         */
        @JavascriptInterface
        public void openImage(String imageUrl) {
            // 大图预览
            RouterNavigator.openSingleImage(mContext, imageUrl);
        }

    }
}
