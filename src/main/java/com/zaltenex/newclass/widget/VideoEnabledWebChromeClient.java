/*
 * videoView and videoViewCallback hold one full-screen session: onShowCustomView fills them and
 * swaps the layouts, onHideCustomView swaps them back and clears them, and isVideoFullscreen only
 * tests videoView. The optional FullscreenToggleListener hears true or false after each swap, so
 * the host can change its own window to match.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows a page's HTML5 video full screen: the video's view goes into videoLayout while
 * nonVideoLayout is hidden, and Back (onBackPressed) leaves full screen first.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    public interface FullscreenToggleListener {
        void onToggledFullscreen(boolean fullscreen);
    }

    private final View nonVideoLayout;
    private final ViewGroup videoLayout;
    private final View loadingView;
    private final VideoEnabledWebView webView;
    /**
     * Non-null only while a video is full screen; it is the one value isVideoFullscreen reads.
     */
    private View videoView;
    private CustomViewCallback videoViewCallback;
    private FullscreenToggleListener toggledFullscreenListener;

    public VideoEnabledWebChromeClient(Context context, View nonVideoLayout, ViewGroup videoLayout,
                                       View loadingView, VideoEnabledWebView webView) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    public void setOnToggledFullscreen(FullscreenToggleListener listener) {
        this.toggledFullscreenListener = listener;
    }

    public boolean isVideoFullscreen() {
        return videoView != null;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        videoView = view;
        videoViewCallback = callback;
        // INVISIBLE rather than GONE keeps the page's space in the layout while the video covers
        // it.
        nonVideoLayout.setVisibility(View.INVISIBLE);
        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        if (toggledFullscreenListener != null) {
            toggledFullscreenListener.onToggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // A repeated call outside full screen returns here, so the view removal, the callback and
        // the listener run once per session.
        if (videoView == null) {
            return;
        }
        videoLayout.setVisibility(View.INVISIBLE);
        videoLayout.removeView(videoView);
        nonVideoLayout.setVisibility(View.VISIBLE);
        // Tells the web view its video has left full screen, only after the layouts are swapped
        // back.
        if (videoViewCallback != null) {
            videoViewCallback.onCustomViewHidden();
        }
        videoView = null;
        videoViewCallback = null;
        if (toggledFullscreenListener != null) {
            toggledFullscreenListener.onToggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // A null loadingView falls back to WebChromeClient's default.
        return loadingView != null ? loadingView : super.getVideoLoadingProgressView();
    }

    /** True when Back was used to leave full screen. */
    public boolean onBackPressed() {
        if (isVideoFullscreen()) {
            onHideCustomView();
            return true;
        }
        return false;
    }
}
