// Stand-in for the Cling UPnP library's GetTransportInfo action (shrunk names): the renderer's
// transport state goes to a(invocation, transportInfo).
package v.c.a.n.a.d;

import v.c.a.i.a_2;
import v.c.a.k.a0.g0;
import v.c.a.k.t.f;
import v.c.a.k.w.c;
import v.c.a.k.w.o_2;
import v.c.a.n.g.d0;
import v.c.a.n.g.f0;

public abstract class e extends a_2 {

    private f0 state;

    public e(g0 instanceId, o_2 service) {
        super("GetTransportInfo", service);
    }

    @Override
    protected String execute(c renderer) {
        state = f0.valueOf(renderer.getTransportState());
        return null;
    }

    @Override
    public void a(f invocation) {
        a(invocation, new d0(state));
    }

    /** The transport info received. */
    public abstract void a(f invocation, d0 transportInfo);
}
