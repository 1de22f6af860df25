/*
 * Builds the image-text view from two HtmlElements, a text and an img holding a file path, then
 * lays it out 400 pixels wide. It sends raw down/up touch pairs at points inside each child. A tap
 * inside the text child starts no activity. A tap inside the picture child starts the image
 * viewer, with the img element's path in the extra_bitmap extra.
 */
package com.zaltenex.newclass.cspro.widget.imagetext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.app.utils.htmlparser.HtmlElement;
import com.zaltenex.newclass.cspro.activity.makeup.CSProImageViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The make-up question text: a tap on one of its pictures opens that picture in the viewer, a tap
 * on its text opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CSProMakeUpImageTextViewTest {

    @Test
    public void tapOnPictureOpensItsFileInTheViewer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CSProMakeUpImageTextView view = new CSProMakeUpImageTextView(activity);
        activity.setContentView(view);
        view.setModel(Arrays.asList(new HtmlElement("text", null, "题目", 0, 0),
                new HtmlElement("img", "/sdcard/q1.png", null, 0, 0)));
        // the picture as its loader hands it to the image view
        ((ImageView) view.getChildAt(1)).setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        // Exact width and unspecified height let the picture child take its height from the
        // 200x100 bitmap. The layout call then sets each child's top, which the taps below are
        // aimed from.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 400, view.getMeasuredHeight());

        View text = view.getChildAt(0);
        // One pixel below the text child's top falls inside that child, not the picture.
        tap(view, 10, text.getTop() + 1);
        assertNull(shadowOf(activity).getNextStartedActivity());

        View picture = view.getChildAt(1);
        tap(view, 10, picture.getTop() + 10);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CSProImageViewerActivity.class.getName(), intent.getComponent().getClassName());
        // The extra carries the img element's source path unchanged.
        assertEquals("/sdcard/q1.png", intent.getStringExtra("extra_bitmap"));
    }

    /**
     * Sends a down and then an up 50 ms apart at the same point through dispatchTouchEvent. The
     * view's own touch handling then decides which child was hit, instead of the test clicking a
     * child directly.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
    }
}
