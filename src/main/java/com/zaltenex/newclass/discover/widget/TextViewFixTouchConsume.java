/*
 * A TextView paired with a LinkMovementMethod variant, so that taps on clickable spans are handled
 * by the text while other touches can fall through to parents. LinkTouchMovementMethod finds the
 * span under a DOWN or UP, selects it on DOWN, fires it on UP, and sets linkClicked on the view.
 * onTouchEvent clears linkClicked, runs the normal handling, which calls the movement method, and,
 * while consumeTouch is true, reports the touch as consumed only when a link was hit. linkClicked
 * can only become true when this movement method is set on the view.
 */
package com.zaltenex.newclass.discover.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewFixTouchConsume extends AppCompatTextView{

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class LinkTouchMovementMethod extends LinkMovementMethod {
        /**
         * Created lazily on the first getInstance call and then shared by every view that uses it.
         */
        static LinkTouchMovementMethod instance;

        public static TextViewFixTouchConsume.LinkTouchMovementMethod getInstance() {
            if (instance == null) {
                instance = new TextViewFixTouchConsume.LinkTouchMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts view coordinates to layout coordinates by removing padding and adding
                // scroll. For example, a touch at x = 50 with 16 px left padding and 10 px of
                // scroll lands at 44 in the layout.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // Looks up spans covering the character at off; when several overlap, only the
                // first is used.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    }
                    if (widget instanceof TextViewFixTouchConsume) {
                        ((TextViewFixTouchConsume) widget).linkClicked = true;
                    }
                    return true;
                } else {
                    // A DOWN or UP outside any link clears a selection left by an earlier DOWN and
                    // still lets Touch handle it, but reports the event as not handled.
                    Selection.removeSelection(buffer);
                    Touch.onTouchEvent(widget, buffer, event);
                    return false;
                }
            }
            // MOVE and other actions go straight to Touch, which scrolls the text.
            return Touch.onTouchEvent(widget, buffer, event);
        }
    }

    /**
     * Set by the movement method during super.onTouchEvent and cleared at the start of each event,
     * so it reflects only the current event.
     */
    boolean linkClicked;
    boolean consumeTouch = true;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        linkClicked = false;

        boolean res = super.onTouchEvent(event);
        // With consumeTouch true, a DOWN on plain text returns false, so a parent can take the
        // tap; a DOWN on a link returns true, and the view keeps the rest of the gesture.
        return consumeTouch ? linkClicked : res;
    }
}
