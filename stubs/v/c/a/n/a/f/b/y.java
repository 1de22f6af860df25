// Stand-in for the Cling UPnP library's AVTransport TransportState variable (shrunk name).
package v.c.a.n.a.f.b;

import v.c.a.n.g.f0;

public class y extends v.c.a.n.e.b<f0> {
    public y(String value) {
        super(f0.valueOf(value));
    }
}
