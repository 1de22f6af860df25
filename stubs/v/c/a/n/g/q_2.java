// Stand-in for the Cling UPnP library's AVTransport position info (shrunk name): the elapsed
// time and the track's length, in seconds.
package v.c.a.n.g;

public class q_2 {

    private final long elapsedSeconds;
    private final long durationSeconds;

    public q_2(long elapsedSeconds, long durationSeconds) {
        this.elapsedSeconds = elapsedSeconds;
        this.durationSeconds = durationSeconds;
    }

    /** Elapsed seconds. */
    public long h() {
        return elapsedSeconds;
    }

    /** The track's length in seconds. */
    public long i() {
        return durationSeconds;
    }
}
