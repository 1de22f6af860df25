package com.zaltenex.edu.trtc;

import android.view.SurfaceView;

/**
 * A view that a video stream is rendered into: the RTC engine draws on its surface, and the
 * camera views show or hide it.
 */
public interface StreamSource {
    SurfaceView getSurfaceView();

    void setVisibility(int visibility);
}
