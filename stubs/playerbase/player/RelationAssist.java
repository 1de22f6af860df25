/*
 * Stand-in for the playerbase video library's player core (the library is a player and renderer):
 * android.media.MediaPlayer behind a state machine (STATE_*), shown in a SuperContainer with the
 * covers of its receiver group. It tells each player event (EVENT_*) to the covers and to its
 * EventListener, errors (ERROR_EVENT_COMMON, with MediaPlayer's what and extra as int_arg1 and
 * int_arg2) to the covers and its OnErrorEventListener, the position to timer covers each second
 * while playing, and the covers' requests to its AssistPlayEventHandler and ReceiverEventListener.
 */
package playerbase.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import base.BasePlayListItem;
import playerbase.SuperContainer;
import playerbase.event.EventListener;
import playerbase.event.OnErrorEventListener;
import playerbase.receiver.BaseCover;
import playerbase.receiver.ReceiverEventListener;
import playerbase.receiver.ReceiverListener;
import playerbase.render.RenderAspect;

public class RelationAssist implements PlayerControl, ReceiverListener.Host {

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
    public static final int EVENT_RESET = -99008;
    public static final int EVENT_DESTROY = -99009;
    public static final int EVENT_BUFFERING_START = -99010;
    public static final int EVENT_BUFFERING_END = -99011;
    public static final int EVENT_SEEK_TO = -99013;
    public static final int EVENT_SEEK_COMPLETE = -99014;
    public static final int EVENT_RENDER_START = -99015;
    public static final int EVENT_PLAY_COMPLETE = -99016;
    public static final int EVENT_PREPARED = -99018;
    public static final int ERROR_EVENT_COMMON = -88011;

    private final Context context;
    private final SuperContainer container;
    private final Handler timer = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_STARTED) {
                return;
            }
            if (group != null) {
                for (BaseCover cover : group.getCovers()) {
                    if (cover instanceof h) {
                        ((h) cover).a(getCurrentPosition(), getDuration(), bufferPercent);
                    }
                }
            }
            timer.postDelayed(this, 1000);
        }
    };
    private MediaPlayer player;
    private SurfaceHolder surface;
    private int state = STATE_IDLE;
    private boolean buffering;
    private boolean startWhenPrepared;
    private boolean looping;
    private int startPosition;
    private int bufferPercent;
    private float speed = 1f;
    private ReceiverListener group;
    private EventListener eventListener;
    private OnErrorEventListener errorListener;
    private ReceiverEventListener receiverEventListener;
    private AssistPlayEventHandler assistHandler;

    public RelationAssist(Context context) {
        this.context = context;
        container = new SuperContainer(context, new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surface = holder;
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surface = null;
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
    }

    public SuperContainer getSuperContainer() {
        return container;
    }

    public void setEventAssistHandler(AssistPlayEventHandler handler) {
        assistHandler = handler;
    }

    private void dispatch(int code, Bundle bundle) {
        if (group != null) {
            for (BaseCover cover : group.getCovers()) {
                cover.onPlayerEvent(code, bundle);
            }
        }
        if (eventListener != null) {
            eventListener.onPlayerEvent(code, bundle);
        }
    }

    private void setState(int state, int event) {
        this.state = state;
        timer.removeCallbacks(tick);
        if (state == STATE_STARTED) {
            timer.postDelayed(tick, 1000);
        }
        dispatch(event, null);
    }

    private boolean onError(int what, int extra) {
        state = STATE_ERROR;
        timer.removeCallbacks(tick);
        Bundle bundle = new Bundle();
        bundle.putInt("int_arg1", what);
        bundle.putInt("int_arg2", extra);
        if (group != null) {
            for (BaseCover cover : group.getCovers()) {
                cover.onErrorEvent(ERROR_EVENT_COMMON, bundle);
            }
        }
        if (errorListener != null) {
            errorListener.onErrorEvent(ERROR_EVENT_COMMON, bundle);
        }
        return true;
    }

    private void release() {
        timer.removeCallbacks(tick);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void setDataSource(BasePlayListItem item) {
        release();
        buffering = false;
        bufferPercent = 0;
        startWhenPrepared = false;
        startPosition = (int) item.getStartPlayPosition();
        player = new MediaPlayer();
        player.setLooping(looping);
        if (surface != null) {
            player.setDisplay(surface);
        }
        player.setOnPreparedListener(mp -> {
            setState(STATE_PREPARED, EVENT_PREPARED);
            if (startPosition > 0) {
                mp.seekTo(startPosition);
            }
            if (startWhenPrepared) {
                start(EVENT_START);
            }
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> container.setVideoSize(width, height));
        player.setOnBufferingUpdateListener((mp, percent) -> bufferPercent = percent);
        player.setOnSeekCompleteListener(mp -> dispatch(EVENT_SEEK_COMPLETE, null));
        player.setOnCompletionListener(mp -> setState(STATE_PLAYBACK_COMPLETE, EVENT_PLAY_COMPLETE));
        player.setOnErrorListener((mp, what, extra) -> onError(what, extra));
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                buffering = what == MediaPlayer.MEDIA_INFO_BUFFERING_START;
                dispatch(buffering ? EVENT_BUFFERING_START : EVENT_BUFFERING_END, null);
            } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                dispatch(EVENT_RENDER_START, null);
            }
            return false;
        });
        try {
            player.setDataSource(context, Uri.parse(String.valueOf(item.getPlayVideoUrl())));
            setState(STATE_INITIALIZED, EVENT_DATA_SOURCE_SET);
        } catch (Exception e) {
            onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    private void start(int event) {
        player.start();
        if (speed != 1f) {
            setSpeed(speed);
        }
        setState(STATE_STARTED, event);
    }

    @Override
    public void play() {
        if (state == STATE_INITIALIZED || state == STATE_STOPPED) {
            startWhenPrepared = true;
            player.prepareAsync();
        } else if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_PLAYBACK_COMPLETE) {
            start(EVENT_START);
        }
    }

    @Override
    public void pause() {
        if (state == STATE_STARTED) {
            player.pause();
            setState(STATE_PAUSED, EVENT_PAUSE);
        }
    }

    @Override
    public void resume() {
        if (state == STATE_PAUSED || state == STATE_PREPARED) {
            start(EVENT_RESUME);
        }
    }

    @Override
    public void stop() {
        if (isInPlaybackState()) {
            player.stop();
            setState(STATE_STOPPED, EVENT_STOP);
        }
    }

    @Override
    public void reset() {
        if (player != null) {
            player.reset();
        }
        setState(STATE_IDLE, EVENT_RESET);
    }

    @Override
    public void destroy() {
        release();
        setState(STATE_END, EVENT_DESTROY);
        setReceiverListener(null);
    }

    @Override
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            player.seekTo(msec);
            dispatch(EVENT_SEEK_TO, null);
        }
    }

    @Override
    public boolean isInPlaybackState() {
        return state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED
                || state == STATE_PLAYBACK_COMPLETE;
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_STARTED && player.isPlaying();
    }

    @Override
    public boolean isPrepared() {
        return isInPlaybackState();
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public boolean isBuffering() {
        return buffering;
    }

    /** MediaPlayer doesn't tell its download speed. */
    @Override
    public long getNetSpeed() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? player.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return isInPlaybackState() ? player.getDuration() : 0;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercent;
    }

    @Override
    public int getVideoHeight() {
        return player == null ? 0 : player.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return player == null ? 0 : player.getVideoWidth();
    }

    @Override
    public int getAudioSessionId() {
        return player == null ? 0 : player.getAudioSessionId();
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        if (state == STATE_STARTED) {
            try {
                player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            } catch (RuntimeException e) {
                // the platform can't play at that speed: normal speed stays
            }
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (player != null) {
            player.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void setMuted(boolean muted) {
        setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
    }

    @Override
    public void setAspectRatio(RenderAspect aspectRatio) {
        container.setAspectRatio(aspectRatio);
    }

    @Override
    public void attachToContainer(ViewGroup parent) {
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        parent.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setPlayerListener(OnErrorEventListener onErrorEventListener) {
        errorListener = onErrorEventListener;
    }

    @Override
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void setReceiverEventListener(ReceiverEventListener receiverEventListener) {
        this.receiverEventListener = receiverEventListener;
    }

    /** Shows the group's covers in the container, in place of the last group's. */
    @Override
    public void setReceiverListener(ReceiverListener receiverListener) {
        if (group != null) {
            for (BaseCover cover : group.getCovers()) {
                container.removeCover(cover);
            }
            group.setHost(null);
        }
        group = receiverListener;
        if (group != null) {
            group.setHost(this);
            for (BaseCover cover : group.getCovers()) {
                container.addCover(cover);
            }
        }
    }

    @Override
    public void onCoverAdded(BaseCover cover) {
        container.addCover(cover);
    }

    @Override
    public void onCoverRemoved(BaseCover cover) {
        container.removeCover(cover);
    }

    /** A cover's request: the assist handler first, then the receiver event listener. */
    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        if (assistHandler != null) {
            Bundle request = bundle != null ? new Bundle(bundle) : new Bundle();
            request.putInt(AssistPlayEventHandler.KEY_EVENT_CODE, eventCode);
            assistHandler.onAssistPlayEvent(this, request);
        }
        if (receiverEventListener != null) {
            receiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    // MediaPlayer has none of these settings: its buffering, retries, decoder, scaling and
    // surface are its own, and audio focus is the BasePlayer's.
    @Override
    public void setBufferSize(int size) {
    }

    @Override
    public void setRetryEnabled(int retryNum, boolean enabled) {
    }

    @Override
    public void setForceHardwareDecode(boolean hardware) {
    }

    @Override
    public void setScaleType(int type) {
    }

    @Override
    public void setRetainOnStop(boolean retain) {
    }

    @Override
    public void setAudioFocusEnabled(boolean enabled) {
    }

    /**
     * The render type is ignored in this stub, which always draws into the SurfaceView of its
     * SuperContainer; playerbase's RelationAssist uses this setting to switch between a
     * SurfaceView and a TextureView render.
     */
    @Override
    public void setRenderType(int renderType) {
    }
}
