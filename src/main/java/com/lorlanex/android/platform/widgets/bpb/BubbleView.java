package com.lorlanex.android.platform.widgets.bpb;

import android.content.Context;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * The bubble that floats over a progress bar: the given layout, a text and the offset from its anchor.
 */
public class BubbleView extends FrameLayout {

    public BubbleView(@NonNull Context context, @LayoutRes int layoutId) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId, this, true);
    }

    /** Subclasses show the text in their own layout. */
    public void setBubbleText(CharSequence txt) {
    }

    /** The offset of the bubble from its anchor point; none by default. */
    public PointF getOffset() {
        return new PointF();
    }
}
