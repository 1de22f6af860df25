// Stand-in for the Cling UPnP library's Play action (shrunk name; the second argument is the play
// speed): plays the media that was set.
package v.c.a.n.a.d;

import v.c.a.i.a_2;
import v.c.a.k.w.c;
import v.c.a.k.w.o_2;

public abstract class h extends a_2 {

    public h(o_2 service, String speed) {
        super("Play", service);
    }

    @Override
    protected String execute(c renderer) {
        return renderer.play() ? null : "No contents";
    }
}
