/*
 * Plays one ILPlayListItem through a media player made anew on each start, tracks the playback
 * state in the STATE_ codes, and reports each change as an EVENT_ code to every component of its
 * receiver group and then to the player event listener. Covers of the group are laid over the
 * video as child views, ordered by cover type, and follow the group as covers come and go. Events
 * that a cover sends reach the PlayerEventHandler, which turns pause, resume and seek requests
 * back into calls on this view. A caller sets the receiver group, then the data source, then calls
 * start; stopPlayback ends the session.
 */
package com.zaltenex.newclass.interactivelesson.video.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import base.IVideoPlayer;

import com.zaltenex.ijkwrapper.IJKMediaPlayer;
import com.zaltenex.newclass.interactivelesson.video.event.PlayerEventHandler;
import com.zaltenex.newclass.interactivelesson.video.event.VideoPlayerEventListener;
import com.zaltenex.newclass.interactivelesson.video.player.ILPlayListItem;
import com.zaltenex.newclass.interactivelesson.video.player.PlayerEventReceiver;
import com.zaltenex.newclass.interactivelesson.video.receiver.BaseCover;
import com.zaltenex.newclass.interactivelesson.video.receiver.PlayerStateGetter;
import com.zaltenex.newclass.interactivelesson.video.receiver.ReceiverComponent;
import com.zaltenex.newclass.interactivelesson.video.receiver.VideoReceiverGroup;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class BaseVideoView extends FrameLayout implements PlayerStateGetter, VideoReceiverGroup.OnGroupChangeListener {

    public static final int STATE_END = -2;
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_PLAYBACK_COMPLETE = 6;

    public static final int EVENT_DATA_SOURCE_SET = -99001;
    public static final int EVENT_START = -99004;
    public static final int EVENT_PAUSE = -99005;
    public static final int EVENT_RESUME = -99006;
    public static final int EVENT_STOP = -99007;
    public static final int EVENT_DESTROY = -99009;
    public static final int EVENT_BUFFERING_START = -99010;
    public static final int EVENT_BUFFERING_END = -99011;
    public static final int EVENT_SEEK_TO = -99013;
    public static final int EVENT_SEEK_COMPLETE = -99014;
    public static final int EVENT_PLAY_COMPLETE = -99016;
    public static final int EVENT_PREPARED = -99018;
    public static final int EVENT_TIMER_UPDATE = -99019;
    public static final int ERROR_EVENT_COMMON = -88011;

    private static final int TIMER_INTERVAL = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * While the state is STARTED, the timer sends progress every TIMER_INTERVAL ms (1000) and
     * posts itself again; once the state changes it stops rescheduling, and pause, completion,
     * errors and releasePlayer also remove it at once.
     */
    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_STARTED) {
                dispatchProgress();
                handler.postDelayed(this, TIMER_INTERVAL);
            }
        }
    };

    private IVideoPlayer player;
    private ILPlayListItem dataSource;
    private int state = STATE_IDLE;
    private boolean buffering;
    /**
     * Position in ms that the prepared callback seeks to; 0 or less plays from the beginning.
     */
    private int startPosition;
    private VideoReceiverGroup receiverGroup;
    private PlayerEventHandler eventHandler;
    private VideoPlayerEventListener playerEventListener;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the group: the old group stops reporting cover changes here, the current child
     * views are cleared, and each cover of the new group is laid over the video as if just added,
     * with a null key that onReceiverAdded does not use.
     */
    public void setReceiverGroup(VideoReceiverGroup group) {
        if (receiverGroup != null) {
            receiverGroup.setOnGroupChangeListener(null);
        }
        removeAllViews();
        receiverGroup = group;
        // Covers read the player through the group, so this view becomes the group's
        // PlayerStateGetter.
        group.setPlayerStateGetter(this);
        group.setOnGroupChangeListener(this);
        group.forEach(component -> onReceiverAdded(null, component));
    }

    public void setEventHandler(PlayerEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setOnPlayerEventListener(VideoPlayerEventListener listener) {
        this.playerEventListener = listener;
    }

    public void setDataSource(ILPlayListItem item) {
        // Any current player is released before the new source is stored; playback does not begin
        // until start is called.
        releasePlayer();
        dataSource = item;
        state = STATE_INITIALIZED;
        dispatchPlayerEvent(EVENT_DATA_SOURCE_SET, null);
    }

    public void start() {
        start(0);
    }

    /** Opens the data source and plays it from the given position in milliseconds. */
    public void start(int msec) {
        // Without a source or URL nothing happens and the state is left as it was.
        if (dataSource == null || dataSource.getPlayVideoUrl() == null) {
            return;
        }
        // Each start builds a fresh player after releasing the previous one, which also cancels
        // the timer and clears buffering.
        releasePlayer();
        startPosition = msec;
        IJKMediaPlayer mediaPlayer = new IJKMediaPlayer(getContext());
        player = mediaPlayer;
        // Once prepared: report PREPARED, seek if the start position is positive, start playing,
        // report START and restart the timer; removing before posting keeps a single timer
        // running. Example: rePlay(30000) stores 30000, so the player seeks to 30000 ms before it
        // starts.
        mediaPlayer.setOnPreparedListener(p -> {
            state = STATE_PREPARED;
            dispatchPlayerEvent(EVENT_PREPARED, null);
            if (startPosition > 0) {
                p.seekTo(startPosition);
            }
            p.start();
            state = STATE_STARTED;
            dispatchPlayerEvent(EVENT_START, null);
            handler.removeCallbacks(timer);
            handler.post(timer);
        });
        mediaPlayer.setOnCompletionListener(p -> {
            state = STATE_PLAYBACK_COMPLETE;
            handler.removeCallbacks(timer);
            dispatchPlayerEvent(EVENT_PLAY_COMPLETE, null);
        });
        // Errors stop the timer and reach the covers through onErrorEvent only, not the player
        // event listener.
        mediaPlayer.setOnErrorListener((p, what, extra) -> {
            state = STATE_ERROR;
            handler.removeCallbacks(timer);
            dispatchErrorEvent(ERROR_EVENT_COMMON, null);
            return true;
        });
        mediaPlayer.setOnSeekCompleteListener(p -> dispatchPlayerEvent(EVENT_SEEK_COMPLETE, null));
        mediaPlayer.setOnBufferingUpdateListener(new IVideoPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferStart() {
                setBuffering(true);
            }

            @Override
            public void onBufferEnd() {
                setBuffering(false);
            }

            @Override
            public void onBufferingUpdate(IVideoPlayer p, int percent) {
            }
        });
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(dataSource.getPlayVideoUrl()));
            mediaPlayer.prepare();
        } catch (IOException | RuntimeException e) {
            state = STATE_ERROR;
            dispatchErrorEvent(ERROR_EVENT_COMMON, null);
        }
    }

    public void pause() {
        // Only a started player pauses; in any other state the call does nothing and no event is
        // sent.
        if (state == STATE_STARTED && player != null) {
            player.pause();
            state = STATE_PAUSED;
            handler.removeCallbacks(timer);
            dispatchPlayerEvent(EVENT_PAUSE, null);
        }
    }

    public void resume() {
        // Only a paused player resumes; PlayerEventHandler replays from 0 instead when the view is
        // not in a playback state.
        if (state == STATE_PAUSED && player != null) {
            player.start();
            state = STATE_STARTED;
            dispatchPlayerEvent(EVENT_RESUME, null);
            handler.removeCallbacks(timer);
            handler.post(timer);
        }
    }

    public void seekTo(int msec) {
        // Seeking needs a player in a playback state; EVENT_SEEK_TO goes out before the seek, and
        // EVENT_SEEK_COMPLETE follows from the player's seek listener.
        if (player != null && isInPlaybackState()) {
            dispatchPlayerEvent(EVENT_SEEK_TO, null);
            player.seekTo(msec);
        }
    }

    public void stop() {
        // Without a player nothing happens and no STOP event is sent.
        if (player != null) {
            releasePlayer();
            state = STATE_STOPPED;
            dispatchPlayerEvent(EVENT_STOP, null);
        }
    }

    /** Plays the data source again from the given position. */
    public void rePlay(int msec) {
        if (dataSource != null) {
            start(msec);
        }
    }

    public void stopPlayback() {
        releasePlayer();
        state = STATE_END;
        dispatchPlayerEvent(EVENT_DESTROY, null);
        // From here on covers are no longer laid over or taken off this view, though they still
        // receive player events while the group stays set.
        if (receiverGroup != null) {
            receiverGroup.setOnGroupChangeListener(null);
        }
    }

    public boolean isInPlaybackState() {
        // Among the STATE_ codes, true only for PREPARED, STARTED, PAUSED and PLAYBACK_COMPLETE.
        return state != STATE_END && state != STATE_ERROR && state != STATE_IDLE
                && state != STATE_INITIALIZED && state != STATE_STOPPED;
    }

    public boolean isPlaying() {
        return state == STATE_STARTED && player != null && player.isPlaying();
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public boolean isBuffering() {
        return buffering;
    }

    @Override
    public long getNetSpeed() {
        return player != null ? player.getNetSpeed() : 0;
    }

    @Override
    public int getCurrentPosition() {
        // Position and duration read 0 unless a player exists in a playback state; the player's
        // long values are cast to int.
        return player != null && isInPlaybackState() ? (int) player.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return player != null && isInPlaybackState() ? (int) player.getDuration() : 0;
    }

    @Override
    public void onReceiverAdded(String key, ReceiverComponent component) {
        if (!(component instanceof BaseCover)) {
            return;
        }
        BaseCover cover = (BaseCover) component;
        View coverView = cover.getView();
        if (coverView == null) {
            return;
        }
        // Finds the first child whose cover type is greater and inserts before it, so higher types
        // draw above and a new cover goes above those of its own type already present; children
        // with no recorded type are passed over. Example: children of types 0, 2 and 5 and a new
        // cover of type 2 give index 2, between the old 2 and the 5.
        int index = 0;
        for (; index < getChildCount(); index++) {
            Integer type = coverTypes.get(getChildAt(index));
            if (type != null && type > cover.getCoverType()) {
                break;
            }
        }
        coverTypes.put(coverView, cover.getCoverType());
        addView(coverView, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The cover is told to play only after its view is attached.
        cover.play();
    }

    @Override
    public void onReceiverRemoved(String key, ReceiverComponent component) {
        if (component instanceof BaseCover && ((BaseCover) component).getView() != null) {
            removeView(((BaseCover) component).getView());
            coverTypes.remove(((BaseCover) component).getView());
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        if (eventHandler != null) {
            // Every event a cover sends through the group ends here; with no handler set it is
            // dropped.
            eventHandler.handleEvent(this, eventCode, bundle);
        }
    }

    /** The type of each cover view laid over the video: higher types lie above. */
    private final Map<View, Integer> coverTypes = new HashMap<>();

    private void setBuffering(boolean buffering) {
        // The field is set before the event and the covers' sync, so both read the new value
        // through isBuffering.
        this.buffering = buffering;
        dispatchPlayerEvent(buffering ? EVENT_BUFFERING_START : EVENT_BUFFERING_END, null);
        if (receiverGroup != null) {
            receiverGroup.forEach(component -> {
                if (component instanceof BaseCover) {
                    ((BaseCover) component).syncBuffering();
                }
            });
        }
    }

    private void dispatchProgress() {
        int position = getCurrentPosition();
        int duration = getDuration();
        if (receiverGroup != null) {
            // Covers that implement PlayerEventReceiver get position and duration directly; every
            // component then also gets EVENT_TIMER_UPDATE.
            receiverGroup.forEach(component -> {
                if (component instanceof PlayerEventReceiver) {
                    ((PlayerEventReceiver) component).onProgressUpdate(duration, duration, position);
                }
            });
        }
        dispatchPlayerEvent(EVENT_TIMER_UPDATE, null);
    }

    private void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        if (receiverGroup != null) {
            // Components hear each event before the player event listener does.
            receiverGroup.forEach(component -> component.onPlayerEvent(eventCode, bundle));
        }
        if (playerEventListener != null) {
            playerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    private void dispatchErrorEvent(int eventCode, Bundle bundle) {
        if (receiverGroup != null) {
            receiverGroup.forEach(component -> component.onErrorEvent(eventCode, bundle));
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(timer);
        // Buffering is cleared here without a BUFFERING_END event.
        buffering = false;
        if (player != null) {
            player.safeRelease();
            player = null;
        }
    }
}
