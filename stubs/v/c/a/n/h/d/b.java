// Stand-in for the Cling UPnP library's GetVolume action (shrunk names): the volume (0-100) goes
// to a(invocation, volume).
package v.c.a.n.h.d;

import v.c.a.i.a_2;
import v.c.a.k.t.f;
import v.c.a.k.w.c;
import v.c.a.k.w.o_2;

public abstract class b extends a_2 {

    private int volume;

    public b(o_2 service) {
        super("GetVolume", service);
    }

    @Override
    protected String execute(c renderer) {
        volume = renderer.getVolume();
        return null;
    }

    @Override
    public void a(f invocation) {
        a(invocation, volume);
    }

    /** The volume received. */
    public abstract void a(f invocation, int volume);
}
