/*
 * Plays a guide video page in a WebView that can switch to fullscreen video. The URL comes from
 * the "url" extra set by start, or from a string resource when the extra is absent or empty, as
 * after startWithoutUrl. A VideoEnabledWebChromeClient copies page titles into the title bar and
 * reports fullscreen changes. The activity answers those changes by switching orientation, title
 * bar visibility and window flags. Back presses go first to the chrome client, then to the WebView
 * history, then to the activity, and onDestroy tears the WebView down.
 */
package com.zaltenex.newclass.ui.help;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.widget.VideoEnabledWebChromeClient;
import com.zaltenex.newclass.widget.VideoEnabledWebView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.sankuai.waimai.router.annotation.RouterUri;

@RouterUri(path = "/UseGuideVideoActivity")
public class UseGuideVideoActivity extends AppCompatActivity {
    private TitleBar titleBar;
    private VideoEnabledWebView webView;
    private VideoEnabledWebChromeClient chromeClient;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, UseGuideVideoActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * The WebView history or the activity handles the back press only when the chrome client
     * returns false for it.
     */
    @Override
    public void onBackPressed() {
        if (!chromeClient.onBackPressed()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_guide_video);

        titleBar = findViewById(R.id.title_bar);
        webView = findViewById(R.id.web_view);
        View nonVideoLayout = findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = findViewById(R.id.videoLayout);

        // Built before the fullscreen listener and before setWebChromeClient, since both later
        // calls use this instance.
        chromeClient = new VideoEnabledWebChromeClient(getApplicationContext(), nonVideoLayout, videoLayout, null, webView) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleBar.setTitle(title);
            }

            // Overridden without calling super, so loading progress is dropped.
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // 不处理加载进度
            }
        };

        chromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.FullscreenToggleListener() {
            @Override
            public void onToggledFullscreen(boolean isFullscreen) {
                // Entering fullscreen forces landscape, hides the title bar, adds the fullscreen
                // and keep-screen-on flags and dims the system bars; leaving reverses each step
                // with portrait, the title bar shown and both flags cleared by masking them out.
                if (isFullscreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    titleBar.setVisibility(View.GONE);

                    // The changed flags take effect only when the attributes are passed back
                    // through setAttributes.
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    titleBar.setVisibility(View.VISIBLE);

                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
        });
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new GuideWebViewClient());

        String url = getIntent().getStringExtra("url");
        webView.loadUrl(TextUtils.isEmpty(url) ? getString(R.string.use_guide_video_url) : url);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before destroy, then the field is cleared so this
        // block runs once.
        if (webView != null) {
            // 先从父布局移除，再销毁 WebView
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            viewGroup.removeView(webView);
            webView.removeAllViews();
            // Passing true also clears the disk cache, not only memory.
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
    }

    public static void startWithoutUrl(Context context) {
        Intent intent = new Intent(context, UseGuideVideoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Loads every requested link in this same WebView and returns true, so links stay in the app
     * and build the history that back navigation walks.
     */
    private class GuideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
