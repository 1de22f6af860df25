// Stand-in for the Cling UPnP library's Pause action (shrunk name): only playing media pauses.
package v.c.a.n.a.d;

import v.c.a.i.a_2;
import v.c.a.k.w.c;
import v.c.a.k.w.o_2;

public abstract class g extends a_2 {

    public g(o_2 service) {
        super("Pause", service);
    }

    @Override
    protected String execute(c renderer) {
        return renderer.pause() ? null : "Transition not available";
    }
}
