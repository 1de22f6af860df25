// Stand-in for the Tencent TRTC SDK's video view (a media engine, not served by any registry): a
// frame holding one SurfaceView that nothing draws into.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private SurfaceView surfaceView;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setZoomEnabled(boolean enabled, Object listener) {
    }

    public void removeVideoView() {
        removeAllViews();
        surfaceView = null;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }
}
