// Stand-in for the Cling UPnP library's AVTransport transport state (shrunk name).
package v.c.a.n.g;

public enum f0 {
    STOPPED, PLAYING, TRANSITIONING, PAUSED_PLAYBACK, PAUSED_RECORDING, RECORDING, NO_MEDIA_PRESENT, CUSTOM
}
