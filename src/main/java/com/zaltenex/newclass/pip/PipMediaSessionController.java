/*
 * Bridges system media transport controls to a PlaybackListener for a picture-in-picture activity.
 * The constructor creates and activates a MediaSessionCompat, attaches its controller to the
 * activity, and publishes an initial state read from the listener. Each incoming transport command
 * goes through MediaSessionCallback, which first calls the listener and then publishes a matching
 * state. updatePlaybackState lets the caller push a fresh playing or paused state. The session
 * lives until the owning activity is destroyed, when a lifecycle callback releases it and sets the
 * field to null; after that, setPlaybackState does nothing.
 */
package com.zaltenex.newclass.pip;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * 媒体会话控制类 - 仅处理播放状态
 */
public class PipMediaSessionController {

    /**
     * Play and pause only; every state published in this class carries ACTIONS_FULL instead,
     * either directly or by copying the previous state's actions.
     */
    public static final long ACTIONS_BASIC = PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY; // 基础播放暂停
    public static final long ACTIONS_FULL = ACTIONS_BASIC | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;

    /**
     * Null once the owning activity is destroyed; setPlaybackState checks for that before
     * publishing.
     */
    private MediaSessionCompat mediaSession;
    /**
     * May be null; every read then falls back to paused or skips the forwarding call.
     */
    private PlaybackListener playbackListener; // 播放状态更新监听

    public PipMediaSessionController(Activity activity, PlaybackListener listener) {
        this.playbackListener = listener;
        setupMediaSession(activity);
    }

    /**
     * 初始化会话
     */
    private void setupMediaSession(Activity activity) {
        mediaSession = new MediaSessionCompat(activity, "mediasession");
        final Activity owner = activity;
        // Registered on the Application, so it receives events for every activity; the owner
        // comparison in onActivityDestroyed limits cleanup to the activity that created the
        // session.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a != owner) {
                    return;
                }
                // Unregisters itself first, so the Application no longer holds this controller
                // after the owner is gone.
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
                if (mediaSession != null) {
                    mediaSession.setActive(false);
                    mediaSession.release();
                    mediaSession = null;
                }
            }
        });
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS | MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS); // 确保监听媒体按键
        mediaSession.setActive(true);
        // Attaching the session's controller to the activity routes that activity's media key
        // events to this session.
        MediaControllerCompat.setMediaController(activity, mediaSession.getController());

        // Metadata with no keys; only the playback state carries information.
        final MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                .build();

        mediaSession.setMetadata(metadata);

        final MediaSessionCallback callback = new MediaSessionCallback();
        mediaSession.setCallback(callback);

        // 初始状态
        final int state = playbackListener != null ? playbackListener.isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED : PlaybackStateCompat.STATE_PAUSED;
        // Nested choice: with no listener the state is paused, otherwise isPlaying() picks playing
        // or paused. Position and queue item id start at 0.
        setPlaybackState(state, ACTIONS_FULL, 0, 0);
    }

    /**
     * 更新播放状态 - 播放暂停
     */
    public void updatePlaybackState() {
        // Re-reads isPlaying() on each call; unlike the callback path, it also resets the actions
        // to ACTIONS_FULL and the position to 0.
        final int state = playbackListener != null ? playbackListener.isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED : PlaybackStateCompat.STATE_PAUSED;
        setPlaybackState(state, ACTIONS_FULL, 0, 0);
    }

    /**
     * Publishes a new state while copying the actions of the state the session currently holds; if
     * the session has no state yet, nothing is published.
     */
    private void updateStateKeepActions(int state, int position, int activeQueueItemId) {
        if (mediaSession.getController().getPlaybackState() != null) {
            setPlaybackState(state, mediaSession.getController().getPlaybackState().getActions(), position, activeQueueItemId);
        }
    }

    /**
     * Speed is fixed at 1.0f, and the int position widens to the long that setState takes. Does
     * nothing after the session is released.
     */
    private void setPlaybackState(int state, long actions, int position, int activeQueueItemId) {
        if (mediaSession != null) {

            PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder()
                    .setActions(actions)
                    .setActiveQueueItemId(activeQueueItemId)
                    .setState(state, position, 1.0f);
            mediaSession.setPlaybackState(builder.build());
        }
    }

    /**
     * 按键处理
     */
    private class MediaSessionCallback extends MediaSessionCompat.Callback {

        /**
         * Each override here runs in the same order: default handling, then the listener when
         * present, then a state matching the command with position 0 and queue item 0, keeping the
         * current actions.
         */
        @Override
        public void onFastForward() {
            super.onFastForward();
            if (playbackListener != null) {
                playbackListener.onFastForward();
            }
            updateStateKeepActions(PlaybackStateCompat.STATE_FAST_FORWARDING, 0, 0);
        }

        @Override
        public void onPause() {
            super.onPause();
            if (playbackListener != null) {
                playbackListener.onPause();
            }
            updateStateKeepActions(PlaybackStateCompat.STATE_PAUSED, 0, 0);
        }

        @Override
        public void onPlay() {
            super.onPlay();
            if (playbackListener != null) {
                playbackListener.onPlay();
            }
            updateStateKeepActions(PlaybackStateCompat.STATE_PLAYING, 0, 0);
        }

        @Override
        public void onRewind() {
            super.onRewind();
            if (playbackListener != null) {
                playbackListener.onRewind();
            }
            updateStateKeepActions(PlaybackStateCompat.STATE_REWINDING, 0, 0);
        }

        @Override
        public void onSkipToNext() {
            super.onSkipToNext();
            if (playbackListener != null) {
                playbackListener.onSkipToNext();
            }
            updateStateKeepActions(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT, 0, 0);
        }

        @Override
        public void onSkipToPrevious() {
            super.onSkipToPrevious();
            if (playbackListener != null) {
                playbackListener.onSkipToPrevious();
            }
            updateStateKeepActions(PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS, 0, 0);
        }
    }

    /**
     * 播放监听接口
     */
    public interface PlaybackListener {
        // 是否正在播放
        boolean isPlaying();

        /**
         * Each of these is called from the matching MediaSessionCallback method before the new
         * state is published.
         */
        void onPlay();

        void onPause();

        void onFastForward();

        void onRewind();

        void onSkipToNext();

        void onSkipToPrevious();
    }

    /**
     * Replaces the listener used by later commands and state reads; the published state is not
     * refreshed until updatePlaybackState runs.
     */
    public void setPlaybackListener(PlaybackListener listener) {
        playbackListener = listener;
    }
}
