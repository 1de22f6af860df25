/*
 * Only setDataSource and prepare declare IOException, so opening or reading the source is where a
 * failure surfaces as a checked exception. Once prepared, the player is driven by start, pause,
 * seekTo and the rate and volume setters. Each listener type has its own setter. Every callback
 * that takes a player gets back the one that fired it, so a listener shared by several players can
 * tell them apart or query the reporting player directly.
 */
package base;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

/**
 * A media player: takes a source, prepares it and reports prepared, buffering, play state,
 * seek, size, completion and errors to its listeners.
 */
public interface IVideoPlayer {

    void setDataSource(Context context, Uri uri) throws IOException;

    void prepare() throws IOException;

    void start();

    void pause();

    /**
     * Takes an int of milliseconds while getDuration and getCurrentPosition return long, so a
     * position read from them needs a cast to int before it can be passed here.
     */
    void seekTo(int msec);

    boolean isPlaying();

    long getDuration();

    long getCurrentPosition();

    void setRate(float rate);

    void setVolume(float leftVolume, float rightVolume);

    /** Bytes per second the player reads at. */
    long getNetSpeed();

    /** Releases the player, swallowing the errors of a player already gone. */
    void safeRelease();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnPlayStateChangeListener(OnPlayStateChangeListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    interface OnPreparedListener {
        void onPrepared(IVideoPlayer player);
    }

    interface OnCompletionListener {
        void onCompletion(IVideoPlayer player);
    }

    interface OnErrorListener {
        boolean onError(IVideoPlayer player, int what, int extra);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IVideoPlayer player);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IVideoPlayer player, int width, int height);
    }

    /**
     * onBufferStart and onBufferEnd bracket a stall, while onBufferingUpdate reports the buffered
     * amount as a percent together with the player.
     */
    interface OnBufferingUpdateListener {
        void onBufferStart();

        void onBufferEnd();

        void onBufferingUpdate(IVideoPlayer player, int percent);
    }

    interface OnPlayStateChangeListener {
        void onFirstPlay();

        void onOpenVideo();

        void onMediaPlay();

        void onStop();

        void onStartEvent();

        void onPauseEvent();

        void onMediaPause();
    }
}
