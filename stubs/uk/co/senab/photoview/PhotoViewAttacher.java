// Stand-in for the PhotoView library's PhotoViewAttacher (not served): only the tap callback that
// PhotoView reports a single tap through.
package uk.co.senab.photoview;

import android.view.View;

public class PhotoViewAttacher {
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
