// Stand-in for the Cling UPnP library's Stop action (shrunk name).
package v.c.a.n.a.d;

import v.c.a.i.a_2;
import v.c.a.k.w.c;
import v.c.a.k.w.o_2;

public abstract class m_2 extends a_2 {

    public m_2(o_2 service) {
        super("Stop", service);
    }

    @Override
    protected String execute(c renderer) {
        renderer.stop();
        return null;
    }
}
