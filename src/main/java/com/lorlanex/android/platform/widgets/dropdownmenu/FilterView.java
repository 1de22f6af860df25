package com.lorlanex.android.platform.widgets.dropdownmenu;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * A drop-down panel over a dimmed background: hidden until shown; a tap on the background goes to
 * its listener.
 */
public class FilterView extends FrameLayout {

    private static final int DIM = 0x66000000;
    private int duration;
    private long movedAt = Integer.MIN_VALUE;

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(DIM);
        setVisibility(GONE);
    }

    /** Puts the panel's content at index among the children; duration is the open time in ms. */
    public void addContentView(View content, int index, int duration) {
        content.setClickable(true);
        this.duration = duration;
        // content laid out for a relative parent keeps its place at the bottom
        if (content.getLayoutParams() instanceof RelativeLayout.LayoutParams
                && ((RelativeLayout.LayoutParams) content.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0) {
            content.setLayoutParams(new LayoutParams(content.getLayoutParams().width, content.getLayoutParams().height, Gravity.BOTTOM));
        }
        addView(content, Math.min(index, getChildCount()));
    }

    /** Makes content the panel's only content; duration is the open time in ms. */
    public void setContentView(View content, int index, int duration) {
        removeAllViews();
        addContentView(content, index, duration);
    }

    public void setFilterBgClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void show() {
        setVisibility(VISIBLE);
        movedAt = SystemClock.uptimeMillis();
    }

    public void dismiss() {
        setVisibility(GONE);
        movedAt = SystemClock.uptimeMillis();
    }

    /** The panel shows or hides at once, and counts as moving for its open time after either. */
    public boolean isAnimating() {
        return SystemClock.uptimeMillis() - movedAt < duration;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
