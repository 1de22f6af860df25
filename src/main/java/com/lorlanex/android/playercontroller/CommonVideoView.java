/*
 * Plays one source at a time on a texture view through an IVideoPlayer that is created anew for
 * each path set. It keeps two states: currentState is what the player is doing, and targetState is
 * what callers last asked for. Calls made before the source is prepared are kept: start sets the
 * target, and a seek, rate or volume is stored. The prepared callback then applies them and starts
 * playback if the target is playing. Player events update both states and go on to the single
 * listener set for each kind, and start and pause also notify every added play-event listener.
 */
package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.TextureView;

import base.IBaseVideoView;
import base.IVideoPlayer;

import com.zaltenex.ijkwrapper.IJKMediaPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The video view in the player controllers' layouts: opens a path in the video player, keeps the
 * state the caller asked for until the source is prepared, and hands the player's events on to its
 * listeners and to the controller that holds it.
 */
public class CommonVideoView extends TextureView implements IBaseVideoView {

    /**
     * currentState and targetState take these values; in ERROR, IDLE and PREPARING the player is
     * not driven (see isInPlaybackState).
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    private IVideoPlayer mediaPlayer;
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    /**
     * A position in ms to jump to once prepared; 0 means none.
     */
    private long seekWhenPrepared;
    /**
     * Stays 0 until a rate is set; it is applied at prepare only when above 0, and
     * getCurrentPlayRate reports 1.0 meanwhile.
     */
    private float playRate;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private IVideoPlayer.OnPreparedListener preparedListener;
    private IVideoPlayer.OnCompletionListener completionListener;
    private IVideoPlayer.OnErrorListener errorListener;
    private IVideoPlayer.OnSeekCompleteListener seekCompleteListener;
    private IVideoPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    private IVideoPlayer.OnPlayStateChangeListener playStateChangeListener;
    /**
     * Kept without duplicates and copied before each notification, so a listener can remove itself
     * while it is being called.
     */
    private final List<OnPlayEventListener> playEventListeners = new ArrayList<>();
    private CommonVideoController commonVideoController;
    private String videoPath;

    public CommonVideoView(Context context) {
        super(context);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCommonVideoController(CommonVideoController controller) {
        commonVideoController = controller;
    }

    /** Whether the video set last is a file on the device: a path that is not an "http" address. */
    public boolean isLocalVideo() {
        return !android.text.TextUtils.isEmpty(videoPath) && !videoPath.startsWith("http");
    }

    public CommonVideoController getCommonVideoController() {
        return commonVideoController;
    }

    @Override
    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    @Override
    public void setVideoURI(Uri uri) {
        // The previous player is released before a new one is made, so the view holds one player
        // at most.
        videoPath = uri == null ? null : uri.toString();
        releasePlayer();
        IVideoPlayer player = new IJKMediaPlayer(getContext());
        mediaPlayer = player;
        // The stored rate, volume and seek reach the new player before the prepared listener runs,
        // and playback starts last. For example, after setVideoPath and then start(), start finds
        // the player not ready and sets targetState to PLAYING, and this callback starts it.
        player.setOnPreparedListener(p -> {
            currentState = STATE_PREPARED;
            if (playRate > 0) {
                p.setRate(playRate);
            }
            p.setVolume(leftVolume, rightVolume);
            if (seekWhenPrepared > 0) {
                p.seekTo((int) seekWhenPrepared);
                seekWhenPrepared = 0;
            }
            if (preparedListener != null) {
                preparedListener.onPrepared(p);
            }
            if (targetState == STATE_PLAYING) {
                start();
            }
        });
        // Completion moves the target too, so a later resume does not restart the finished video.
        player.setOnCompletionListener(p -> {
            currentState = STATE_COMPLETED;
            targetState = STATE_COMPLETED;
            if (completionListener != null) {
                completionListener.onCompletion(p);
            }
        });
        // ERROR keeps start, pause and seeks from reaching the player until a new path is set; the
        // error listener's answer goes back to the player.
        player.setOnErrorListener((p, what, extra) -> {
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            return errorListener != null && errorListener.onError(p, what, extra);
        });
        player.setOnSeekCompleteListener(p -> {
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete(p);
            }
        });
        // These two pass straight through; their setters also update an existing player, so they
        // may be set before or after the path.
        player.setOnBufferingUpdateListener(bufferingUpdateListener);
        player.setOnPlayStateChangeListener(playStateChangeListener);
        try {
            player.setDataSource(getContext(), uri);
            player.prepare();
            currentState = STATE_PREPARING;
        } catch (IOException | RuntimeException e) {
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            if (errorListener != null) {
                errorListener.onError(player, 1, 0);
            }
        }
    }

    @Override
    public boolean isInPlaybackState() {
        // True from PREPARED onwards: prepared, playing, paused or completed.
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
            if (playStateChangeListener != null) {
                playStateChangeListener.onStartEvent();
            }
            for (OnPlayEventListener listener : new ArrayList<>(playEventListeners)) {
                listener.onMediaStart();
            }
        }
        // Set even when the player is not ready, so the prepared callback starts playback later.
        targetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        // Only a playing player is paused and the listeners told; otherwise only the target
        // changes, which keeps the prepared callback from starting playback.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
            if (playStateChangeListener != null) {
                playStateChangeListener.onPauseEvent();
            }
            for (OnPlayEventListener listener : new ArrayList<>(playEventListeners)) {
                listener.onMediaPause();
            }
        }
        targetState = STATE_PAUSED;
    }

    @Override
    public void resume() {
        // Starts when playback was wanted or had been paused; after completion, error or stop
        // neither holds, so nothing happens.
        if (targetState == STATE_PLAYING || currentState == STATE_PAUSED) {
            start();
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public long getDuration() {
        // -1 while nothing is prepared, where getCurrentPosition gives 0.
        return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
    }

    @Override
    public long getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void setPosition(long position) {
        // Only stores the position, which takes effect at the next prepare even while playing.
        seekWhenPrepared = position;
    }

    @Override
    public void seekTo(long msec) {
        if (isInPlaybackState()) {
            // The position is cast to int for the player; before prepare it is kept for the
            // prepared callback.
            mediaPlayer.seekTo((int) msec);
        } else {
            seekWhenPrepared = msec;
        }
    }

    @Override
    public float getCurrentPlayRate() {
        return playRate > 0 ? playRate : 1.0f;
    }

    @Override
    public void setRate(float rate) {
        playRate = rate;
        if (isInPlaybackState()) {
            mediaPlayer.setRate(rate);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // Unlike seek and rate, the volume is sent to the current player even before it is
        // prepared, and it is also kept for the next one.
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public IVideoPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public void stopPlayback() {
        releasePlayer();
        targetState = STATE_IDLE;
    }

    @Override
    public void release() {
        stopPlayback();
    }

    private void releasePlayer() {
        // Clearing the field makes isInPlaybackState false at once, and the state returns to IDLE
        // whether or not a player existed.
        if (mediaPlayer != null) {
            mediaPlayer.safeRelease();
            mediaPlayer = null;
        }
        currentState = STATE_IDLE;
    }

    /**
     * Whether the view keeps the size its parent measures. This view has no measure of its own, so
     * it always does; the flag is kept for the players that ask for it.
     */
    private boolean useSuperMeasure = true;

    /**
     * Whether the view is fitted to the video's size; like useSuperMeasure, kept for the players
     * that ask for it, since this view always takes the size its parent measures.
     */
    private boolean suitVideoSize;

    public void setSuitVideoSize(boolean suitVideoSize) {
        this.suitVideoSize = suitVideoSize;
    }

    public void setUseSuperMeasure(boolean useSuperMeasure) {
        this.useSuperMeasure = useSuperMeasure;
    }

    /**
     * The host's resume and pause map to resume and pause, while start and stop do nothing here.
     */
    @Override
    public void onResume() {
        resume();
    }

    @Override
    public void onPause() {
        pause();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void setOnPreparedListener(IVideoPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(IVideoPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(IVideoPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(IVideoPlayer.OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(IVideoPlayer.OnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
        if (mediaPlayer != null) {
            mediaPlayer.setOnBufferingUpdateListener(listener);
        }
    }

    @Override
    public void setOnPlayStateChangeListener(IVideoPlayer.OnPlayStateChangeListener listener) {
        playStateChangeListener = listener;
        if (mediaPlayer != null) {
            mediaPlayer.setOnPlayStateChangeListener(listener);
        }
    }

    @Override
    public void addOnPlayEventListener(OnPlayEventListener listener) {
        if (!playEventListeners.contains(listener)) {
            playEventListeners.add(listener);
        }
    }

    @Override
    public void removeOnPlayEventListener(OnPlayEventListener listener) {
        playEventListeners.remove(listener);
    }
}
