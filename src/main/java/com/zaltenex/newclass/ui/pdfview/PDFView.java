package com.zaltenex.newclass.ui.pdfview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

/**
 * The PDF view of the viewer screen: the library's view that also tells when the user zooms the
 * page with two fingers, and whether in or out.
 */
public class PDFView extends com.github.barteksc.pdfviewer.PDFView {

    public interface OnFingerZoomListener {
        void onFingerZoom(boolean isZoomIn);
    }

    private OnFingerZoomListener onFingerZoomListener;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public void setOnFingerZoomListener(OnFingerZoomListener listener) {
        this.onFingerZoomListener = listener;
    }

    /** The library's pinch handler zooms through here, by the relative factor dzoom. */
    @Override
    public void zoomCenteredRelativeTo(float dzoom, PointF pivot) {
        super.zoomCenteredRelativeTo(dzoom, pivot);
        if (onFingerZoomListener != null && dzoom != 1f) {
            onFingerZoomListener.onFingerZoom(dzoom > 1f);
        }
    }
}
