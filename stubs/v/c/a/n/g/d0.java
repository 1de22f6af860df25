// Stand-in for the Cling UPnP library's AVTransport transport info (shrunk name).
package v.c.a.n.g;

public class d0 {

    private final f0 state;

    public d0(f0 state) {
        this.state = state;
    }

    /** The transport state. */
    public f0 b() {
        return state;
    }
}
