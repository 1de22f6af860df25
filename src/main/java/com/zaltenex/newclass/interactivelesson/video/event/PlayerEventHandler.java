package com.zaltenex.newclass.interactivelesson.video.event;

import android.os.Bundle;

import com.zaltenex.newclass.interactivelesson.video.widget.BaseVideoView;

/**
 * Handles the events that covers send to their video view: the controller's pause, resume and
 * seek requests. Screens extend it for their own codes.
 */
public class PlayerEventHandler {

    public static final int CODE_REQUEST_PAUSE = -66001;
    public static final int CODE_REQUEST_RESUME = -66003;
    /** The target position in milliseconds goes under "int_data". */
    public static final int CODE_REQUEST_SEEK = -66005;

    public void handleEvent(BaseVideoView view, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case CODE_REQUEST_PAUSE:
                view.pause();
                break;
            case CODE_REQUEST_RESUME:
                if (view.isInPlaybackState()) {
                    view.resume();
                } else {
                    view.rePlay(0);
                }
                break;
            case CODE_REQUEST_SEEK:
                if (bundle != null) {
                    view.seekTo(bundle.getInt("int_data"));
                }
                break;
        }
    }
}
