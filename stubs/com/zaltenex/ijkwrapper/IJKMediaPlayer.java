/*
 * Stand-in for the ijkplayer wrapper (a native video player, a renderer). It hands the work on to
 * android.media.MediaPlayer: takes the URL, prepares it, starts it once prepared (ijkplayer's
 * default) and reports prepared, buffering, seek, completion and errors through the
 * base.IVideoPlayer listeners. The courseware notes that packed
 * lesson files carry can't be read here, so getWareParaList() is empty.
 */
package com.zaltenex.ijkwrapper;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;

import com.yy.yycwpack.WarePara;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import base.IVideoPlayer;

public class IJKMediaPlayer implements IVideoPlayer {

    private final MediaPlayer player = new MediaPlayer();
    private OnPreparedListener preparedListener;
    private OnPlayStateChangeListener playStateChangeListener;
    private OnBufferingUpdateListener bufferingUpdateListener;
    private String cachePath;
    private boolean firstPlay = true;

    public IJKMediaPlayer(Context context) {
        player.setOnPreparedListener(mp -> {
            // ijkplayer starts on prepared by default ("start-on-prepared"): playback begins before
            // the listener hears of it, and a listener may pause it again
            start();
            if (preparedListener != null) {
                preparedListener.onPrepared(IJKMediaPlayer.this);
            }
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (bufferingUpdateListener != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                bufferingUpdateListener.onBufferStart();
            } else if (bufferingUpdateListener != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                bufferingUpdateListener.onBufferEnd();
            }
            return false;
        });
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public List<WarePara> getWareParaList() {
        return new ArrayList<>();
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        player.setDataSource(context, uri);
        if (playStateChangeListener != null) {
            playStateChangeListener.onOpenVideo();
        }
    }

    @Override
    public void prepare() {
        player.prepareAsync();
    }

    @Override
    public void start() {
        player.start();
        if (playStateChangeListener != null) {
            if (firstPlay) {
                playStateChangeListener.onFirstPlay();
            }
            playStateChangeListener.onMediaPlay();
        }
        firstPlay = false;
    }

    @Override
    public void pause() {
        player.pause();
        if (playStateChangeListener != null) {
            playStateChangeListener.onMediaPause();
        }
    }

    @Override
    public void seekTo(int msec) {
        player.seekTo(msec);
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public void setRate(float rate) {
        try {
            player.setPlaybackParams(new PlaybackParams().setSpeed(rate));
        } catch (IllegalStateException e) {
            // not prepared yet: the caller applies the rate again on the next player
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        player.setVolume(leftVolume, rightVolume);
    }

    @Override
    public long getNetSpeed() {
        return 0;
    }

    @Override
    public void safeRelease() {
        try {
            player.stop();
        } catch (IllegalStateException e) {
            // never started
        }
        player.release();
        if (playStateChangeListener != null) {
            playStateChangeListener.onStop();
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        player.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        player.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener == null ? null : mp -> listener.onSeekComplete(this));
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
        player.setOnBufferingUpdateListener(listener == null ? null : (mp, percent) -> listener.onBufferingUpdate(this, percent));
    }

    @Override
    public void setOnPlayStateChangeListener(OnPlayStateChangeListener listener) {
        playStateChangeListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        player.setOnVideoSizeChangedListener(listener == null ? null : (mp, width, height) -> listener.onVideoSizeChanged(this, width, height));
    }
}
