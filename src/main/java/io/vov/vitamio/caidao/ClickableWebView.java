/*
 * Notes where a touch goes down and, on release, calls the listener if the finger stayed within
 * the system touch slop on both axes. Every event still reaches WebView, so the page scrolls and
 * handles links as usual.
 */
package io.vov.vitamio.caidao;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

/**
 * A web view that reports a tap (a touch released where it went down) to a click listener.
 */
public class ClickableWebView extends WebView {

    private View.OnClickListener onWebViewClickListener;
    private float downX;
    private float downY;

    public ClickableWebView(Context context) {
        super(context);
    }

    public ClickableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnWebViewClickListener(View.OnClickListener listener) {
        onWebViewClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The down position is recorded even without a listener, so a listener set during a
        // gesture measures from the right point.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && onWebViewClickListener != null) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // With a touch slop of 24 px, a release 10 px right and 5 px down counts as a tap,
            // while 30 px on either axis does not.
            if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                onWebViewClickListener.onClick(this);
            }
        }
        // The event is passed to WebView after the check, and the listener never consumes it.
        return super.onTouchEvent(event);
    }
}
