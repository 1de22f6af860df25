/*
 * Wraps the TXCloudVideoView so it can act as a StreamSource and expose the library view's own
 * surface. onTouchEvent returns false, so the view never consumes touches and they go on to its
 * parent.
 */
package com.zaltenex.edu.app.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.zaltenex.edu.trtc.StreamSource;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCPlayView extends TXCloudVideoView implements StreamSource {

    public TRTCPlayView(Context context) {
        super(context);
    }

    public TRTCPlayView(Context context,
                        AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public SurfaceView getSurfaceView() {
        return super.getSurfaceView();
    }
}
