// Stand-in for the Cling UPnP library's service configuration (shrunk name as the app calls it).
package v.c.a;

import v.c.a.h.f.e;

public interface f {

    /** The factory of the protocols that the service runs. */
    e z();
}
