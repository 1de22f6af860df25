// Stand-in for the Cling UPnP library's unsigned four-byte integer (shrunk name): the instance id
// of an AVTransport or RenderingControl call.
package v.c.a.k.a0;

public class g0 {

    private final long value;

    public g0(long value) {
        this.value = value;
    }

    /** The value. */
    public Long c() {
        return value;
    }
}
