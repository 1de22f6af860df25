// Stand-in for the Cling UPnP library's SetVolume action (shrunk name): 0 to 100.
package v.c.a.n.h.d;

import v.c.a.i.a_2;
import v.c.a.k.w.c;
import v.c.a.k.w.o_2;

public abstract class d extends a_2 {

    private final long volume;

    public d(o_2 service, long volume) {
        super("SetVolume", service);
        this.volume = volume;
    }

    @Override
    protected String execute(c renderer) {
        if (volume < 0 || volume > 100) {
            return "Argument value out of range";
        }
        renderer.setVolume((int) volume);
        return null;
    }
}
