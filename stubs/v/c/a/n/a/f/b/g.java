// Stand-in for the Cling UPnP library's AVTransport CurrentPlayMode variable (shrunk name).
package v.c.a.n.a.f.b;

import v.c.a.n.g.o_2;

public class g extends v.c.a.n.e.b<o_2> {
    public g(String value) {
        super(o_2.valueOf(value));
    }
}
