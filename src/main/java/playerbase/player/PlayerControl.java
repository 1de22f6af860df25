/*
 * Declares the contract a player object offers its callers: configuring buffering, retries,
 * decoding, scaling, rendering and audio; registering error, event and receiver listeners;
 * attaching to an Android view container; loading a play-list item and driving playback; and
 * reading back position, duration, buffering, video size, audio session and an integer state.
 */
package playerbase.player;

import android.view.ViewGroup;

import base.BasePlayListItem;

import playerbase.event.OnErrorEventListener;
import playerbase.event.EventListener;
import playerbase.receiver.ReceiverListener;
import playerbase.receiver.ReceiverEventListener;
import playerbase.render.RenderAspect;

public interface PlayerControl {

    void setBufferSize(int size);

    /**
     * A retry count and its on/off flag are given together in one call.
     */
    void setRetryEnabled(int retryNum, boolean enabled);

    /**
     * The container is an Android ViewGroup, so callers pass a node of their view hierarchy.
     */
    void attachToContainer(ViewGroup container);

    void setPlayerListener(OnErrorEventListener onErrorEventListener);

    void setEventListener(EventListener eventListener);

    void setReceiverListener(ReceiverListener receiverListener);

    void setReceiverEventListener(ReceiverEventListener receiverEventListener);

    void setForceHardwareDecode(boolean hardware);

    void setMuted(boolean muted);

    boolean isPrepared();

    void setScaleType(int type);

    void setRetainOnStop(boolean retain);

    void setAudioFocusEnabled(boolean enabled);

    void setDataSource(BasePlayListItem item);

    void play();

    void pause();

    void resume();

    void stop();

    void seekTo(int msec);

    void setLooping(boolean looping);

    void setRenderType(int renderType);

    void setAspectRatio(RenderAspect aspectRatio);

    void setSpeed(float speed);

    /**
     * Left and right channels take separate float values, so an even volume passes the same number
     * twice.
     */
    void setVolume(float leftVolume, float rightVolume);

    void reset();

    void destroy();

    int getCurrentPosition();

    int getDuration();

    int getBufferPercentage();

    boolean isPlaying();

    boolean isInPlaybackState();

    int getVideoHeight();

    int getVideoWidth();

    int getAudioSessionId();

    int getState();
}
