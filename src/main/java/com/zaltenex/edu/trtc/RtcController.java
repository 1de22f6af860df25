package com.zaltenex.edu.trtc;

import android.content.Context;

/**
 * What the classroom asks of an RTC engine: join and leave the channel, show remote and local
 * streams, and publish or mute the camera and microphone.
 */
public interface RtcController {
    void init(Context context, String appId, String accountId, int verbose, RtcListener listener, boolean useLcCdn);

    int joinChannel(String token, String channelName, long uid);

    void renewToken(String token);

    void destroy();

    void startRemoteView(StreamSource view, long uid);

    void startLocalPreview(StreamSource view, long uid);

    void leaveChannel();

    void openCamera();

    void closeMic();

    void stopPublishing();

    void muteRemoteVideo(long uid, boolean mute);

    void muteRemoteUser(long uid, boolean mute);

    void muteAllRemoteAudio(boolean mute);

    void muteRemoteAudio(long uid, boolean mute);

    void removeRemoteView(long uid);

    void muteCapture(boolean mute);

    void muteMic(boolean mute);

    void switchCamera(boolean enable);
}
