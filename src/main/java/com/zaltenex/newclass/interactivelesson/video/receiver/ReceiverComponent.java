package com.zaltenex.newclass.interactivelesson.video.receiver;

import android.os.Bundle;

/**
 * A part of the interactive lesson player (a cover) that its receiver group hands the player's
 * events, error events and the events that the other parts send.
 */
public interface ReceiverComponent {

    /** Joins the group that delivers this component's events, or leaves it (null). */
    void bindGroup(VideoReceiverGroup group);

    void onPlayerEvent(int eventCode, Bundle bundle);

    void onErrorEvent(int eventCode, Bundle bundle);

    void onReceiverEvent(int eventCode, Bundle bundle);
}
