// Stand-in for the Cling UPnP library's device (shrunk name): its unique id, details and type. A
// media renderer (a TV) keeps what it plays: the media URI, the transport state, the play position
// (counted on the clock while it plays), the media's length when known, volume and mute. Its
// AVTransport and RenderingControl services are found by type.
package v.c.a.k.w;

import android.os.SystemClock;

import v.c.a.k.a0.x;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class c {

    private final String udn;
    private final d details;
    private final String type;
    private final Map<x, o_2> services = new LinkedHashMap<>();

    private String uri;
    private String transportState = "NO_MEDIA_PRESENT";
    private long positionMillis;
    private long playingSince;
    private long durationMillis;
    private int volume = 50;
    private boolean mute;
    private final List<EventListener> eventListeners = new ArrayList<>();

    /** Hears the renderer's evented state variables (RenderingControl's Volume). */
    public interface EventListener {
        void onEvent(Map<String, Object> values);
    }

    protected c(String udn, String friendlyName, String type) {
        this.udn = udn;
        this.details = new d(friendlyName);
        this.type = type;
        for (String serviceType : new String[]{"AVTransport", "RenderingControl"}) {
            x key = new x(serviceType);
            services.put(key, new o_2(key, this));
        }
    }

    /** The service of the given type, or null. */
    public o_2 b(x serviceType) {
        return services.get(serviceType);
    }

    /** The details (friendly name). */
    public d f() {
        return details;
    }

    /** The device type. */
    public String g() {
        return type;
    }

    public String getUdn() {
        return udn;
    }

    public synchronized void setAvTransportUri(String uri) {
        this.uri = uri;
        positionMillis = 0;
        transportState = "STOPPED";
    }

    public synchronized String getAvTransportUri() {
        return uri;
    }

    /** Plays the media set; false when none is. */
    public synchronized boolean play() {
        if (uri == null) {
            return false;
        }
        if (!"PLAYING".equals(transportState)) {
            playingSince = SystemClock.uptimeMillis();
            transportState = "PLAYING";
        }
        return true;
    }

    public synchronized boolean pause() {
        if (!"PLAYING".equals(transportState)) {
            return false;
        }
        positionMillis = getPositionMillis();
        transportState = "PAUSED_PLAYBACK";
        return true;
    }

    public synchronized void stop() {
        positionMillis = 0;
        if (uri != null) {
            transportState = "STOPPED";
        }
    }

    public synchronized void seek(long millis) {
        positionMillis = millis;
        playingSince = SystemClock.uptimeMillis();
    }

    public synchronized String getTransportState() {
        return transportState;
    }

    public synchronized long getPositionMillis() {
        long position = positionMillis;
        if ("PLAYING".equals(transportState)) {
            position += SystemClock.uptimeMillis() - playingSince;
        }
        return durationMillis > 0 ? Math.min(position, durationMillis) : position;
    }

    /** The media's length, when the renderer knows it (0 until then). */
    public synchronized long getDurationMillis() {
        return durationMillis;
    }

    public synchronized void setDurationMillis(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    public synchronized int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        List<EventListener> listeners;
        synchronized (this) {
            this.volume = volume;
            listeners = new ArrayList<>(eventListeners);
        }
        Map<String, Object> values = new HashMap<>();
        values.put("Volume", volume);
        for (EventListener listener : listeners) {
            listener.onEvent(values);
        }
    }

    public synchronized void addEventListener(EventListener listener) {
        eventListeners.add(listener);
    }

    public synchronized void removeEventListener(EventListener listener) {
        eventListeners.remove(listener);
    }

    public synchronized void setMute(boolean mute) {
        this.mute = mute;
    }

    public synchronized boolean isMute() {
        return mute;
    }
}
