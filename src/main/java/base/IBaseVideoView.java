package base;

import android.net.Uri;

/**
 * A video view over an {@link IVideoPlayer}: opens a path, keeps the target state and hands the
 * player's events on to its listeners.
 */
public interface IBaseVideoView extends IVideoView {

    void setOnPreparedListener(IVideoPlayer.OnPreparedListener listener);

    void setOnCompletionListener(IVideoPlayer.OnCompletionListener listener);

    void setOnErrorListener(IVideoPlayer.OnErrorListener listener);

    void setOnSeekCompleteListener(IVideoPlayer.OnSeekCompleteListener listener);

    void setOnBufferingUpdateListener(IVideoPlayer.OnBufferingUpdateListener listener);

    void setOnPlayStateChangeListener(IVideoPlayer.OnPlayStateChangeListener listener);

    boolean isPlaying();

    long getDuration();

    /** The position to seek to once the source is prepared. */
    void setPosition(long position);

    float getCurrentPlayRate();

    void seekTo(long msec);

    IVideoPlayer getMediaPlayer();

    boolean isInPlaybackState();

    void setVideoPath(String path);

    void setVideoURI(Uri uri);

    void setRate(float rate);

    void setVolume(float leftVolume, float rightVolume);

    void stopPlayback();

    void start();

    void pause();

    void resume();

    void release();

    void onResume();

    void onPause();

    void onStart();

    void onStop();

    void addOnPlayEventListener(OnPlayEventListener listener);

    void removeOnPlayEventListener(OnPlayEventListener listener);

    interface OnPlayEventListener {
        void onMediaStart();

        void onMediaPause();
    }
}
