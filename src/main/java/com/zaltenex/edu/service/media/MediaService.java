package com.zaltenex.edu.service.media;

import com.zaltenex.edu.trtc.RtcListener;
import com.zaltenex.edu.trtc.StreamSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The live class's media: the video streams of the room, which one is selected, where each is
 * rendered and which are active or have their video turned off. Streams come from the RTC engine;
 * until it reports one, the room has none.
 */
public class MediaService {
    private final CopyOnWriteArraySet<RtcListener> listeners = new CopyOnWriteArraySet<>();
    private final List<Long> streamIds = new ArrayList<>();
    private final Map<Long, StreamSource> sources = new HashMap<>();
    private final Map<Long, Boolean> activeStreams = new HashMap<>();
    private final Map<Long, Boolean> videoEnabled = new HashMap<>();
    private String roomId = "";
    private long selectedStream;

    private boolean micOpen;
    private boolean previewing;
    private boolean remoteAudioMuted;
    private boolean landscape;
    /** The RTC provider that carries the room's media; none until the engine reports one. */
    private String provider = "";

    private boolean frontFacing = true;

    /** Starts sending the local microphone. */
    public void openMic() {
        micOpen = true;
    }

    /** Stops sending the local microphone. */
    public void closeMic() {
        micOpen = false;
    }

    /** Stops the local microphone, as when the mic is taken away. */
    public void stopMic() {
        micOpen = false;
    }

    public boolean isMicOpen() {
        return micOpen;
    }

    /** Which camera the local video comes from. */
    public void setFrontFacing(boolean front) {
        frontFacing = front;
    }

    public boolean isFrontFacing() {
        return frontFacing;
    }

    public void addListener(RtcListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RtcListener listener) {
        listeners.remove(listener);
    }

    public String getRoomId() {
        return roomId;
    }

    public List<Long> getStreamIds() {
        return new ArrayList<>(streamIds);
    }

    public boolean hasStream(long streamId) {
        return streamIds.contains(streamId);
    }

    public void selectStream(long streamId) {
        selectedStream = streamId;
    }

    public void setStreamSource(StreamSource source, long streamId) {
        sources.put(streamId, source);
    }

    public void setStreamActive(long streamId, boolean active) {
        activeStreams.put(streamId, active);
    }

    /**
     * A stream counts as stopped once it is made inactive.
     */
    public boolean isStreamStopped(long streamId) {
        return Boolean.FALSE.equals(activeStreams.get(streamId));
    }

    /** Stops (or resumes) playing every remote user's audio. */
    public void muteAllRemoteAudio(boolean mute) {
        remoteAudioMuted = mute;
    }

    /** Starts showing the local camera. */
    public void startPreview() {
        previewing = true;
    }

    public void stopPreview() {
        previewing = false;
    }

    public String getProvider() {
        return provider;
    }

    /** Whether the local video is sent in landscape. */
    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    /** Renders the user's stream into the given source and selects it. */
    public void startRender(StreamSource source, long uid) {
        setStreamSource(source, uid);
        selectStream(uid);
    }

    public void enableVideo(long streamId, boolean enabled) {
        videoEnabled.put(streamId, enabled);
    }
}
