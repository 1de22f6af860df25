// Stand-in for the Cling UPnP library's registry listener (shrunk names as the app implements them).
package v.c.a.m;

import v.c.a.k.w.g;
import v.c.a.k.w.l;

public interface h {

    /** A remote device's discovery started. */
    void b(d registry, l device);

    /** A remote device's discovery failed. */
    void a(d registry, l device, Exception ex);

    /** A remote device was added. */
    void c(d registry, l device);

    /** A remote device was updated. */
    void a(d registry, l device);

    /** A remote device was removed. */
    void d(d registry, l device);

    /** A local device was added. */
    void a(d registry, g device);

    /** A local device was removed. */
    void b(d registry, g device);

    /** The registry is shutting down. */
    void a(d registry);

    /** The registry was shut down. */
    void a();
}
