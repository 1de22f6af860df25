/*
 * Shows the HTML text passed in as an argument inside a WebView, or a placeholder view when the
 * text is empty. The text first goes through Html.fromHtml, and the resulting string is loaded as
 * the page body with no base URL. The WebView is set up for a wide, single-column layout with
 * JavaScript enabled. Every navigation is blocked, SSL errors are cancelled, a legacy load error
 * swaps in the network-error view, and the back key walks the WebView's history. The WebView is
 * destroyed together with the fragment's view.
 */
package com.zaltenex.newclass.cspro.fragment;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.newclass.base.AppBaseFragment;
import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

public class CSProTeacherDetailFragment extends AppBaseFragment {
    private static final String EXTRA_DETAILHTML = "extra_detailhtml";
    private WebView webView;
    private LoadingDataStatusView loadingStatusView;
    private LinearLayout noPlanView;

    private void initViews(View rootView) {
        webView = rootView.findViewById(R.id.web_view);
        loadingStatusView = rootView.findViewById(R.id.loading_status_view);
        noPlanView = rootView.findViewById(R.id.no_plan_view);
    }


    /**
     * The only place the argument bundle is built; onCreateView expects it to be present.
     */
    public static CSProTeacherDetailFragment newInstance(String detailhtml) {
        CSProTeacherDetailFragment fragment = new CSProTeacherDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_DETAILHTML, detailhtml);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cspro_fragment_teacher_detail, container, false);
        initViews(rootView);
        //超文本
        configureWebView(webView);
        Bundle arguments = getArguments();
        // Assumes non-null arguments, which holds when the fragment is created through
        // newInstance.
        String detailhtml = arguments.getString(EXTRA_DETAILHTML);
        if (TextUtils.isEmpty(detailhtml)) {
            noPlanView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            return rootView;
        } else {
            // Html.fromHtml decodes entities and drops tags, so markup stored entity-escaped (for
            // example &lt;p&gt;) becomes real tags in the loaded page.
            webView.loadDataWithBaseURL(null, Html.fromHtml(detailhtml).toString(), "text/html; charset=UTF-8", null, null);
        }
        return rootView;
    }
    @Override
    public void onDestroyView() {
        // Destroyed and the field cleared before super, so later code sees null rather than a
        // destroyed view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
    //超文本
    private void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        // Wide viewport with overview mode fits the page width to the screen; SINGLE_COLUMN
        // reflows text to that width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setBuiltInZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView webView, String view) {
                super.onPageFinished(webView, view);
                // fixPage runs only when the view is an HqWebView; a plain WebView skips it.
                if (webView instanceof HqWebView) {
                    ((HqWebView)webView).fixPage();
                }
            }

            @Override
            public void onPageStarted(WebView webView, String view, Bitmap bitmap) {
                super.onPageStarted(webView, view, bitmap);
            }

            // Legacy error callback: hides the WebView and shows the network-error view in its
            // place.
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                Logger.info(this, "errorCode is " + errorCode);
                loadingStatusView.showNetErrorView();
                loadingStatusView.setVisibility(View.VISIBLE);
                CSProTeacherDetailFragment.this.webView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // The API 23 callback only logs the error and defers to the default handling.
                Logger.info(this, "errorCode is " + error.getDescription() + " " + error.getErrorCode());
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels every navigation, so links inside the content do not
                // open.
                return true;
            }

        });
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes the back key only when the WebView has history. The listener uses the
                // method's parameter rather than the field, so it still refers to this view after
                // the field has been cleared.
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                }
                return false;
            }
        });
    }
}
