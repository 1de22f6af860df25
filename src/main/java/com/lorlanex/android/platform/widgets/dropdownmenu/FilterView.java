package com.lorlanex.android.platform.widgets.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A drop-down panel over a dimmed background: hidden until shown; a tap on the background goes to
 * its listener.
 */
public class FilterView extends FrameLayout {

    private static final int DIM = 0x66000000;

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
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    /** The panel opens and closes at once, so it is never between the two. */
    public boolean isAnimating() {
        return false;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
