// Stand-in for the Cling UPnP library's GetPositionInfo action (shrunk names): the renderer's
// elapsed time and track length go to a(invocation, positionInfo).
package v.c.a.n.a.d;

import v.c.a.i.a_2;
import v.c.a.k.a0.g0;
import v.c.a.k.t.f;
import v.c.a.k.w.c;
import v.c.a.k.w.o_2;
import v.c.a.n.g.q_2;

public abstract class d extends a_2 {

    private q_2 positionInfo;

    public d(g0 instanceId, o_2 service) {
        super("GetPositionInfo", service);
    }

    public d(o_2 service) {
        this(new g0(0L), service);
    }

    @Override
    protected String execute(c renderer) {
        positionInfo = new q_2(renderer.getPositionMillis() / 1000, renderer.getDurationMillis() / 1000);
        return null;
    }

    @Override
    public void a(f invocation) {
        a(invocation, positionInfo);
    }

    /** The position info received. */
    public abstract void a(f invocation, q_2 positionInfo);
}
