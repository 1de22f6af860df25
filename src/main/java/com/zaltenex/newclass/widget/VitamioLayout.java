/*
 * A RelativeLayout that tells one optional listener about each size change, after the superclass
 * has handled it; the listener gets no sizes, so it must read them from the layout.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class VitamioLayout extends RelativeLayout {

    /**
     * One listener at a time; setting another replaces it, and null stops the calls.
     */
    private OnSizeChangeListener mOnSizeChangeListener;

    public VitamioLayout(Context context) {
        this(context, null);
    }

    public VitamioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        mOnSizeChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mOnSizeChangeListener != null) {
            mOnSizeChangeListener.onSizeChange();
        }
    }

    /** Told whenever the player's root layout changes size (a rotation, the bars hiding). */
    public interface OnSizeChangeListener {
        void onSizeChange();
    }
}
