// Stand-in for the PhotoView library's PhotoView (not served): an ImageView that reports single
// taps with their position; no pinch zoom.
package uk.co.senab.photoview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Unlike the library's PhotoView, this has no pinch or double-tap zoom and no XML constructor; it
 * reports only single taps.
 */
public class PhotoView extends ImageView {
    private PhotoViewAttacher.OnViewTapListener viewTapListener;
    private final GestureDetector detector;

    public PhotoView(Context context) {
        super(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        viewTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
