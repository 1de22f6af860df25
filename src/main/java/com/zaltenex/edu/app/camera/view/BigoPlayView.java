/*
 * Hosts a plain GLSurfaceView inside a frame layout and exposes it through StreamSource, following
 * the same attach, detach and visibility pattern as the Agora view. No GL renderer is set on the
 * view here.
 */
package com.zaltenex.edu.app.camera.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.zaltenex.edu.trtc.StreamSource;

public class BigoPlayView extends FrameLayout implements StreamSource {

    private GLSurfaceView glView;

    public BigoPlayView(Context context) {
        super(context);
    }

    public BigoPlayView(Context context,
                        AttributeSet attrs) {
        super(context, attrs);
    }

    public BigoPlayView(Context context,
                         AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void attachRenderer() {
        if (glView != null) {
            detachRenderer();
        }
        // A fresh GLSurfaceView is created on each attach, with the application context.
        glView = new GLSurfaceView(getContext().getApplicationContext());
        glView.setZOrderMediaOverlay(true);
        addView(glView, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    public void detachRenderer() {
        removeAllViews();
        glView = null;
    }

    @Override
    public SurfaceView getSurfaceView() {
        // Returned as a SurfaceView because GLSurfaceView extends it; the value is null while no
        // renderer is attached.
        return glView;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (glView != null) {
            glView.setVisibility(visibility);
        }
    }

}
