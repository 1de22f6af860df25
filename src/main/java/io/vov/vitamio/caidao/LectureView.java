/*
 * Shows lecture notes in an embedded web view and falls back to a no-content panel when the text
 * is empty. Each constructor runs initView, which inflates the layout and configures the web view.
 * setContentHtml and setContentViewByType then choose how the text is loaded. A click listener set
 * through setLactureOnClickListener is shared by the web view and the no-content panel.
 * clearWebView empties the web view's children and cache but keeps it in place, while
 * destroyWebView detaches and destroys it, after which it should not be loaded again.
 */
package io.vov.vitamio.caidao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.lorlanex.android.player.R;

import java.nio.charset.Charset;

public class LectureView extends RelativeLayout {
    private ClickableWebView mWbLacture;
    private View mVNoContent;
    private View.OnClickListener mOnClickListener;

    public LectureView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_media_controller_lacture, this, true);
        mWbLacture = view.findViewById(R.id.webview_lacture);
        mVNoContent = view.findViewById(R.id.rlyt_no_content);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        if (mWbLacture == null) {
            // The web view is required: a layout without webview_lacture fails here, during
            // construction, instead of later on the first load.
            throw new RuntimeException("mWbLacture is null");
        }
        mWbLacture.setClickable(false);
        WebSettings webSettings = mWbLacture.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);//普通布局
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setBuiltInZoomControls(false);
        // JavaScript is turned on for lecture pages, while zooming is turned off both for gestures
        // and for the built-in controls.
        webSettings.setJavaScriptEnabled(true);
    }

    public void clearWebView() {
        if (mWbLacture != null) {
            mWbLacture.removeAllViews();
            // Passing true also removes disk-cached files, not only the in-memory cache.
            mWbLacture.clearCache(true);
        }
    }

    /**
     * 销毁webview
     */
    public void destroyWebView() {
        if (mWbLacture != null) {
            // The view is removed from its parent first, because a WebView should be detached
            // before destroy() is called.
            if (mWbLacture.getParent() != null) {
                ((ViewGroup) (mWbLacture.getParent())).removeView(mWbLacture);
            }
            mWbLacture.removeAllViews();
            mWbLacture.clearCache(true);
            mWbLacture.destroy();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public LectureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LectureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setContentHtml(String lectureContent) {
        setContentHtml(lectureContent, null);
    }

    public void setContentHtml(String lectureContent, String baseUrl) {
        if (TextUtils.isEmpty(lectureContent)) {
            mVNoContent.setVisibility(VISIBLE);
            // The listener is attached at this point, so it has to be registered before this call
            // for the panel to react to taps.
            mVNoContent.setOnClickListener(mOnClickListener);
        } else {
            mVNoContent.setVisibility(GONE);
            mWbLacture.getSettings();
            // Loading about:blank first clears the previous lecture before the new content
            // arrives.
            mWbLacture.loadUrl("about:blank");
            if (TextUtils.isEmpty(baseUrl)) {
                // Without a base URL the HTML is sent as Base64 of its UTF-8 bytes, which keeps
                // characters such as % and # from being read as URL escapes by loadData.
                mWbLacture.loadData(Base64.encodeToString(lectureContent.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP), "text/html;charset=UTF-8", "base64");
            } else {
                // With a base URL, relative links and images in the HTML resolve against it.
                mWbLacture.loadDataWithBaseURL(baseUrl, lectureContent, "text/html", "utf-8", null);
            }
        }
    }
    public void setContentViewByType(String lectureContent, boolean isHtml) {
        if (TextUtils.isEmpty(lectureContent)) {
            mVNoContent.setVisibility(VISIBLE);
            mVNoContent.setOnClickListener(mOnClickListener);
        } else {
            mVNoContent.setVisibility(GONE);
            mWbLacture.getSettings();
            mWbLacture.loadUrl("about:blank");
            // Both branches render as text/html; only the HTML case uses the Base64 route, while
            // the other passes the text directly with no base URL.
            if(isHtml) {
                mWbLacture.loadData(Base64.encodeToString(lectureContent.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP), "text/html;charset=UTF-8", "base64");
            }else{
                mWbLacture.loadDataWithBaseURL(null, lectureContent, "text/html", "utf-8", null);
            }
        }
    }

    public void setLactureOnClickListener(View.OnClickListener listener){
        mOnClickListener = listener;
        // The same listener goes to the web view, so taps on loaded content and on the empty panel
        // reach one handler.
        mWbLacture.setOnWebViewClickListener(listener);

    }
}
