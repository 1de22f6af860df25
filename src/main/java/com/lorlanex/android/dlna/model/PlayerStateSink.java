package com.lorlanex.android.dlna.model;

import v.c.a.k.w.c;

/**
 * A renderer (a TV) found on the network, as the cast screens list and control it: its name, the
 * player state the app last saw on it (-1 not ready, 0 idle, 1 playing, 2 paused, 3 stopped,
 * 5 error, 6 released) and whether the app is connected to it.
 */
public class PlayerStateSink {

    private final c device;
    private int state = -1;
    private boolean connected;

    public PlayerStateSink(c device) {
        this.device = device;
    }

    public c getDevice() {
        return device;
    }

    public String getName() {
        return device.f().e();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
