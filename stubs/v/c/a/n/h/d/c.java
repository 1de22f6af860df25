// Stand-in for the Cling UPnP library's SetMute action (shrunk name).
package v.c.a.n.h.d;

import v.c.a.i.a_2;
import v.c.a.k.w.o_2;

public abstract class c extends a_2 {

    private final boolean mute;

    public c(o_2 service, boolean mute) {
        super("SetMute", service);
        this.mute = mute;
    }

    @Override
    protected String execute(v.c.a.k.w.c renderer) {
        renderer.setMute(mute);
        return null;
    }
}
