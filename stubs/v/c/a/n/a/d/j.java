// Stand-in for the Cling UPnP library's Seek action (shrunk name): the target is a time
// "H:MM:SS".
package v.c.a.n.a.d;

import v.c.a.i.a_2;
import v.c.a.k.w.c;
import v.c.a.k.w.o_2;

public abstract class j extends a_2 {

    private final String target;

    public j(o_2 service, String target) {
        super("Seek", service);
        this.target = target;
    }

    @Override
    protected String execute(c renderer) {
        String[] parts = target.split(":");
        if (parts.length != 3) {
            return "Illegal seek target";
        }
        try {
            long seconds = Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
            renderer.seek(seconds * 1000);
            return null;
        } catch (NumberFormatException e) {
            return "Illegal seek target";
        }
    }
}
