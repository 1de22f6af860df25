package com.lorlanex.android.dlna.callback;

import com.lorlanex.android.dlna.model.PlayerStateSink;

/**
 * Hears the cast player become ready on a renderer (connected) and lose it again.
 */
public abstract class ReadyListener {

    /** The player is attached to the renderer and bound to the browser service. */
    public void onReady(PlayerStateSink device, int result) {
        onConnect(device, result);
    }

    /** The player was released (or failed): the renderer is no longer controlled. */
    public void onError(PlayerStateSink device, int what, int extra) {
        onDisconnect(device, what, extra);
    }

    public abstract void onConnect(PlayerStateSink device, int result);

    public abstract void onDisconnect(PlayerStateSink device, int what, int extra);
}
