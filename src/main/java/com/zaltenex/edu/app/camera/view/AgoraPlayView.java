/*
 * Hosts a render SurfaceView created by the Agora RtcEngine inside a frame layout and exposes it
 * through StreamSource. attachRenderer replaces any existing renderer with a new full-size one at
 * child index 0. detachRenderer drops it, and visibility changes are forwarded to the surface.
 */
package com.zaltenex.edu.app.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.zaltenex.edu.trtc.StreamSource;

import io.agora.rtc.RtcEngine;

public class AgoraPlayView extends FrameLayout implements StreamSource {

    private SurfaceView surfaceView;

    public AgoraPlayView(Context context) {
        super(context);
        setup();
    }

    public AgoraPlayView(Context context,
                         AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public AgoraPlayView(Context context,
                         AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    private void setup() {

    }

    public void attachRenderer() {
        if (surfaceView != null) {
            detachRenderer();
        }
        surfaceView = RtcEngine.CreateRendererView(getContext().getApplicationContext());
        // A media-overlay surface draws above a regular SurfaceView in the same window while still
        // staying below the window's normal views.
        surfaceView.setZOrderMediaOverlay(true);
        addView(surfaceView, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    public void detachRenderer() {
        // Removes every child, not only the renderer; getSurfaceView then returns null, which
        // CameraView uses to decide whether to attach a new one.
        removeAllViews();
        surfaceView = null;
    }

    @Override
    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (surfaceView != null) {
            surfaceView.setVisibility(visibility);
        }
    }

}
