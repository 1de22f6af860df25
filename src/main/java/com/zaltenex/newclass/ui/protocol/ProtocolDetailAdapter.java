/*
 * Shows each string item as a URL loaded in its own web view, one per row. onCreateViewHolder
 * inflates a row and builds a holder whose constructor configures the web view and its callback,
 * then records the holder in a list. onBindViewHolder loads the item's URL into the holder and
 * stores it as the current one. When a page finishes or fails to load, the callback hides the
 * loading indicator of the hosting activity, first calling fixPage on finish when the flag is set.
 * onDestroy destroys the web view of every recorded holder and empties the list, so holders must
 * not be bound after that.
 */
package com.zaltenex.newclass.ui.protocol;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.HqWebView;
import com.yy.android.educommon.log.Logger;

/**
 * 协议详情
 */

public class ProtocolDetailAdapter extends AbstractBaseRecycleViewAdapter<String> {

    /**
     * Holds the most recently bound holder; onDestroy() releases the web views of all created
     * holders.
     */
    private DetailViewHolder currentHolder;
    /**
     * Each created holder is appended once and nothing removes it before onDestroy, so recycled
     * holders stay listed and are all released at the end.
     */
    private final List<DetailViewHolder> holders = new ArrayList<>();
    /**
     * When true, each finished page gets HqWebView.fixPage() before the loading indicator is
     * hidden; it is fixed for the adapter's lifetime.
     */
    private boolean fixPageEnabled;

    /**
     * Used both to inflate rows and, in hideActivityLoading, as the activity whose loading
     * indicator is hidden.
     */
    private Context context;

    public ProtocolDetailAdapter(Context ctx, boolean fixPageEnabled) {
        super(ctx);
        context = ctx;
        this.fixPageEnabled = fixPageEnabled;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item at this position is the URL itself; bind passes it unchanged to loadUrl.
        String item = getDatas().get(position);
        DetailViewHolder viewHolder = (DetailViewHolder) holder;
        currentHolder = viewHolder;
        viewHolder.bind(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_protocol_detail_item, parent, false);
        DetailViewHolder detailViewHolder = new DetailViewHolder(view);
        holders.add(detailViewHolder);
        return detailViewHolder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Web views are released before the list is cleared so that no holder is dropped while
        // still holding a live web view.
        for (DetailViewHolder holder : holders) {
            holder.releaseWebView();
        }
        holders.clear();
    }

    private void hideActivityLoading() {
        // In any other host context this is a no-op; instanceof is already false for null.
        if (context != null && context instanceof ProtocolDetailSignedActivity) {
            ((ProtocolDetailSignedActivity) context).hideLoading();
        }
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {
        HqWebView webView;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            webView = itemView.findViewById(R.id.web_view);
            // Settings and callback are applied once per holder at creation and reused for every
            // later bind of that holder.
            initWebSettings();
        }

        public void bind(String item) {
            // Rebinding a recycled holder replaces whatever page its web view showed before.
            webView.loadUrl(item);
        }

        protected void initWebSettings() {
            WebSettings mWebSettings = webView.getSettings();
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            mWebSettings.setLoadsImagesAutomatically(true);
            mWebSettings.setDefaultTextEncodingName("utf-8");

            // 禁止缩放
            mWebSettings.setSupportZoom(false);
            mWebSettings.setBuiltInZoomControls(false);

            // 启用 JavaScript
            mWebSettings.setJavaScriptEnabled(true);

            // Of the callbacks, only page-finished and error act; the rest are empty or return the
            // pass-through values.
            webView.setCallBack(new HqWebView.WebViewCallBack() {
                @Override
                public void onWebPageStarted(WebView webView, String url, Bitmap favicon) {

                }

                @Override
                public boolean onWebOverrideUrlLoading(WebView webView, String url) {
                    // Returning false lets the web view load navigated URLs itself instead of
                    // handing them off.
                    return false;
                }

                @Override
                public WebResourceResponse onWebInterceptRequest(WebView webView, String url) {
                    // Returning null means no request is intercepted, so resources load normally.
                    return null;
                }

                @Override
                public void onWebReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    Logger.log(this, " ProtocolDetailViewHolder onWebReceivedError " + failingUrl + " errorCode:" + errorCode);
                    // A failed load still hides the loading indicator, so it does not stay up when
                    // a page never finishes.
                    hideActivityLoading();
                }

                @Override
                public void onWebPageFinished(WebView webView, String url) {
                    if (fixPageEnabled) {
                        ((HqWebView) webView).fixPage();
                    }
                    hideActivityLoading();
                    Log.e("TAG", "ProtocolDetailViewHolder onWebPageFinished:");
                }

                @Override
                public void onWebLoadResource(WebView webView, String url) {

                }

                @Override
                public void onWebProgressChanged(WebView webView, int progress) {

                }
            });
        }

        /**
         * Clears stored data, detaches the web view from its parent, then destroys it; nulling the
         * field makes a second call a no-op.
         */
        protected void releaseWebView() {
            if (webView != null) {
                webView.clearFormData();
                webView.clearHistory();
                webView.clearCache(true);
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        }
    }

}
