/*
 * onTouchEvent maps each finger lift to a character offset; when a URLSpan covers that offset and
 * a listener is set, the span's URL goes to the listener and the event is consumed, otherwise
 * TextView handles the touch as usual.
 */
package com.zaltenex.ghost.widget.span;

import android.content.Context;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * A TextView whose URL spans are handed to a listener when tapped, instead of being opened.
 */
public class SpanClickableTextView extends TextView {

    public interface OnSpanClickListener {
        void onSpanClick(android.view.View view, String url);
    }

    private OnSpanClickListener onSpanClickListener;

    public SpanClickableTextView(Context context) {
        super(context);
    }

    public SpanClickableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpanClickableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSpanClickListener(OnSpanClickListener listener) {
        this.onSpanClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        // Only ACTION_UP is checked, so down and move events still reach TextView; getLayout is
        // null before the first layout.
        if (event.getAction() == MotionEvent.ACTION_UP && text instanceof Spanned && getLayout() != null) {
            // Converts view coordinates to layout coordinates: a tap at x=50 with 10 px of left
            // padding and no scroll lands at layout x=40.
            int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
            int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
            int line = getLayout().getLineForVertical(y);
            int offset = getLayout().getOffsetForHorizontal(line, x);
            URLSpan[] spans = ((Spanned) text).getSpans(offset, offset, URLSpan.class);
            if (spans.length > 0 && onSpanClickListener != null) {
                onSpanClickListener.onSpanClick(this, spans[0].getURL());
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
