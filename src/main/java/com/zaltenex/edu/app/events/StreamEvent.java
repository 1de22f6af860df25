package com.zaltenex.edu.app.events;

/**
 * The state of one video stream of the room changed.
 */
public class StreamEvent {
    private final long streamId;
    private final int state;

    public StreamEvent(long streamId, int state) {
        this.streamId = streamId;
        this.state = state;
    }

    public long getStreamId() {
        return streamId;
    }

    /** Stream ids are the ids of the users that send them. */
    public long getUserId() {
        return streamId;
    }

    /** The state reported for a stream is its network state. */
    public int getNetworkState() {
        return state;
    }

    public int getState() {
        return state;
    }
}
