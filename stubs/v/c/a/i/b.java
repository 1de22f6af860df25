// Stand-in for the Cling UPnP library's control point (shrunk name): no UPnP multicast runs here, so
// a search discovers no new device; the registry keeps the devices that were added to it.
package v.c.a.i;

import v.c.a.k.v.n.f0;
import v.c.a.m.d;

public class b {

    private final d registry;
    private int searches;

    public b(d registry) {
        this.registry = registry;
    }

    /** Searches for every device. */
    public void a() {
        a(3);
    }

    /** Searches for every device, waiting up to mx seconds for answers. */
    public void a(int mx) {
        searches++;
    }

    /** Searches for the devices of the given target. */
    public void a(f0 target, int mx) {
        searches++;
    }

    /** How many searches were sent. */
    public int getSearchCount() {
        return searches;
    }
}
