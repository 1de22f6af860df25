// Stand-in for the Cling UPnP library (org.fourthline.cling, not served; shrunk name as the app
// calls it): the Android UPnP service's binder, which hands out its device registry and control point.
package org.fourthline.cling.android;

import v.c.a.i.b;
import v.c.a.m.d;

public interface c {

    /** The registry of the devices found on the network. */
    d p();

    /** The control point that searches for devices. */
    b q();
}
