/*
 * Drives a DLNA media renderer through its UPnP AVTransport and RenderingControl services. It can
 * load a URI with DIDL-Lite metadata, play, pause, stop, seek, set volume and mute, and it polls
 * transport state and position. Callers construct it with a UPnP service and then attach a
 * PlayerStateSink, which supplies the control point, before issuing commands; most public commands
 * return early while no control point is set. Each command looks up its service on the control
 * point, runs the shared checkState/checkDevice guards, then submits an action whose success and
 * failure overrides update the int state, the sink and the PlayerCallback. Play, pause, stop, seek
 * and set-URI go through RetryCommand, while queries, volume and mute are submitted once; after
 * playUrl, a repeating timer polls the device and signals completion when duration minus position
 * is 5 or less.
 */
package com.lorlanex.android.dlna;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlanex.android.dlna.callback.ActionCallback;
import com.lorlanex.android.dlna.callback.PlayerCallback;
import com.lorlanex.android.dlna.callback.ReadyListener;
import com.lorlanex.android.dlna.model.MediaInfo;
import com.lorlanex.android.dlna.model.PlayerStateSink;
import com.yy.android.educommon.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

import v.c.a.i.d;
import v.c.a.k.a0.d0;
import v.c.a.k.a0.g0;
import v.c.a.k.a0.x;
import v.c.a.k.t.f;
import v.c.a.k.v.j;
import v.c.a.k.w.c;
import v.c.a.k.w.o_2;
import v.c.a.n.a.d.e;
import v.c.a.n.a.d.h;
import v.c.a.n.g.f0;
import v.c.a.n.g.i;
import v.c.a.n.g.t_2;

/**
 * 播放器封装
 */
public class DlnaPlayer {

    /**
     * DIDL_HEADER and DIDL_END wrap the single item element built in formatDidl; the header
     * declares the DIDL-Lite default namespace plus the dc, upnp and dlna prefixes that the item's
     * child elements use.
     */
    private static final String DIDL_END = "</DIDL-Lite>";
    private static final String DIDL_HEADER = "<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"no\"?>" +
            "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" " +
            "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" " +
            "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" " +
            "xmlns:dlna=\"urn:schemas-dlna-org:metadata-1-0/\">";

    private final String tag = "DLNAPLAY";

    // -1 not ready, 0 idle, 1 playing, 2 paused, 3 stopped, 5 error, 6 released
    private PlaybackState state = new PlaybackState();


    /**
     * playerCallback receives playback events such as start, pause, stop, loading, position,
     * completion and error codes; stateListener mirrors state codes to the attached sink and, in
     * attach, also supplies the control point.
     */
    private PlayerCallback playerCallback;
    private PlayerStateSink stateListener;


    /**
     * Set by release, which then nulls the references every command needs.
     */
    public static final int STATE_RELEASED = 6;

    private ReadyListener readyListener;
    /**
     * execute and submit both hand their actions to upnpService.q().a, and every RetryCommand is
     * built from this field, so it must be set whenever a command is sent.
     */
    private org.fourthline.cling.android.c upnpService;
    /**
     * Comes from the sink in attach and is nulled by release; a null result from its b(...) lookup
     * is what checkDevice reports as status 5.
     */
    private c controlPoint;
    private MediaInfo mediaInfo;

    /**
     * Service type descriptors created once in the constructor from the UPnP names AVTransport and
     * RenderingControl, and passed to controlPoint.b on each command to find the matching service
     * on the device.
     */
    private x avTransportService;
    private x renderingControlService;
    private ConnectionMonitor connectionMonitor;

    /**
     * Cached volume percent, -1 until getVolume, setVolume, setCachedVolume or the connection
     * monitor's volume event stores a value. changeVolume adds to it, so volumeUp from -1 asks for
     * 4.
     */
    private int volume = -1;

    /**
     * Created lazily by the first playUrl and reused; started on every playUrl and stopped by
     * pause, stop, handleCompletion and a polled STOPPED state.
     */
    private DelayedRepeater idleTimer;
    private Context context;

    /**
     * Each tick polls transport info first, so state changes are reported, then position, which
     * may trigger completion.
     */
    private DelayedRepeater.TickListener timeoutAction = () -> {
        refreshTransportState();
        refreshPosition();
    };


    public DlnaPlayer(@NonNull Context context, @NonNull org.fourthline.cling.android.c upnpService) {
        this.context = context;
        avTransportService = new d0("AVTransport");
        renderingControlService = new d0("RenderingControl");
        // During construction stateListener is still null, so binding only stores the service and
        // sets state 0; readiness is reported later by attach.
        bindUpnpService(upnpService);
    }


    /**
     * Stopping the timer ends polling, so later ticks do not reach the completion check again and
     * call onCompletion a second time for the same item.
     */
    private void handleCompletion() {
        if (idleTimer != null) {
            idleTimer.stop();
        }

        if (playerCallback != null) {
            playerCallback.onCompletion();
        }
    }


    /**
     * Maps the device's PLAYING, PAUSED_PLAYBACK and STOPPED transport states to codes 1, 2 and 3.
     * Callbacks fire only when the code changes, so repeated polls while playing report onStart
     * once. Any other transport state leaves the code as it is.
     */
    public void refreshTransportState() {
        if (controlPoint == null) {
            return;
        }
        o_2 service = controlPoint.b(avTransportService);
        if (service == null) {
            return;
        }
        submit(new e(new g0(0L), service) {
            @Override
            public void a(f invocation, v.c.a.n.g.d0 transportInfo) {
                f0 st = transportInfo.b();
                if (st == f0.PLAYING) {
                    if (state.value != 1) {
                        state.value = 1;
                        if (playerCallback != null)
                            playerCallback.onStart();
                        if (stateListener != null)
                            stateListener.setState(1);
                    }
                } else if (st == f0.PAUSED_PLAYBACK) {
                    if (state.value != 2) {
                        state.value = 2;
                        if (playerCallback != null)
                            playerCallback.onPause();
                        if (stateListener != null)
                            stateListener.setState(2);
                    }
                } else if (st == f0.STOPPED) {
                    // A STOPPED report also stops the idle timer, so polling ends until playUrl
                    // starts it again.
                    if (state.value != 3) {
                        state.value = 3;
                        if (idleTimer != null)
                            idleTimer.stop();
                        if (playerCallback != null)
                            playerCallback.onStop();

                        if (stateListener != null)
                            stateListener.setState(3);
                    }
                }
            }


            @Override
            public void a(f invocation, j response, String message) {
                // A failed poll is only logged; the state and the callbacks are left untouched.
                Logger.log(tag, "execute GetTransportInfo: failure" + message);
            }

        });
    }


    /**
     * Only calls getVolume with no callback, which refreshes the cached volume on success; no
     * pause request is sent.
     */
    protected void pauseSilently() {
        getVolume(null);
    }


    public void release() {
        // stop must run before the fields below are nulled, because it returns at once when
        // controlPoint is null.
        stop(null);
        state.value = STATE_RELEASED;
        if (stateListener != null) {
            stateListener.setState(state.value);
            stateListener.setConnected(false);
        }

        // Release is reported through onError with codes 1 and 212001, passing the sink before it
        // is cleared.
        if (readyListener != null) {
            readyListener.onError(stateListener, 1, 212001);
        }

        // From here on, the commands that test controlPoint return early.
        upnpService = null;
        readyListener = null;
        playerCallback = null;
        stateListener = null;
        controlPoint = null;
        mediaInfo = null;
        avTransportService = null;
        renderingControlService = null;
        context = null;
    }

    /**
     * Delegates to playUrl with the fixed string "1", so it also starts the idle timer and is
     * answered with immediate success when state is already 1.
     */
    public void play(ActionCallback callback) {
        playUrl("1", callback);
    }

    public int getCachedVolume() {
        return volume;
    }

    public void stop(@Nullable ActionCallback callback) {
        // Polling stops even when no control point is set.
        if (idleTimer != null) {
            idleTimer.stop();
        }
        if (controlPoint == null) {
            return;
        }

        o_2 service = controlPoint.b(avTransportService);
        // When state is already 3, checkState reports success and no Stop is sent, but
        // connectionMonitor.a() still runs, as it does after a sent Stop.
        if (checkState(3, service, callback)) {
            if (connectionMonitor != null) {
                connectionMonitor.a();
            }
            return;
        }
        Logger.log(tag, "execute Stop");
        stopDevice(service, callback);

        if (connectionMonitor != null) {
            connectionMonitor.a();
        }

    }

    /**
     * Stores position and duration, reports them in the order (duration, position), and calls
     * handleCompletion when both are positive and at most 5 remain. For example, duration 300 and
     * position 296 leave 4, so completion fires, while a position of 0 never triggers it.
     */
    public void refreshPosition() {
        if (controlPoint == null) {
            return;
        }
        o_2 service = controlPoint.b(avTransportService);
        if (service == null) {
            return;
        }
        submit(new v.c.a.n.a.d.d(new g0(0L), service) {
            @Override
            public void a(f invocation, v.c.a.n.g.q_2 positionInfo) {
                position = positionInfo.h();
                duration = positionInfo.i();
                if (playerCallback != null) {
                    playerCallback.onPositionUpdate(duration, position);
                }

                if (position > 0 && duration > 0) {
                    if (duration - position <= 5) {
                        handleCompletion();
                    }
                }
            }

            @Override
            public void a(f invocation, j response, String message) {
                Logger.log(tag, "execute PositionInfo failure: " + message);
            }

        });

    }


    /**
     * Asks for the cached volume minus 5; setVolume clamps the result, so from a cached 3 the
     * request becomes 0.
     */
    public void volumeDown() {
        changeVolume(-5);
    }

    /**
     * Sends Pause through RetryCommand. On success, state becomes 2 before the callbacks run, so a
     * callback that calls pause again is answered by checkState. On final failure the caller gets
     * status 4, playerCallback gets 210020 and the sink gets 5.
     */
    private void pauseDevice(o_2 service, ActionCallback callback) {
        new RetryCommand<v.c.a.n.a.d.g>(upnpService) {
            @Override
            public v.c.a.n.a.d.g createRequest(Retryable retryable) {
                return new v.c.a.n.a.d.g(service) {
                    @Override
                    public void a(f invocation) {
                        super.a(invocation);
                        Logger.log(tag, "execute Pause Success");
                        state.value = 2;
                        if (callback != null) {
                            callback.onSuccess(invocation);
                        }

                        if (playerCallback != null) {
                            playerCallback.onPause();
                        }
                        stateListener.setState(2);
                    }


                    @Override
                    public void a(f invocation, j response, String message) {
                        // While retry() returns true the failure is not reported; reporting
                        // happens only once it returns false.
                        if (retryable.retry()) {
                        } else {
                            Logger.log(tag, "execute Pause failure");
                            if (callback != null) {
                                callback.onFailure(invocation, 4, message);
                            }
                            if (playerCallback != null) {
                                playerCallback.onError(210020, 0);
                            }
                            stateListener.setState(5);
                        }
                    }
                };
            }


        }.send();


    }

    public PlayerStateSink getStateListener() {
        return stateListener;
    }

    //开始播放事件
    public void startPlay(@NonNull ActionCallback callback) {
        // Needs attach and a mediaInfo, which startMedia sets, beforehand, because stateListener,
        // mediaInfo and controlPoint are used here without null checks. Each step is chained from
        // the previous success: set the transport URI with DIDL metadata, then play, then seek to
        // the start position.
        stateListener.setMediaId(mediaInfo.getId());
        String metadata = buildMetadata(mediaInfo);
        o_2 service = controlPoint.b(avTransportService);
        Logger.log(tag, "start play:" + mediaInfo.getUri());

        if (checkDevice(service, callback)) {
            return;
        }
        // Reset so the completion check in refreshPosition does not act on the previous item's
        // values.
        position = 0;
        duration = 0;
        setAvTransportUri(service, mediaInfo.getUri(), metadata, new ActionCallback() {
            @Override
            public void onSuccess(@Nullable f action) {
                // If state is already 1, play answers success at once without a Play request, and
                // the start-position seek below still runs.
                play(new ActionCallback() {
                    @Override
                    public void onSuccess(@Nullable f action) {
                        if (callback != null) {
                            callback.onSuccess(action);
                        }

                        // The seek runs only after Play succeeds; a start position of 0 or less
                        // skips it.
                        if (mediaInfo.getStartPosition() > 0) {
                            seek(mediaInfo.getStartPosition(), null);
                        }
                    }

                    @Override
                    public void onFailure(@Nullable f action, int status, @Nullable String error) {
                        if (callback != null) {
                            callback.onFailure(action, 4, error);
                        }
                    }

                    @Override
                    public void onResult(@Nullable f action, @Nullable Object... results) {

                    }

                });

                // Each loaded item gets a fresh monitor on RenderingControl. The previous one gets
                // a() before it is replaced, and volume events from the new one update the cached
                // volume.
                o_2 service = controlPoint.b(renderingControlService);

                if (connectionMonitor != null) {
                    connectionMonitor.a();
                }
                connectionMonitor = new ConnectionMonitor(service) {

                    @Override
                    protected void onDisconnected(v.c.a.k.u.a_2 error) {
                        String errorMsg = error != null ? error.toString() : "";
                        String message = "DISCONNECTED: " + errorMsg;
                    }

                    @Override
                    protected void onVolumeChanged(int old, int value) {
                        volume = value;
                    }
                };
                execute(connectionMonitor);
                // Reads the device volume once the monitor has been handed over.
                pauseSilently();
            }

            @Override
            public void onFailure(@Nullable f action, int status, @Nullable String error) {
                Logger.log(tag, "play error:" + error);
                // A set-URI failure marks the sink with 5 but leaves state.value unchanged.
                stateListener.setState(5);
                if (callback != null) {
                    callback.onFailure(action, 4, error);
                }
            }

            @Override
            public void onResult(@Nullable f action, @Nullable Object... results) {

            }

        });

        // onLoading fires as soon as RetryCommand.send returns for the set-URI request, not after
        // its result.
        if (playerCallback != null) {
            playerCallback.onLoading();
        }
    }


    public void setPlayerCallback(PlayerCallback playerCallback) {
        this.playerCallback = playerCallback;
    }


    public void setReadyListener(ReadyListener readyListener) {
        this.readyListener = readyListener;


    }

    private void bindUpnpService(@NonNull org.fourthline.cling.android.c realUpnpService) {
        this.upnpService = realUpnpService;
        state.value = 0;
        if (stateListener != null) {
            stateListener.setState(0);
            stateListener.setConnected(true);
            state.value = 0;
            if (readyListener != null) {
                readyListener.onReady(stateListener, 100000);
            }
        }
    }

    public void setCachedVolume(int volume) {
        this.volume = volume;
    }

    public int getState() {
        return state.value;
    }

    /**
     * The percent reported by the device replaces the cached volume before onResult receives it,
     * while onSuccess comes from the single-argument override. A failure marks the sink with 5 but
     * does not change state.value.
     */
    public void getVolume(@NonNull ActionCallback callback) {
        if (controlPoint == null) {
            return;
        }

        o_2 service = controlPoint.b(renderingControlService);
        if (checkDevice(service, callback)) {
            return;
        }
        Logger.log(tag, "execute getVolume");
        submit(new v.c.a.n.h.d.b(service) {
            @Override
            public void a(f invocation) {
                super.a(invocation);
                if (callback != null) {
                    callback.onSuccess(invocation);
                }
            }

            @Override
            public void a(f invocation, int percent) {
                volume = percent;
                Logger.log(tag, "execute getVolume received " + percent);
                if (callback != null) {
                    callback.onResult(invocation, percent);
                }
            }

            @Override
            public void a(f invocation, j response, String message) {
                Logger.log(tag, "execute getVolume failure");
                if (callback != null) {
                    callback.onFailure(invocation, 4, message);
                }
                stateListener.setState(5);
            }

        });
    }

    /**
     * Takes the control point from the sink and resets both the sink and state to 0. onReady fires
     * only while upnpService is set, which holds from construction until release.
     */
    public void attach(@NonNull PlayerStateSink stateSink) {
        this.stateListener = stateSink;
        this.controlPoint = stateSink.getControlPoint();
        stateListener.setState(0);
        stateListener.setConnected(true);
        state.value = 0;
        if (upnpService != null) {
            if (readyListener != null) {
                readyListener.onReady(stateListener, 100000);
            }
        }
    }


    public void close() {
        release();
    }

    public void pause(ActionCallback callback) {
        // Polling stops first; checkState then skips the request with immediate success when state
        // is already 2.
        if (idleTimer != null) {
            idleTimer.stop();
        }
        if (controlPoint == null) {
            return;
        }

        o_2 service = controlPoint.b(avTransportService);
        if (checkState(2, service, callback)) {
            return;
        }
        Logger.log(tag, "execute Pause");
        pauseDevice(service, callback);
    }

    /**
     * Executes a subscription callback on the control point.
     *
     * @param action
     */
    private void execute(@NonNull d action) {
        upnpService.q().a(action);
    }

    /**
     * Executes an action callback on the control point.
     *
     * @param action
     */
    private void submit(@NonNull v.c.a.i.a_2 action) {
        upnpService.q().a(action);
    }

    /**
     * Follows pauseDevice, but every sink call is null-checked and final failure reports 210030.
     * On success, state becomes 3 and onStop fires before the caller's onSuccess.
     */
    private void stopDevice(o_2 service, ActionCallback callback) {
        new RetryCommand<v.c.a.n.a.d.m_2>(upnpService) {
            @Override
            public v.c.a.n.a.d.m_2 createRequest(Retryable retryable) {

                return new v.c.a.n.a.d.m_2(service) {
                    @Override
                    public void a(f invocation) {
                        super.a(invocation);
                        Logger.log(tag, "execute Stop Success");
                        state.value = 3;
                        if (playerCallback != null) {
                            playerCallback.onStop();
                        }
                        if (callback != null) {
                            callback.onSuccess(invocation);
                        }

                        if (stateListener != null) {
                            stateListener.setState(3);
                        }
                    }


                    @Override
                    public void a(f invocation, j response, String message) {

                        if (retryable.retry()) {
                        } else {
                            Logger.log(tag, "execute Stop failure");
                            if (callback != null) {
                                callback.onFailure(invocation, 4, message);
                            }
                            if (playerCallback != null) {
                                playerCallback.onError(210030, 0);
                            }
                            if (stateListener != null) {
                                stateListener.setState(5);
                            }
                        }
                    }
                };
            }


        }.send();

    }

    public void playUrl(String uri, ActionCallback callback) {
        // The timer is created and started before any guard, so polling begins even when the Play
        // request itself is skipped or no control point is set.
        if (idleTimer == null) {
            idleTimer = new DelayedRepeater(1500L);
            idleTimer.setListener(timeoutAction);
        }
        idleTimer.start();
        if (controlPoint == null) {
            return;
        }

        o_2 service = controlPoint.b(avTransportService);
        if (checkState(1, service, callback)) {
            return;
        }

        Logger.log(tag, "execute Play");
        playOnDevice(service, uri, callback);

    }

    /**
     * On success, state becomes 1 and then the caller, playerCallback and sink are notified. Final
     * failure sets state 5 and reports 210010. The uri is passed to the request unchanged.
     */
    private void playOnDevice(o_2 service, String uri, ActionCallback callback) {
        new RetryCommand<h>(upnpService) {
            @Override
            public h createRequest(Retryable retryable) {
                return new h(service, uri) {
                    @Override
                    public void a(f invocation) {
                        super.a(invocation);
                        Logger.log(tag, "execute Play Success");
                        state.value = 1;
                        if (callback != null) {
                            callback.onSuccess(invocation);
                        }
                        if (playerCallback != null) {
                            playerCallback.onStart();
                        }
                        stateListener.setState(1);
                    }


                    @Override
                    public void a(f invocation, j response, String message) {
                        if (retryable.retry()) {
                        } else {
                            state.value = 5;
                            Logger.log(tag, "execute Play failure");
                            if (callback != null) {
                                callback.onFailure(invocation, 4, message);
                            }
                            if (playerCallback != null) {
                                playerCallback.onError(210010, 0);
                            }
                            stateListener.setState(5);
                        }
                    }
                };
            }


        }.send();

    }


    /**
     * There is no checkState here, so a seek is sent whatever the current state. positionMills is
     * passed through v.c.a.k.g.a both for the log line and for the request.
     */
    public void seek(long positionMills, ActionCallback onfiguration) {
        if (controlPoint == null) {
            return;
        }
        o_2 service = controlPoint.b(avTransportService);
        if (checkDevice(service, onfiguration)) {
            return;
        }
        Logger.log(tag, "execute Seek: " + v.c.a.k.g.a(positionMills));
        seekDevice(service, onfiguration, positionMills);
    }

    /**
     * Success only notifies the caller and leaves state unchanged; final failure reports 210020,
     * the same code that pause uses.
     */
    private void seekDevice(o_2 service, ActionCallback callback, long positionMills) {
        new RetryCommand<v.c.a.n.a.d.j>(upnpService) {
            @Override
            public v.c.a.n.a.d.j createRequest(Retryable retryable) {
                return new v.c.a.n.a.d.j(service, v.c.a.k.g.a(positionMills)) {
                    @Override
                    public void a(f invocation) {
                        super.a(invocation);
                        Logger.log(tag, "execute Seek success: " + v.c.a.k.g.a(positionMills));
                        if (callback != null) {
                            callback.onSuccess(invocation);
                        }

                    }


                    @Override
                    public void a(f invocation, j response, String message) {
                        if (retryable.retry()) {
                        } else {
                            Logger.log(tag, "execute Seek failure: " + v.c.a.k.g.a(positionMills));
                            if (callback != null) {
                                callback.onFailure(invocation, 4, message);
                            }
                            if (playerCallback != null) {
                                playerCallback.onError(210020, 0);
                            }
                            stateListener.setState(5);
                        }
                    }
                };
            }
        }.send();
    }


    /**
     * Uses a no-op callback, so the outcome shows only in setVolume's log. With a cached 98,
     * volumeUp asks for 103, which setVolume clamps to 100.
     */
    public void changeVolume(int gap) {
        ActionCallback callback =  new ActionCallback() {
            @Override
            public void onSuccess(@Nullable f action) {

            }

            @Override
            public void onFailure(@Nullable f action, int status, @Nullable String error) {

            }

            @Override
            public void onResult(@Nullable f action, @Nullable Object... results) {

            }

        };
        setVolume(volume + gap, callback);
    }

    public void volumeUp() {
        changeVolume(5);
    }

    /**
     * Sent once without retry; a failure sets the sink to 5 but not state.value.
     */
    public void setMute(boolean mute, @NonNull ActionCallback onfiguration) {

        if (controlPoint == null) {
            return;
        }
        o_2 service = controlPoint.b(renderingControlService);
        if (checkDevice(service, onfiguration)) {
            return;
        }
        submit(new v.c.a.n.h.d.c(service, mute) {
            @Override
            public void a(f invocation) {
                super.a(invocation);
                if (onfiguration != null) {
                    onfiguration.onSuccess(invocation);
                }
            }

            @Override
            public void a(f invocation, j response, String message) {
                if (onfiguration != null) {
                    onfiguration.onFailure(invocation, 4, message);
                }
                stateListener.setState(5);
            }

        });

    }

    /**
     * Unlike refreshPosition, this neither stores position and duration nor checks completion; the
     * raw position info object goes to onResult.
     */
    public void getPositionInfo(@NonNull ActionCallback callback) {
        if (controlPoint == null) {
            return;
        }
        o_2 service = controlPoint.b(avTransportService);
        if (checkDevice(service, callback)) {
            return;
        }
        submit(new v.c.a.n.a.d.d(service) {
            @Override
            public void a(f invocation, j response, String message) {
                if (callback != null) {
                    callback.onFailure(invocation, 4, message);
                }
                stateListener.setState(5);
            }

            @Override
            public void a(f invocation) {
                super.a(invocation);
                if (callback != null) {
                    callback.onSuccess(invocation);
                }
            }

            @Override
            public void a(f invocation, v.c.a.n.g.q_2 positionInfo) {
                if (callback != null) {
                    callback.onResult(invocation, positionInfo);
                }
            }
        });
    }


    /**
     * The guards run before clamping, so an unready device or a missing service returns without
     * touching the cache.
     */
    public void setVolume(long percent, @NonNull ActionCallback onfiguration) {
        if (controlPoint == null) {
            return;
        }
        o_2 service = controlPoint.b(renderingControlService);
        if (checkDevice(service, onfiguration)) {
            return;
        }

        // Clamps to the range 0 to 100: 150 becomes 100 and -6 becomes 0.
        if (percent >= 100) {
            percent = 100;
        } else if (percent <= 0) {
            percent = 0;
        }

        final long volumeValue = percent;
        Logger.log(tag, "execute setVolume: " + percent);
        submit(new v.c.a.n.h.d.d(service, percent) {
            @Override
            public void a(f invocation) {
                super.a(invocation);
                Logger.log(tag, "execute setVolume success: " + volumeValue);
                if (onfiguration != null) {
                    onfiguration.onSuccess(invocation);
                }
            }

            @Override
            public void a(f invocation, j response, String message) {
                Logger.log(tag, "execute setVolume failure: " + volumeValue);
                if (onfiguration != null) {
                    onfiguration.onFailure(invocation, 4, message);
                }
                stateListener.setState(5);
            }

        });
        // The cache takes the clamped value right after submission and keeps it even when the
        // device later reports failure.
        volume = (int) percent;
    }


    public void startMedia(@NonNull String uri, int startPosition) {
        MediaInfo media = new MediaInfo();

        // The id is the Base64 form of the URI's bytes in the platform default charset, with no
        // line breaks; "abc", for example, gives "YWJj". An empty or null uri leaves id and uri
        // unset.
        if (!TextUtils.isEmpty(uri)) {
            byte[] bytes = uri.getBytes();
            String encodedId = Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
            media.setId(encodedId);
            media.setUri(uri);
        }
        // Every media started here is type 2, which selects the second item class in
        // createMetadata.
        media.setType(2);
        media.setStartPosition(startPosition);
        mediaInfo = media;
        media.setUri(media.getUri());
        Logger.log("DLNAPLAY", "startPlayMedia : " + startPosition);

        // No-op callback, so startPlay's outcome reaches only the logs, playerCallback and the
        // sink.
        ActionCallback callback = new ActionCallback() {
            @Override
            public void onSuccess(@Nullable f action) {

            }

            @Override
            public void onFailure(@Nullable f action, int status, @Nullable String error) {

            }

            @Override
            public void onResult(@Nullable f action, @Nullable Object... results) {

            }

        };

        startPlay(callback);

    }

    /**
     * Unlike the other RetryCommand requests, this one reports a failure right away without
     * consulting retryable.
     */
    private void setAvTransportUri(o_2 service, String uri, String metadata, @NonNull ActionCallback onfiguration) {
        new RetryCommand<v.c.a.n.a.d.k>(upnpService) {
            @Override
            public v.c.a.n.a.d.k createRequest(Retryable retryable) {
                return new v.c.a.n.a.d.k(service, uri, metadata) {
                    @Override
                    public void a(f invocation) {
                        super.a(invocation);
                        Logger.log(tag, "start play success:" + uri);
                        if (onfiguration != null) {
                            onfiguration.onSuccess(invocation);
                        }
                    }

                    @Override
                    public void a(f invocation, j response, String message) {
                        Logger.log(tag, "start play error:" + message);
                        if (onfiguration != null) {
                            onfiguration.onFailure(invocation, 4, message);
                        }
                    }

                };
            }
        }.send();

    }

    /**
     * The media type is passed through unchanged, so any type other than 1, 2 or 3 makes
     * createMetadata throw.
     */
    private String buildMetadata(@NonNull MediaInfo media) {
        String uri = media.getUri();
        String title = media.getTitle();
        String id = media.getId();
        return createMetadata(uri, id, title, media.getType());
    }


    /**
     * DIDL is Digital Item Declaration Language。
     */
    private String createMetadata(String uri, String id, String title, int mediaType) {
        v.c.a.n.g.x resource = new v.c.a.n.g.x(new v.i.c.e("*", "*"), 0L, uri);
        i metadata;
        // The three cases build items with the same arguments (the id, parent "0", the title, the
        // fixed string "unknow" and one resource wrapping the uri) and differ only in item class.
        // Any other type throws IllegalArgumentException before a request is sent.
        switch (mediaType) {
            case 1:
                metadata = new v.c.a.n.g.l0.d(id, "0", title, "unknow", resource);
                break;
            case 2:
                metadata = new v.c.a.n.g.l0.m_2(id, "0", title, "unknow", resource);
                break;
            case 3:
                metadata = new v.c.a.n.g.l0.c(id, "0", title, "unknow", resource);
                break;
            default:
                throw new IllegalArgumentException("UNKNOWN MEDIA TYPE");
        }

        String result = formatDidl(metadata);
        DlnaManager.logError("metadata: " + result);

        return result;
    }

    /**
     * Builds the XML by string formatting: the header, one item with its attributes and title, an
     * artist whose angle brackets become underscores, the class, a date, and an optional res
     * element whose text is HTML-encoded.
     */
    private String formatDidl(i metadata) {
        StringBuilder builder = new StringBuilder();

        builder.append(DIDL_HEADER);

        builder.append(String.format("<item id=\"%s\" parentID=\"%s\" restricted=\"%s\">",
                metadata.e(), metadata.f(), metadata.k() ? "1" : "0"));

        builder.append(String.format("<dc:title>%s</dc:title>", metadata.i()));

        String artist = metadata.b();
        if (artist != null) {
            artist = artist.replaceAll("<", "_");
            artist = artist.replaceAll(">", "_");
        }

        builder.append(String.format("<upnp:artist>%s</upnp:artist>", artist));
        builder.append(String.format("<upnp:class>%s</upnp:class>", metadata.a().b()));
        // dc:date is the device-local time at the moment of formatting, not a value from the
        // media.
        builder.append(String.format("<dc:date>%s</dc:date>", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date())));

        v.c.a.n.g.x resource = metadata.d();
        if (resource != null) {
            // protocolInfo joins its four parts with colons; without protocol info, and likewise
            // for empty resolution or duration, the attribute slot stays empty and only its
            // separating spaces remain in the tag.
            String protocolInfo = "";
            t_2 pi = resource.h();
            if (pi != null) {
                protocolInfo = String.format("protocolInfo=\"%s:%s:%s:%s\"",
                        pi.e(), pi.d(), pi.c(), pi.a());
            }
            DlnaManager.logError("protocolinfo: " + protocolInfo);
            builder.append(String.format("<res %s %s %s>", protocolInfo,
                    resource.i() != null && resource.i().length() > 0 ? String.format("resolution=\"%s\"", resource.i()) : "",
                    resource.d() != null && resource.d().length() > 0 ? String.format("duration=\"%s\"", resource.d()) : ""));
            builder.append(resource.n() != null ? TextUtils.htmlEncode(resource.n()) : null);
            builder.append("</res>");
        }
        builder.append(String.format("</item>"));

        builder.append(DIDL_END);
        return builder.toString();
    }

    /**
     * Last values from refreshPosition; startPlay resets both to 0, which keeps the completion
     * check off until the device reports positive values.
     */
    private long position = 0;
    private long duration = 0;

    /**
     * Returns true when the caller should send nothing: either state already equals target, in
     * which case success is reported with a null action, or checkDevice fails. For example, pause
     * while state is 2 calls onSuccess(null) and returns.
     */
    private boolean checkState(int target, o_2 service, @NonNull ActionCallback submit) {
        if (state.value == target) {
            if (submit != null) {
                submit.onSuccess(null);
            }
            return true;
        }
        return checkDevice(service, submit);
    }

    /**
     * State -1 fails with status 6 (device connection not ready yet) and a null service fails with
     * status 5 (service type not supported); the -1 test comes first, so it wins when both hold.
     * Failures from sent commands use status 4 instead.
     */
    private boolean checkDevice(o_2 service, @NonNull ActionCallback submit) {
        if (state.value == -1) {
            if (submit != null) {
                submit.onFailure(null, 6, "当前设备链接还未准备好");
            }
            return true;
        }

        if (service == null) {
            if (submit != null) {
                submit.onFailure(null, 5, "当前设备不支持的服务类型");
            }
            return true;
        }

        return false;
    }




}
